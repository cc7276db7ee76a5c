/*
 * Gives single-instance access to the "coupon" SQLite table. It inserts fetched coupons, updates
 * their image and favorite columns, and reads rows back as Coupon objects. Every operation goes
 * through getDatabase, never the static field directly, because the shared connection may have
 * been closed and must be reopened first. Rows are always returned in _id order and mapped by
 * readCoupon, which looks up each column by name.
 */
package com.hy.coupon.zkf;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class CouponDatabase {
	private static SQLiteDatabase database;
	private static CouponDatabase instance;

	private CouponDatabase() {
		database = new CouponDbHelper(MiniApp.getInstance()).getWritableDatabase();
	}

	/**
	 * Lazily creates the one instance on the first call, and that construction opens the writable
	 * database.
	 */
	public static CouponDatabase getInstance() {
		if (instance == null) {
			instance = new CouponDatabase();
		}
		return instance;
	}

	public final void insertCoupon(Coupon coupon) {
		ContentValues values = new ContentValues();
		values.put("number", coupon.getNumber());
		values.put("imageUri", coupon.getImageUri());
		values.put("image", coupon.getImage());
		values.put("content", coupon.getContent());
		values.put("price", coupon.getPrice());
		values.put("saved", coupon.getSaved());
		values.put("outdate", coupon.getOutdate());
		values.put("heighPix", coupon.getHeightPix());
		values.put("favorite", coupon.getFavorite());
		values.put("type", coupon.getType());
		// The row id from insert is written back into the coupon. SQLiteDatabase returns -1 when
		// the insert fails. Later updates find the row by this _id.
		long id = getDatabase().insert("coupon", null, values);
		coupon.setId(id);
	}

	/**
	 * If the shared connection was closed, a new helper opens a fresh writable database and
	 * replaces the static field, which every caller sees.
	 */
	final SQLiteDatabase getDatabase() {
		if (!database.isOpen()) {
			database = new CouponDbHelper(MiniApp.getInstance()).getWritableDatabase();
		}
		return database;
	}

	public final void updateImage(Coupon coupon) {
		ContentValues values = new ContentValues();
		values.put("image",coupon.getImage());
		getDatabase().update("coupon", values,
						"_id=" + coupon.getId(), null);
	}

	/**
	 * Matches the row by _id, binding the id as a selection argument.
	 */
	public final void updateFavorite(Coupon coupon) {
		ContentValues values = new ContentValues();
		values.put("favorite", coupon.getFavorite());
		getDatabase().update("coupon", values, "_id=?",
				new String[] { Long.toString(coupon.getId()) });
	}

	public final List loadAll() {
		List couponList = new ArrayList();
		Cursor c = getDatabase().query("coupon", null, null, null, null, null,
				"_id");
		while (c.moveToNext()) {
			couponList.add(readCoupon(c));
		}
		c.close();
		return couponList;
	}

	/**
	 * Maps the row the cursor is positioned on to a Coupon, by column name. The caller must
	 * already have moved the cursor onto a row.
	 */
	private static Coupon readCoupon(Cursor cursor) {
		Coupon coupon = new Coupon();
		coupon.setId(cursor.getLong(cursor.getColumnIndex("_id")));
		coupon.setNumber(cursor.getString(cursor.getColumnIndex("number")));
		coupon.setImageUri(cursor.getString(cursor.getColumnIndex("imageUri")));
		coupon.setImage(cursor.getString(cursor.getColumnIndex("image")));
		coupon.setContent(cursor.getString(cursor.getColumnIndex("content")));
		coupon.setPrice(cursor.getDouble(cursor.getColumnIndex("price")));
		coupon.setSaved(cursor.getDouble(cursor.getColumnIndex("saved")));
		coupon.setHeightPix(cursor.getInt(cursor.getColumnIndex("heighPix")));
		coupon.setOutdate(cursor.getString(cursor.getColumnIndex("outdate")));
		coupon.setFavorite(cursor.getInt(cursor.getColumnIndex("favorite")));
		return coupon;
	}
	/**
	 * Same as loadAll, but only rows whose favorite column equals exactly 1 count as favorites.
	 * Any other value, including 0, is left out.
	 */
	public final List loadFavorites(){
    	List list = new ArrayList();
    	Cursor cursor = getDatabase().query("coupon", null, "favorite=1", null, null, null, "_id");
    	while (cursor.moveToNext()) {
            list.add(readCoupon(cursor));
        }

        cursor.close();
        return list;
    }
}
