// Stand-in for the union SDK's activities server, which can't be had here. On this machine (the
// hosts setting points its name here) it answers POST /activities with the activities that it was
// given for the posted appid, serves the pictures that it was given under /pictures/, and answers
// POST /activity/detail with the detailUrl of the posted activityId.
package servers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivitiesServer extends StandInServer {
    public static final int PORT = 8997;
    /** Where the pictures given to putPicture are served. */
    public static final String PICTURES = "http://union.sdk-service.example:8997/pictures/";

    private final Map<String, JSONObject> activities = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();

    public ActivitiesServer() {
        super(PORT);
    }

    /** The activities of an app: {"textItems": [..], "picItem": {..}, "exitItem": {..}}. */
    public synchronized void putActivities(String appId, JSONObject data) {
        activities.put(appId, data);
    }

    public synchronized void putPicture(String name, byte[] png) {
        pictures.put(name, png);
    }

    @Override
    protected synchronized Reply handle(String path, Map<String, String> fields) throws Exception {
        if (path.startsWith("/pictures/")) {
            byte[] png = pictures.get(path.substring("/pictures/".length()));
            return png == null ? null : new Reply(200, "image/png", png);
        }
        JSONObject data = activities.get(fields.get("appid"));
        if ("/activities".equals(path)) {
            return Reply.json(data == null ? "{}" : data.toString());
        }
        if ("/activity/detail".equals(path) && data != null) {
            JSONArray items = new JSONArray();
            JSONArray texts = data.optJSONArray("textItems");
            for (int i = 0; texts != null && i < texts.length(); i++) {
                items.put(texts.getJSONObject(i));
            }
            items.put(data.optJSONObject("picItem")).put(data.optJSONObject("exitItem"));
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item != null && item.optString("activityId").equals(fields.get("activityId"))) {
                    return Reply.json(new JSONObject().put("detail", item.optString("detailUrl")).toString());
                }
            }
        }
        return null;
    }
}
