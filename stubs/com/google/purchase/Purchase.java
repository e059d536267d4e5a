// Stand-in for the outside billing SDK (not served by any registry). Billing is not rebuilt: every
// order answers unpaid unless a test's own call sets another code with setOrderResultCode.
package com.google.purchase;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int ORDER_ALREADY = 104;
	public static final int ORDER_CANCELLED = 401;
	public static final int ORDER_UNPAID = 403;

	private static final Purchase instance = new Purchase();
	private static final AtomicInteger orders = new AtomicInteger();
	private static int orderResultCode = ORDER_UNPAID;

	public static Purchase b() {
		return instance;
	}

	/** For tests only: the code that the next orders answer. */
	public static void setOrderResultCode(int code) {
		orderResultCode = code;
	}

	public void a(Context context, a_2 listener) {
		listener.a(INIT_OK);
	}

	public void a(Context context, String payCode, String extra, a_2 listener) {
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("Paycode", payCode);
		info.put("TradeID", "QP" + System.currentTimeMillis() + "-" + orders.incrementAndGet());
		info.put("Paymode", "stand-in");
		Log.i("Purchase", "order " + payCode + " (" + extra + ") answers " + orderResultCode);
		listener.b(orderResultCode, info);
	}

	public static String c(int code) {
		switch(code) {
		case INIT_OK:
			return "billing ready";
		case ORDER_OK:
			return "order paid";
		case ORDER_ALREADY:
			return "already ordered";
		case ORDER_CANCELLED:
			return "order cancelled";
		default:
			return "order not paid (" + code + ")";
		}
	}
}
