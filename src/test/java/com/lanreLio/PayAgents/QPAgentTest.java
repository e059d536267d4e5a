/*
 * Checks QPAgent under Robolectric. Starting needs READ_PHONE_STATE and readable fee data. Each
 * pay finishes synchronously with the same PayParams object, and its result follows the order code
 * set on Purchase beforehand. For each test, setUp resets that code to ORDER_UNPAID and registers
 * a fresh listener.
 */
package com.lanreLio.PayAgents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.google.purchase.Purchase;
import com.lanreLio.PayManager;
import com.lanreLio.PayParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Host;

@RunWith(RobolectricTestRunner.class)
public class QPAgentTest {
    private final List<PayParams> finished = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Host.newActivity();
        PayManager.getInstance().setPayResultListener(finished::add);
        // Each test starts from an unpaid order code unless it sets another one.
        Purchase.setOrderResultCode(Purchase.ORDER_UNPAID);
    }

    private QPAgent startedAgent() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        QPAgent agent = new QPAgent();
        assertTrue(agent.startPay(activity));
        return agent;
    }

    /**
     * Since doPay finishes synchronously, the last finished pay must already be params itself;
     * PayParams has no equals of its own, so this compares identity.
     */
    private PayParams pay(QPAgent agent, int payId, int price, String desc) {
        PayParams params = new PayParams();
        params.setPayId(payId);
        params.setPayPrice(price);
        params.setPayDesc(desc);
        agent.doPay(activity, params);
        assertEquals(params, finished.get(finished.size() - 1));
        return params;
    }

    @Test
    public void startsAndPaysThroughPurchase() {
        QPAgent agent = startedAgent();
        assertTrue(agent.isInited());
        // Code 102 counts as paid. The pay code and desc come from the fee item for id 1 at price
        // 100, and the reason comes from Purchase.c for the same code.
        Purchase.setOrderResultCode(102);
        PayParams params = pay(agent, 1, 100, null);
        assertEquals(0, params.getPayResult());
        assertEquals("30000100001", params.getPayCode());
        assertEquals("100 coins", params.getPayDesc());
        assertEquals("102", params.getReasonCode());
        assertEquals(Purchase.c(102), params.getReason());
        assertNotNull(params.getTradeId());
    }

    @Test
    public void doesNotStartWithoutPermissionOrFeeData() {
        QPAgent agent = new QPAgent();
        assertFalse(agent.startPay(activity));
        assertFalse(agent.isInited());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Points at an asset that does not exist, so loadFeeInfo fails even though the permission
        // is granted.
        QPAgent noFeeData = new QPAgent() {
            @Override
            public String getFeeDataFile() {
                return "feedata_none.xml";
            }
        };
        assertFalse(noFeeData.startPay(activity));
        assertFalse(noFeeData.isInited());
    }

    @Test
    public void mapsPurchaseCodesToResults() {
        QPAgent agent = startedAgent();
        Purchase.setOrderResultCode(104);
        // Code 104 also means paid, and a desc given by the game is kept instead of the fee
        // item's.
        assertEquals(0, pay(agent, 2, 600, "gift").getPayResult());
        assertEquals("gift", finished.get(0).getPayDesc());
        Purchase.setOrderResultCode(401);
        // Code 401 maps to cancelled (2); ORDER_UNPAID maps to failed (1), with its code kept as
        // reasonCode.
        assertEquals(2, pay(agent, 2, 600, null).getPayResult());
        Purchase.setOrderResultCode(Purchase.ORDER_UNPAID);
        PayParams unpaid = pay(agent, 2, 600, null);
        assertEquals(1, unpaid.getPayResult());
        assertEquals(String.valueOf(Purchase.ORDER_UNPAID), unpaid.getReasonCode());
    }

    @Test
    public void refusesPaysItCannotMake() {
        // A never-started agent refuses with -2. A started one gives -3 both for a price not
        // listed for that id and for an unknown id.
        assertEquals(-2, pay(new QPAgent(), 1, 100, null).getPayResult());
        QPAgent agent = startedAgent();
        assertEquals(-3, pay(agent, 1, 600, null).getPayResult());
        assertEquals(-3, pay(agent, 3, 1200, null).getPayResult());
    }
}
