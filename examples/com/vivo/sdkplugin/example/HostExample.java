/*
 * Runs one scripted session of both hosts under Robolectric and prints each step, with any new log
 * lines from the tags in TAGS printed before it. run starts the order and activities servers and
 * seeds them. It then drives the pay framework through VivoAgent and QPAgent, and finally shows
 * the activities, exit and detail dialogs, each in its own activity. The order of steps matters:
 * the permission and sign-in come before paying, the VivoAgent pay goes through PayManager before
 * QPAgent starts, and the dialogs wait until the fetched data is stored. main runs the class
 * through JUnit so the Robolectric runner can build the Android environment.
 */
package com.vivo.sdkplugin.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanreLio.PayManager;
import com.lanreLio.PayParams;
import com.lanreLio.PayAgents.QPAgent;
import com.lanreLio.PayAgents.VivoAgent;
import com.lanreLio.PayAgents.VivoApplicationAgent;
import com.vivo.sdkplugin.account.AccountInfo;
import com.vivo.sdkplugin.account.AccountManager;
import com.vivo.sdkplugin.activities.dialog.ActivitiesDialog;
import com.vivo.sdkplugin.activities.dialog.ActivityDetailDialog;
import com.vivo.sdkplugin.activities.dialog.AppExitDialog;
import com.vivo.sdkplugin.activities.utils.ActivitiesUtils;
import com.vivo.unionsdk.AppInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import servers.ActivitiesServer;
import servers.PayOrderServer;
import support.Host;

