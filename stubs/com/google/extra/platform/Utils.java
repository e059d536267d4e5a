// Stand-in for the outside game platform's helpers (not served by any registry): the project id
// that the platform would assign, and the device's serial number as its id.
package com.google.extra.platform;

import android.os.Build;

public class Utils {
	public static String get_prjid() {
		return "0";
	}

	@SuppressWarnings("deprecation")
	public static String get_imei() {
		return Build.SERIAL;
	}
}
