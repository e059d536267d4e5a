// Stand-in for the union SDK's device helper (outside code, served by no registry); a device is not
// rebuilt, so it asks Android and gives "" where Android keeps the value from this app.
package com.vivo.unionsdk;

import android.app.ActivityThread;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceUtil {
    public static String getImei(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getUniqueId() {
        String id = Settings.Secure.getString(ActivityThread.currentApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