/**
 * Does the hosts' part, under Robolectric: the game starts the pay agents and pays, the plug-in's
 * host signs a player in, fetches activities and shows the dialogs. Not a test: run it with
 * `mvn test-compile exec:exec`.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Only log lines whose tag equals one of these exactly are echoed by print; all others are
     * dropped.
     */
    private static final String[] TAGS = {"EventReporter", "JumpUtils", "CommandManager", "VivoUnionSDK", "Purchase"};
    /**
     * Index into ShadowLog.getLogs() of the first line not yet echoed; each print moves it to the
     * end of the list.
     */
    private int logsShown = 0;

    public static void main(String[] args) {
        // Going through JUnitCore lets RobolectricTestRunner build the Android environment that
        // run needs.
        Result result = new JUnitCore().run(HostExample.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit status is 0 only when run finished without a failure, so a shell build can
        // check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Echoes the log lines added since the previous call, then the line itself, so each printed
     * step follows the SDK logs it caused.
     */
    private void print(String line) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs().subList(logsShown, ShadowLog.getLogs().size())) {
            for (String tag : TAGS) {
                if (tag.equals(item.tag)) {
                    System.out.println("    [" + tag + "] " + item.msg);
                }
            }
        }
        logsShown = ShadowLog.getLogs().size();
        System.out.println(line);
    }

    /**
     * Builds one text activity item in which only id, type and title vary; the detail URL ends in
     * the id, so 101 gives .../detail/101.
     */
    private static JSONObject text(long id, int type, String title) throws Exception {
        return new JSONObject().put("activityId", id).put("activityType", type).put("title", title)
                .put("date", "Dec 1 - Dec 31").put("object", "All players").put("desc", "Log in every day for gifts")
                .put("detailUrl", "http://acts.example/detail/" + id);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        PayOrderServer orders = new PayOrderServer();
        ActivitiesServer acts = new ActivitiesServer();
        orders.start();
        acts.start();
        // The pictures are registered under the same names that the picItem and exitItem URLs
        // below point at.
        acts.putPicture("login.png", Host.png(0x3366CC));
        acts.putPicture("exit.png", Host.png(0xCC6633));
        // The data is stored under "100001", the app id that VivoAgentTest asserts AppInfoUtil
        // reports for this app. It holds two text items, a login picture with picType 1 and an
        // exit item ending one day (86400000 ms) from now.
        acts.putActivities("100001", new JSONObject()
                .put("textItems", new JSONArray().put(text(101, 1, "Daily gift")).put(text(102, 2, "New server")))
                .put("picItem", new JSONObject().put("activityId", 201).put("picType", 1)
                        .put("picUrl", ActivitiesServer.PICTURES + "login.png").put("detailUrl", "http://acts.example/detail/201"))
                .put("exitItem", new JSONObject().put("activityId", 301).put("activityTypeDesc", "See the event")
                        .put("endTime", System.currentTimeMillis() + 86400000L)
                        .put("picUrl", ActivitiesServer.PICTURES + "exit.png").put("detailUrl", "http://acts.example/detail/301")));

        Activity game = Host.newActivity();
        // QPAgentTest shows that QPAgent.startPay returns false without READ_PHONE_STATE, so the
        // permission is granted before any pay.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AccountManager.getInstance().signIn(pkg, new AccountInfo("player-1", "token-1"));
        print("signed in player-1 for " + pkg);

        // The VivoAgent result may arrive on another thread, hence the synchronized list and the
        // wait that follows.
        List<PayParams> finished = Collections.synchronizedList(new ArrayList<>());
        PayManager.getInstance().setPayResultListener(params -> finished.add(params));
        VivoApplicationAgent appAgent = new VivoApplicationAgent();
        appAgent.initSdk(app);
        print("VivoApplicationAgent inited " + appAgent.isInited() + ", app id " + AppInfoUtil.getAppId(app, pkg));
        VivoAgent vivo = new VivoAgent();
        // VivoAgentTest relies on the same order: the agent is started first, so that
        // PayManager.pay below reaches it.
        print("VivoAgent started " + vivo.startPay(game));
        PayParams pay = new PayParams();
        pay.setContext(game);
        pay.setPayId(1);
        pay.setPayPrice(1);
        // Prices are in the smallest unit; VivoAgentTest shows a price of 1 sent as
        // productPrice=0.01.
        PayManager.getInstance().pay(pay);
        // Blocks until the listener has received the finished pay.
        Host.await(() -> finished.size() == 1);
        print("VivoAgent pay " + finished.get(0).getPayCode() + ": result " + finished.get(0).getPayResult() + " " + finished.get(0).getReason());
        QPAgent qp = new QPAgent();
        print("QPAgent started " + qp.startPay(game));
        PayParams qpPay = new PayParams();
        qpPay.setPayId(1);
        qpPay.setPayPrice(100);
        // QPAgent.doPay finishes synchronously, so the fields of qpPay can be read right after it;
        // for payId 1 at price 100, QPAgentTest expects pay code 30000100001.
        qp.doPay(game, qpPay);
        print("QPAgent pay " + qpPay.getPayCode() + ": result " + qpPay.getPayResult() + " " + qpPay.getReason());

        List<Activity> shown = new ArrayList<>();
        ActivitiesUtils.fetchActivities(app, pkg, "player-1", "1.0.0", (params, openId, pkgName) -> {
            // Copies the params and adds pkgName, which ActivitiesDialog needs and which the
            // callback supplies separately.
            Map withPkg = new HashMap(params);
            withPkg.put("pkgName", pkgName);
            // The callback may run off the main thread, so the dialog is built on the main looper.
            new Handler(Looper.getMainLooper()).post(() -> {
                print("activities for " + openId + ": " + withPkg);
                Activity activity = Host.newActivity();
                new ActivitiesDialog(activity, withPkg).show();
                shown.add(activity);
            });
        });
        // Waits for the dialog and also for the saved exit-picture path under pkg +
        // ".exit.actspath", so the exit data is in place before AppExitDialog is shown.
        Host.await(() -> !shown.isEmpty() && app.getSharedPreferences(ActivitiesUtils.getPrefsName(pkg), Context.MODE_PRIVATE).contains(pkg + ".exit.actspath"));
        print("ActivitiesDialog shows the login picture; the player taps it");
        Host.view(shown.get(0), "vivo_acts_loginpic_dialog_img").performClick();
        // As ActivitiesDialogTest checks, tapping the login picture opens its detail and finishes
        // the hosting activity.
        print("finished: " + shown.get(0).isFinishing());

        Activity exit = Host.newActivity();
        // Only pkgName is passed; everything else the exit dialog shows comes from what
        // fetchActivities stored.
        new AppExitDialog(exit, Collections.singletonMap("pkgName", pkg)).show();
        print("AppExitDialog shows the exit picture with \"" + ((TextView) Host.view(exit, "vivo_app_exit_dialog_check_btn")).getText() + "\"; the player exits");
        Host.view(exit, "vivo_app_exit_dialog_exit_btn").performClick();

        Map detailParams = new HashMap();
        detailParams.put("pkgName", pkg);
        // Opens the detail of text item 102 by its id.
        detailParams.put("id", "102");
        Activity detail = Host.newActivity();
        new ActivityDetailDialog(detail, detailParams).show();
        ViewGroup content = detail.findViewById(android.R.id.content);
        // The WebView is added to the content view later, so the code waits for it before reading
        // its URL.
        Host.await(() -> content.getChildCount() > 0);
        print("ActivityDetailDialog shows " + shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
        print("done");
        orders.stop();
        acts.stop();
    }
}
