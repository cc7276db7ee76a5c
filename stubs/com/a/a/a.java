// Stand-in for an analytics library's class that can't be had: it only logs the calls.
package com.a.a;

import android.content.Context;
import android.util.Log;

public final class a {
	public static void a(Context context) {
		Log.i("Analytics", "a(" + context + ")");
	}

	public static void a(Context context, String event) {
		Log.i("Analytics", "a(" + context + ", " + event + ")");
	}
}
