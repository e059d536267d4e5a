/*
 * Base for the plug-in tests. Before each test it registers the app id, signs OPEN_ID in for the
 * app's package, empties the picture cache directory and starts an ActivitiesServer holding two
 * pictures. After each test the server is stopped, unless a test has set it to null. post loads a
 * payload into the server and starts fetchActivities, whose callback appends matching params to
 * loaded, and fetch waits for that entry. The remaining helpers build server payloads and expected
 * report lines, and read the plug-in's prefs.
 */
package support;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.sdkplugin.account.AccountInfo;
import com.vivo.sdkplugin.account.AccountManager;
import com.vivo.sdkplugin.activities.utils.ActivitiesConfig;
import com.vivo.sdkplugin.activities.utils.ActivitiesUtils;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import servers.ActivitiesServer;

/** The plug-in's host: a signed-in player, the activities server stand-in, and fetchActivities. */
public abstract class PluginTestBase {
    protected static final String APP_ID = "100001";
    protected static final String OPEN_ID = "open-1";
    /**
     * Synchronized so that additions from a callback on another thread and reads from the test
     * thread do not race; entries are read by index, in arrival order.
     */
    protected final List<Map> loaded = Collections.synchronizedList(new ArrayList<>());
    protected Application app;
    protected String pkg;
    protected ActivitiesServer server;

    @Before
    public void startHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        pkg = app.getPackageName();
        VivoUnionSDK.a(app, APP_ID, false);
        AccountManager.getInstance().signIn(pkg, new AccountInfo(OPEN_ID, "token-1"));
        // Emptied so that any picture file found later in the test was saved during this test.
        delete(new File(ActivitiesConfig.PICTURE_CACHE_DIR));
        server = new ActivitiesServer();
        server.start();
        // The picture and exit payloads point their picUrl at these two names under
        // ActivitiesServer.PICTURES.
        server.putPicture("login.png", Host.png(0x3366CC));
        server.putPicture("exit.png", Host.png(0xCC6633));
    }

    @After
    public void stopHost() {
        if (server != null) {
            server.stop();
        }
    }

    private static void delete(File file) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion;
        // delete then removes the file or the now-empty directory, and its false result for a
        // missing path is ignored.
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }

    protected void post(JSONObject data) {
        server.putActivities(APP_ID, data);
        ActivitiesUtils.fetchActivities(app, pkg, OPEN_ID, "1.0.0", (params, openId, pkgName) -> {
            // Calls for another open id or package are dropped, so loaded holds only this test's
            // player and package.
            if (OPEN_ID.equals(openId) && pkg.equals(pkgName)) {
                loaded.add(params);
            }
        });
    }

    /** The params that fetchActivities hands on, with "pkgName" added as the host does. */
    protected Map fetch(JSONObject data) {
        // The size before posting marks the index where the new params will land, so earlier
        // entries from the same test are skipped.
        int before = loaded.size();
        post(data);
        Host.await(() -> loaded.size() > before);
        // Copied so that adding pkgName leaves the entry held in loaded unchanged.
        Map params = new HashMap(loaded.get(before));
        params.put("pkgName", pkg);
        return params;
    }

    protected SharedPreferences prefs() {
        return app.getSharedPreferences(ActivitiesUtils.getPrefsName(pkg), Context.MODE_PRIVATE);
    }

    protected List<String> reports() {
        return Host.logs("EventReporter");
    }

    protected String report(String eventId, String content) {
        // Builds the line expected in the EventReporter log; for example, report("084", "301")
        // gives "event 084 content=301 pkg=" plus the package, then " openId=open-1".
        return "event " + eventId + " content=" + content + " pkg=" + pkg + " openId=" + OPEN_ID;
    }

    protected static String detailUrl(long id) {
        // Every payload item gets its URL from its id, so the tests compare detail URLs by id
        // alone; detailUrl(301) ends in "/detail/301".
        return "http://acts.example/detail/" + id;
    }

    protected static JSONObject texts(JSONObject... texts) throws Exception {
        // With no arguments the textItems array is empty, which the type 4 case in
        // FetchActivitiesTest uses.
        return new JSONObject().put("textItems", new JSONArray(Arrays.asList(texts)));
    }

    protected static JSONObject text(long id, int type) throws Exception {
        // Every field is derived from id; for example, text(101, 1) has title "Title 101", date
        // "Dec 101" and object "Players 101".
        return new JSONObject().put("activityId", id).put("activityType", type).put("title", "Title " + id)
                .put("date", "Dec " + id).put("object", "Players " + id).put("desc", "Desc " + id).put("detailUrl", detailUrl(id));
    }

    protected static JSONObject picture(long id, int picType) throws Exception {
        // Always serves login.png; picType is passed through as given.
        return new JSONObject().put("activityId", id).put("picType", picType)
                .put("picUrl", ActivitiesServer.PICTURES + "login.png").put("detailUrl", detailUrl(id));
    }

    protected static JSONObject exit(long id, long endTime, String typeDesc) throws Exception {
        // Always serves exit.png; typeDesc may be empty, which the check button fallback test
        // relies on.
        return new JSONObject().put("activityId", id).put("endTime", endTime).put("activityTypeDesc", typeDesc)
                .put("picUrl", ActivitiesServer.PICTURES + "exit.png").put("detailUrl", detailUrl(id));
    }
}
