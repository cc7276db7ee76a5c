/*
 * Keeps the local coupon table in step with a remote JSON list and downloads each coupon's image.
 * loadCoupons uses the stored "endDate" preference to decide whether to refetch. fetchCoupons
 * tries the primary address, then the backup, parses the JSON into Coupon objects, and saves the
 * period's dates and image base in Prefs, which loadCoupons then rereads. If the new period is
 * still valid, old image files and rows are deleted and the fresh coupons inserted. downloadImage
 * later fetches one coupon's image, writes it to external or app-private storage, and records the
 * file name through CouponDatabase.
 */
package com.hy.coupon.zkf;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CouponSync {
	private static String primaryUrl = "http://coupons.example/coupon/zkungfu.txt";
	private static String backupUrl = "http://coupons-backup.example:8082/coupon/zkungfu.txt";
	private static String imageBaseUrl = "http://coupons.example/coupon/zkf/";

	/**
	 * Returns the final HTTP status. It returns 0 when an exception is thrown before any response,
	 * for example when the coupon has no image URI.
	 */
	public static int downloadImage(final Coupon coupon) {
		int responseCode = 0;
		try {
			String couponUrl = coupon.getImageUri();
			String imageUrl = Prefs.getStringOrNull("imageUrl");
			if (TextUtils.isEmpty(imageUrl)) {
				imageUrl = imageBaseUrl;
			}
			if (couponUrl.startsWith("http://")) {
				imageUrl = couponUrl;
			} else {
				imageUrl = imageUrl + couponUrl;
			}
			HttpResponse res = HttpClient.get(imageUrl);
			// A failed first request is retried once with the same URL.
			if (res.statusCode != 200) {
				res = HttpClient.get(imageUrl);
			}
			responseCode = res.statusCode;
			Log.i("Coupon", coupon.getNumber() + " RC:" + responseCode + "  " + imageUrl);
			if ((res.statusCode == 200) && (res.body != null)) {
				// The file name is everything after the last slash, so "a/b.jpg" becomes "b.jpg".
				// A URI with no slash is used whole, because lastIndexOf gives -1 and substring(0)
				// keeps it all.
				String imageName = couponUrl.substring(couponUrl.lastIndexOf("/") + 1);
				FileOutputStream stream = null;
				// When external storage is mounted, the image goes into a "Coupons" folder there.
				// Otherwise it goes into the app's private files, opened with mode 0 (private).
				if ("mounted".equals(Environment.getExternalStorageState())) {
					File couponDir = new File(
							Environment.getExternalStorageDirectory(),
							"Coupons");
					if (!couponDir.exists()) {
						couponDir.mkdirs();
					}
					File imageFile = new File(couponDir, imageName);
					imageFile.createNewFile();
					stream = new FileOutputStream(imageFile);
				} else {
					stream = MiniApp.getInstance().openFileOutput(imageName, 0);
				}
				// The stream is closed even if the write throws. That exception then reaches the
				// outer catch, so the image column is left unchanged.
				try {
					stream.write(res.body);
				} finally {
					stream.close();
				}
				// Only the bare file name is stored. loadCoupons joins it with the Coupons folder
				// or the private files directory when deleting old images.
				coupon.setImage(imageName);
				CouponDatabase.getInstance().updateImage(coupon);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseCode;
	}

	/**
	 * Returns the stored coupons unless the saved end date is missing or already past. In that
	 * case it fetches, with three outcomes: if the fetched period is valid, old images and rows
	 * are deleted and the new list is inserted and returned. If no end date existed before, the
	 * fetched list is inserted without clearing. Otherwise the old list is returned unchanged.
	 */
	public static List loadCoupons() {
		List oldList = CouponDatabase.getInstance().loadAll();
		boolean needReload = false;
		String endDate = Prefs.getStringOrNull("endDate");
		boolean noEndDate = TextUtils.isEmpty(endDate);
		if (noEndDate || isExpired(endDate)) {
			needReload = true;
		}
		if (needReload) {
			List couponList = fetchCoupons();
			// Read again because fetchCoupons saves the server's end date only after a full
			// successful parse. After a failed fetch this still holds the old value, or null.
			endDate = Prefs.getStringOrNull("endDate");
			// Replace the stored coupons only when the fetched period is still valid
			if (!isExpired(endDate)) {
				File couponDir = new File(
						Environment.getExternalStorageDirectory(), "Coupons");
				// If the external Coupons folder is writable, old image files are deleted there;
				// otherwise from the app's private files directory.
				if (couponDir.canWrite()) {
					Iterator imageIterator = oldList.iterator();
					while (imageIterator.hasNext()) {
						Coupon coupon = (Coupon) imageIterator.next();
						if (!TextUtils.isEmpty(coupon.getImage())) {
							File image = new File(couponDir, coupon.getImage());
							image.delete();
						}
					}
				} else {
					Iterator imageIterator = oldList.iterator();
					while (imageIterator.hasNext()) {
						Coupon coupon = (Coupon) imageIterator.next();
						if (!TextUtils.isEmpty(coupon.getImage())) {
							File image = MiniApp.getInstance().getFileStreamPath(
									coupon.getImage());
							image.delete();
						}
					}
				}
				// Clears every row before inserting, so the table ends up holding exactly the
				// fetched list.
				CouponDatabase.getInstance().getDatabase()
						.delete("coupon", null, null);
				Iterator couponIterator = couponList.iterator();
				while (couponIterator.hasNext()) {
					CouponDatabase.getInstance().insertCoupon(
							(Coupon) couponIterator.next());
				}
				return couponList;
			} else if (noEndDate) {
				Iterator couponIterator = couponList.iterator();
				while (couponIterator.hasNext()) {
					CouponDatabase.getInstance().insertCoupon(
							(Coupon) couponIterator.next());
				}
				return couponList;
			}
		}
		return oldList;
	}

	/**
	 * Counts a date as expired only once its whole day has passed. One day is added before
	 * comparing, so a coupon ending on day D stays valid until the start of day D+1. Any parse
	 * failure, including a null argument, leaves the result true.
	 */
	private static boolean isExpired(String endDate) {
		boolean expired = true;
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
		try {
			Date date = format.parse(endDate);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.add(Calendar.DATE, 1);
			date = calendar.getTime();
			expired = new Date().after(date);
		} catch (Exception pe) {
			pe.printStackTrace();
		}
		return expired;
	}

	private static List fetchCoupons() {
		List couponList = new ArrayList();
		HashMap headers = new HashMap();
		headers.put("v", Integer.toString(AppInfo.getVersionCode()));
		// The User-Agent text is built once and cached in AppInfo.userAgent for later calls.
		if (AppInfo.userAgent == null) {
			AppInfo.userAgent = String.format("MiniCoupon/%s (Android %s; %s)",
					AppInfo.getVersionName(), Build.VERSION.RELEASE, Build.MODEL);
		}
		headers.put("User-Agent", AppInfo.userAgent);
		// A non-200 from the primary address triggers one try of the backup. If both fail, nothing
		// is parsed and Prefs keep their previous values.
		HttpResponse res = HttpClient.get(primaryUrl);
		if (res.statusCode != 200) {
			res = HttpClient.get(backupUrl);
		}
		try {
			if (res.statusCode == 200) {
				String content = res.getText();
				// skip anything before the opening '{' of the JSON object
				int jsonStart = content.indexOf('{');
				// With no '{' in the text, indexOf gives -1 and substring throws. The catch then
				// turns that into an empty list.
				content = content.substring(jsonStart);
				Log.i("Coupon", res.getText());
				JSONObject jsonObject = new JSONObject(content);
				String startDate = jsonObject.optString("s");
				// "e" and "m" are required, because getString and getJSONArray throw when they are
				// missing. "s" and "b" fall back to optString's default instead.
				String endDate = jsonObject.getString("e");
				String baseUrl = jsonObject.optString("b");
				JSONArray couponArray = jsonObject.getJSONArray("m");
				for (int i = 0; i < couponArray.length(); i++) {
					JSONObject couponObj = couponArray.getJSONObject(i);
					Coupon coupon = new Coupon();
					coupon.setImageUri(couponObj.getString("i"));
					JSONArray contentArray = couponObj.getJSONArray("c");
					StringBuffer contentBuilder = new StringBuffer();
					// Content lines are joined with "\n\r" between them and nothing after the
					// last, so ["a","b"] becomes "a\n\rb".
					for (int j = 0; j < contentArray.length(); j++) {
						contentBuilder.append(contentArray.getString(j));
						if (j < contentArray.length() - 1)
							contentBuilder.append("\n\r");
					}
					coupon.setContent(contentBuilder.toString());
					coupon.setNumber(couponObj.getString("t"));
					coupon.setPrice(couponObj.getDouble("p"));
					// A missing "s" gives NaN from optDouble, and a missing "h" gives 0 from
					// optInt.
					coupon.setSaved(couponObj.optDouble("s"));
					coupon.setHeightPix(couponObj.optInt("h"));
					// Every coupon gets the list-wide end date as its expiry.
					coupon.setOutdate(endDate);
					coupon.complete();
					couponList.add(coupon);
				}
				// Saved only after every coupon has parsed, so one malformed entry leaves the
				// previous preferences in place.
				Prefs.put("sartDate", startDate);
				Prefs.put("endDate", endDate);
				Prefs.put("imageUrl", baseUrl);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any parse error also drops coupons already parsed, so the caller gets either the
			// whole list or nothing.
			couponList.clear();
		}
		return couponList;
	}

}
