// Stand-in for the union SDK's JSON helper (outside code, served by no registry): a missing key
// gives "", 0 or null.
package com.vivo.unionsdk;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
    public static String getString(JSONObject obj, String key) {
        return obj.optString(key);
    }

    public static int getInt(JSONObject obj, String key) {
        return obj.optInt(key);
    }

    public static long getLong(JSONObject obj, String key) {
        return obj.optLong(key);
    }

    public static JSONObject getJSONObject(JSONObject obj, String key) {
        return obj.optJSONObject(key);
    }

    public static JSONArray getJSONArray(JSONObject obj, String key) {
        return obj.optJSONArray(key);
    }
}
