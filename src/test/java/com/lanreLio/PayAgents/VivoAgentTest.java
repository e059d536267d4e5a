/*
 * Checks VivoAgent against a local order server and a scripted SDK answer. Every test starts with
 * a fresh server, listener and started agent. setUp preloads a failing answer ("-1"), so each test
 * sets the outcome it needs. Pays end asynchronously, so the pay helper waits until the listener
 * list grows and returns the first result added after the call.
 */
package com.lanreLio.PayAgents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanreLio.PayManager;
import com.lanreLio.PayParams;
import com.sun.net.httpserver.HttpServer;
import com.vivo.unionsdk.AppInfoUtil;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servers.PayOrderServer;
import support.Host;

@RunWith(RobolectricTestRunner.class)
public class VivoAgentTest {
    /**
     * The reason given when no usable order comes back from the server.
     */
    private static final String NO_ORDER = "支付失败，获取订单信息失败，请稍后再试";
    /**
     * Written from whichever thread VivoAgent finishes on, so access is synchronized.
     */
    private final List<PayParams> finished = Collections.synchronizedList(new ArrayList<>());
    private Activity activity;
    private PayOrderServer server;
    private VivoAgent agent;

    @Before
    public void setUp() throws Exception {
        activity = Host.newActivity();
        PayManager.getInstance().setPayResultListener(finished::add);
        VivoUnionSDK.setPayResult(false, "-1");
        server = new PayOrderServer();
        server.start();
        agent = new VivoAgent();
        assertTrue(agent.startPay(activity));
    }

    @After
    public void tearDown() {
        // failsWithoutAnOrderFromTheServer stops the server itself and sets this field to null, so
        // it is not stopped twice.
        if (server != null) {
            server.stop();
        }
    }

    private PayParams pay(int payId, int price) {
        PayParams params = new PayParams();
        params.setContext(activity);
        params.setPayId(payId);
        params.setPayPrice(price);
        int before = finished.size();
        agent.doPay(activity, params);
        // Recording the size first means an earlier result cannot satisfy the wait.
        Host.await(() -> finished.size() > before);
        return finished.get(before);
    }

    @Test
    public void applicationAgentInitialisesTheSdkWithItsAppId() {
        VivoApplicationAgent appAgent = new VivoApplicationAgent();
        appAgent.initSdk(RuntimeEnvironment.getApplication());
        assertTrue(appAgent.isInited());
        // HostExample stores its activities under this same app id.
        assertEquals("100001", AppInfoUtil.getAppId(activity, activity.getPackageName()));
    }

    @Test
    public void paysACopyOfTheGamesParamsThroughPayManager() {
        // After setUp has started the agent, the default pay type reads 2.
        assertEquals(2, PayManager.getInstance().getDefaultPayType());
        VivoUnionSDK.setPayResult(true, "0");
        PayParams game = new PayParams();
        game.setContext(activity);
        game.setPayId(1);
        game.setPayPrice(1);
        // Through PayManager the agent works on a copy: the finished params are a different
        // object, yet they carry payType 2 and the agent itself.
        PayManager.getInstance().pay(game);
        Host.await(() -> !finished.isEmpty());
        PayParams done = finished.get(0);
        assertNotSame(game, done);
        assertEquals(2, done.getPayType());
        assertSame(agent, done.getPayAgent());
        assertEquals("V001", done.getPayCode());
        assertEquals("10 coins", done.getPayDesc());
        assertEquals(0, done.getPayResult());
        assertEquals("支付成功", done.getReason());
        // The logged pay info holds a transNo of "VO", 21 digits and "_0_", plus a 64-character
        // lowercase hex signature. For payPrice 1 it also holds productPrice 0.01 and appId
        // 100001.
        String payInfo = Host.logs("VivoAgent").stream().filter(m -> m.contains("transNo")).findFirst().get();
        assertTrue(payInfo, payInfo.matches(".*transNo=VO\\d{21}_0_.*"));
        assertTrue(payInfo, payInfo.matches(".*signature=[0-9a-f]{64}.*"));
        assertTrue(payInfo, payInfo.contains("productPrice=0.01") && payInfo.contains("appId=100001"));
    }

    @Test
    public void mapsTheSdksAnswerToResults() {
        // SDK code "6001" maps to cancelled (2) and "-1" to failed (1); payId 3 has no fee item at
        // price 600 and gives -3.
        VivoUnionSDK.setPayResult(false, "6001");
        PayParams cancelled = pay(2, 600);
        assertEquals(2, cancelled.getPayResult());
        assertEquals("支付取消", cancelled.getReason());
        VivoUnionSDK.setPayResult(false, "-1");
        PayParams failed = pay(2, 600);
        assertEquals(1, failed.getPayResult());
        assertEquals("支付失败", failed.getReason());
        assertEquals(-3, pay(3, 600).getPayResult());
    }

    @Test
    public void failsWithoutAnOrderFromTheServer() throws Exception {
        // With no server on the port, the pay fails with NO_ORDER.
        server.stop();
        server = null;
        PayParams unreached = pay(1, 1);
        assertEquals(1, unreached.getPayResult());
        assertEquals(NO_ORDER, unreached.getReason());
        // A server on the same loopback port that answers with respCode "500" is treated like no
        // answer at all.
        HttpServer noOrder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PayOrderServer.PORT), 0);
        noOrder.createContext("/", exchange -> {
            byte[] body = "{\"respCode\":\"500\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        noOrder.start();
        try {
            PayParams refused = pay(1, 1);
            assertEquals(1, refused.getPayResult());
            assertEquals(NO_ORDER, refused.getReason());
        } finally {
            noOrder.stop(0);
        }
    }

    @Test
    public void endsAPayFromTheActivityResultOrWhenTheGameResumes() throws Exception {
        PayParams params = new PayParams();
        params.setContext(activity);
        params.setPayId(1);
        params.setPayPrice(1);
        agent.doPay(activity, params);
        Bundle payInfo = new Bundle();
        payInfo.putBoolean("pay_result", false);
        payInfo.putString("result_code", "6001");
        // The result Intent carries a "pay_info" bundle. pay_result false with code 6001 marks the
        // same params as cancelled, and a later result with pay_result true turns it into paid.
        agent.onActivityResult(activity, 10086, 0, new Intent().putExtra("pay_info", payInfo));
        assertEquals(2, params.getPayResult());
        payInfo.putBoolean("pay_result", true);
        agent.onActivityResult(activity, 10086, 0, new Intent().putExtra("pay_info", payInfo));
        assertEquals(0, params.getPayResult());

        PayParams second = new PayParams();
        second.setContext(activity);
        second.setPayId(1);
        second.setPayPrice(1);
        agent.doPay(activity, second);
        // onResume does not end the pay at once: half a second later only the two activity results
        // are recorded. Within five more seconds the pending pay ends as not ready (-2), with the
        // game's own object.
        agent.onResume(activity);
        Thread.sleep(500);
        assertEquals(2, finished.size());
        long end = System.currentTimeMillis() + 5000;
        while (finished.size() < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertSame(second, finished.get(2));
        assertEquals(-2, second.getPayResult());
    }
}
