/*
 * Static helpers over the app's default SharedPreferences. The preferences are opened lazily from
 * the MiniApp instance and cached in a static field. Reads return a caller-given default, 0, or
 * null for missing keys. put writes one typed value and commits it synchronously.
 */
package com.hy.coupon.zkf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class Prefs {
	static SharedPreferences prefs;

	public static int getInt(String key) {
		return getPrefs().getInt(key, 0);
	}

	public static int getIntWithDefault(String key, int defaultValue) {
		return getPrefs().getInt(key, defaultValue);
	}

	public static SharedPreferences getPrefs() {
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(MiniApp.getInstance());
		}
		return prefs;
	}

	public static String getString(String key,
			String defaultValue) {
		return getPrefs().getString(key, defaultValue);
	}

	public static void put(String key, Object value) {
		// A null key or value is ignored; it does not remove the entry.
		if (key == null || value == null) {
			return;
		}
		SharedPreferences.Editor editor = getPrefs().edit();
		// Only these four exact classes are written. Any other type still commits an empty edit,
		// which changes nothing.
		if (value.getClass() == Boolean.class) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value.getClass() == String.class) {
			editor.putString(key,(String) value);
		} else if (value.getClass() == Integer.class) {
			editor.putInt(key,(Integer)value);
		} else if (value.getClass() == Long.class) {
			editor.putLong(key,(Long) value);
		} 
		editor.commit();
	}

	public static String getStringOrNull(String key) {
		return getPrefs().getString(key, null);
	}
}
