package com.bravetix.virtual.helper.utils;

import android.util.Log;

/**
 * Stand-in for the virtual engine's log helper.
 */
public class LogUtils {

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
