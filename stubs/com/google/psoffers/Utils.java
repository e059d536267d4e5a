// Stand-in for the outside offers SDK's permission helper (not served by any registry).
package com.google.psoffers;

import android.app.Activity;
import android.content.pm.PackageManager;

public class Utils {
	/** Whether the Activity holds that permission. */
	public static boolean c(Activity activity, String permission) {
		return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}
}
