/*
 * Helpers for the activities feature: starting the request, caching pictures on disk, pruning the
 * cache, and naming preference files and cache files. fetchActivities sends the request with
 * ActivitiesResponseParser and ActivitiesResponseHandler. That handler and the picture savers then
 * call back into saveBitmap, the two clear methods, buildCacheKey and getPrefsName. Every
 * package's pictures share ActivitiesConfig.PICTURE_CACHE_DIR and are told apart only by the
 * package key and kind in their file names.
 */
package com.vivo.sdkplugin.activities.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.sdkplugin.activities.bean.ActsText;
import com.vivo.unionsdk.AppInfoUtil;
import com.vivo.unionsdk.DeviceUtil;
import com.vivo.unionsdk.JsonUtils;
import com.vivo.unionsdk.LogUtils;
import com.vivo.unionsdk.RequestUrls;
import com.vivo.unionsdk.SdkInfoUtil;
import com.vivo.unionsdk.net.HttpRequester;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActivitiesUtils {
    /**
     * Writes the bitmap as PNG, replacing any file at filePath and creating the parent folder
     * first. Returns false for a null bitmap or an IOException. The quality of 100 is ignored by
     * the lossless PNG format.
     */
    public static boolean saveBitmap(String parentDirPath, String filePath, Bitmap bitmap) {
        boolean isSuccess = false;
        if (bitmap != null) {
            File dirFile = new File(parentDirPath);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            try {
                file.createNewFile();
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                isSuccess = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    public static Bitmap loadBitmap(String filePath) {
        // An empty path gives null, and BitmapFactory also returns null for a missing or
        // undecodable file.
        if (!TextUtils.isEmpty(filePath)) {
            return BitmapFactory.decodeFile(filePath);
        }
        return null;
    }

    public static void clearCachedActivity(Context mContext, String pkgName) {
        // Removes the package's stored exit details and path, then prunes the cache down to files
        // containing this package's login key. For "com.a.b" only names containing
        // "_com_a_b_acts_login_pic.temp" survive, so this package's exit pictures and every other
        // package's files are deleted.
        SharedPreferences sp = mContext.getSharedPreferences(getPrefsName(pkgName), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(pkgName + ".activityId");
        editor.remove(pkgName + ".exit.actspath");
        editor.remove(pkgName + "detailUrl");
        editor.remove(pkgName + "activityTypeDesc");
        editor.remove(pkgName + "endTime");
        editor.commit();
        deleteStaleFiles(new File(ActivitiesConfig.PICTURE_CACHE_DIR), buildCacheKey(pkgName, "acts_login_pic.temp"));
    }

    public static void clearExitPicture(String pkgName) {
        // Mirrors the pruning in clearCachedActivity but keeps only this package's exit pictures,
        // and touches no preferences.
        String exitPicPostFix = buildCacheKey(pkgName, "acts_exit_pic.temp");
        deleteStaleFiles(new File(ActivitiesConfig.PICTURE_CACHE_DIR), exitPicPostFix);
    }

    // Deletes every file whose name lacks the key, then any directory left empty.
    private static void deleteStaleFiles(File directory, String key) {
        // Recurses depth first, so a directory is checked for emptiness only after its children
        // are pruned. The cache directory itself goes when nothing is kept, and saveBitmap
        // recreates it with mkdirs.
        if (directory != null && directory.exists()) {
            if (directory.isFile()) {
                if (!directory.getName().contains(key)) {
                    directory.delete();
                }
            } else if (directory.isDirectory()) {
                File[] files = directory.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        deleteStaleFiles(files[i], key);
                    }
                }
                File[] remaining = directory.listFiles();
                if (remaining == null || remaining.length == 0) {
                    directory.delete();
                }
            }
        }
    }

    public static void fetchActivities(Context mContext, String pkgName, String openID, String sdkVersion, ActivitiesCallback callback) {
        // Collects device, app and SDK details as parameters. Results come back only through the
        // handler, so a failed request leaves no trace.
        Map<String, String> params = new HashMap<>();
        params.put("version", "1.0.0");
        params.put("model", Build.MODEL);
        params.put("imei", DeviceUtil.getImei(mContext));
        params.put("u", DeviceUtil.getUniqueId());
        params.put("appid", AppInfoUtil.getAppId(mContext, pkgName));
        params.put("openid", openID);
        params.put("sdkversion", sdkVersion);
        // Sent as "1" or "0".
        params.put("origin", SdkInfoUtil.isOrigin(mContext) ? "1" : "0");
        HttpRequester.request(mContext, 1, RequestUrls.ACTIVITIES, params, new ActivitiesResponseHandler(callback, mContext, pkgName, openID), new ActivitiesResponseParser(mContext));
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    @SuppressLint({"DefaultLocale"})
    public static boolean fillMapFromGetters(Map<String, String> map, Object object) {
        if (map == null || object == null) {
            return false;
        }
        boolean isSuccess = true;
        for (Method method : object.getClass().getDeclaredMethods()) {
            try {
                if (method.getName().startsWith("get")) {
                    String prop = method.getName().substring(3);
                    // Lowercases with the default locale, hence the DefaultLocale suppression. A
                    // method named just "get" throws here and is caught like a failed getter.
                    String key = prop.toLowerCase().charAt(0) + prop.substring(1);
                    Object value = method.invoke(object);
                    map.put(key, value == null ? "" : value.toString());
                }
            } catch (Exception e) {
                LogUtils.error("ActivitiesUtils", e.toString());
                e.printStackTrace();
                isSuccess = false;
            }
        }
        return isSuccess;
    }

    /**
     * Returns null for null or empty input. Malformed JSON throws a JSONException.
     */
    public static ArrayList<ActsText> parseTextItems(String dataStr) throws JSONException {
        if (TextUtils.isEmpty(dataStr)) {
            return null;
        }
        // "[]" yields an empty list rather than null. An element that is not a JSON object throws.
        JSONArray textArray = new JSONArray(dataStr);
        ArrayList<ActsText> textItems = new ArrayList<>();
        for (int i = 0; i < textArray.length(); i++) {
            ActsText text = new ActsText();
            JSONObject obj = textArray.getJSONObject(i);
            // The readers report startTime as the text's id (080, 081) and open textId.
            text.setStartTime(JsonUtils.getLong(obj, "activityId"));
            text.setText(JsonUtils.getString(obj, "date"));
            text.setDescription(JsonUtils.getString(obj, "desc"));
            text.setLink(JsonUtils.getString(obj, "object"));
            text.setLabel(JsonUtils.getString(obj, "title"));
            text.setTextId(JsonUtils.getString(obj, "detailUrl"));
            text.setType(JsonUtils.getInt(obj, "activityType"));
            textItems.add(text);
        }
        return textItems;
    }

    static String buildCacheKey(String pkgName, String postfix) {
        // Prefixes the postfix with the package, dots replaced by underscores: ("com.a.b",
        // "acts_exit_pic.temp") gives "_com_a_b_acts_exit_pic.temp". An empty package returns the
        // postfix alone, so all such files share one key.
        return !TextUtils.isEmpty(pkgName) ? "_" + pkgName.replace(".", "_") + "_" + postfix : postfix;
    }

    public static String getPrefsName(String pkgName) {
        // "com.a.b" gives "com_a_bunionapk_acts_shef". The handler, ExitPictureSaver and
        // clearCachedActivity all open the preferences by this name, so it must stay stable.
        if (TextUtils.isEmpty(pkgName)) {
            return "";
        }
        return pkgName.replace(".", "_") + "unionapk_acts_shef";
    }
}
