/*
 * Opens coupon.db at schema version 1. Only when the file is first created does it build the
 * coupon table, whose columns mirror Coupon's fields, with _id as the autoincrementing key.
 */
package com.hy.coupon.zkf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class CouponDbHelper extends SQLiteOpenHelper {

	CouponDbHelper(Context context) {
		super(context, "coupon.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE coupon (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, imageUri TEXT, image TEXT, content TEXT, price REAL, saved REAL, outdate TEXT, heighPix INTEGER, favorite INTEGER, type INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
