/*
 * Connects the shared pay-agent flow to the Purchase library. startPay first needs the
 * READ_PHONE_STATE check through Utils.c to pass and feedata_qpay.xml to load. It then hands the
 * activity and a listener to Purchase.b().a, and the agent counts as initialised only once that
 * listener's a(int) fires. doPay must follow a completed init: it resolves the pay id and price to
 * a fee item's pay code, passes that code to Purchase, and reports through finishPay, either from
 * early failure branches or from the b(int, HashMap) callback.
 */
package com.lanreLio.PayAgents;

import android.app.Activity;
import android.util.Log;

import com.google.dmservice.Util;
import com.google.psoffers.Utils;
import com.google.purchase.Purchase;
import com.google.purchase.a_2;
import com.lanreLio.BasePayAgent;
import com.lanreLio.FeeInfo;
import com.lanreLio.PayParams;

import java.util.HashMap;

public class QPAgent extends BasePayAgent {
	public static final int PAY_TYPE_PRIMARY = 1;
	public static final int PAY_TYPE_SECONDARY = 0;
	public static final String FEE_DATA_FILE = "feedata_qpay.xml";

	private static final String LOG_TAG = "QPAgent";

	@Override
	public int getPayTypeCode() {
		return PAY_TYPE_PRIMARY;
	}

	@Override
	public int getSecondaryPayTypeCode() {
		return PAY_TYPE_SECONDARY;
	}

	@Override
	public String getFeeDataFile() {
		return FEE_DATA_FILE;
	}

	@Override
	public boolean startPay(Activity activity) {
		// Returns true straight away once init has finished, so repeated calls don't hand a second
		// listener to Purchase.
		if(isInited())
			return true;

		if(!Utils.c(activity, android.Manifest.permission.READ_PHONE_STATE))
			return false;
		if(!loadFeeInfo(activity))
			return false;

		try {
			Purchase.b().a(activity, new a_2() {
					@Override
					public void a() {}
					
					@Override
					public void a(int paramInt) {
						onInitFinish();
					}

					@Override
					public void a(int paramInt, HashMap<String, String> paramHashMap) {}

					@Override
					public void b() {}

					@Override
					public void b(int paramInt, HashMap<String, String> paramHashMap) {}

					@Override
					public void c() {}

					@Override
					public void d() {}
				});
			// True here only means the listener was handed over; readiness is signalled later by
			// onInitFinish inside the callback above.
			return true;
		} catch(Exception e) {
		}
		return false;
	}

	@Override
	public void doPay(Activity activity, PayParams params) {
		// -2 marks an agent that is not ready yet; -3 below covers a missing fee item, an empty
		// pay code and any exception raised while calling Purchase.
		if(!isInited()) {
			params.setPayResult(-2);
			finishPay(params);
			return;
		}

		int payId = params.getPayId();
		int payPrice = params.getPayPrice();

		FeeInfo.FeeItem feeItem = feeInfo.getFeeItem(payId, payPrice);
		if(feeItem == null) {
			params.setPayResult(-3);
			finishPay(params);
			return;
		}

		String payCode = feeItem.getPayCode();
		params.setPayCode(payCode);
		String subject = params.getPayDesc();
		// The caller's description wins; the fee item's is used only when the caller gave null or
		// an empty string.
		if(subject == null || subject.length() <= 0)
			subject = feeItem.getPayDesc();
		params.setPayDesc(subject);

		// Pay code and description are stored on params before this check, so they are present
		// even when the payment ends here with -3.
		if(null == payCode || payCode.length() <= 0) {
			params.setPayResult(-3);
			finishPay(params);
			return;
		}

		try {
			String extra_info = Util.j();
			// A null from Util.j() is passed on as an empty string.
			if(extra_info == null)
				extra_info = "";
			Purchase.b().a(activity, payCode, extra_info, new a_2() {
					@Override
					public void a() {}
					
					@Override
					public void a(int paramInt) {}
					
					@Override
					public void a(int paramInt, HashMap<String, String> paramHashMap) {}
					
					@Override
					public void b() {}

					@Override
					public void b(int paramInt, HashMap<String, String> paramHashMap) {
						Log.d(LOG_TAG, "billing finish, status code = " + paramInt);
						String tradeID = paramHashMap.get("TradeID");
						params.setTradeId(tradeID);

						String resultInfo = Purchase.c(paramInt);
						params.setReason(resultInfo);
						params.setReasonCode(""+paramInt);
						// Statuses 102 and 104 both give result 0 and 401 gives 2; every other
						// status gives 1, e.g. 103 ends as result 1 with Purchase.c(103) as reason
						// and "103" as reason code.
						switch(paramInt)
						{
						case 102:
						case 104:
							params.setPayResult(0);
							break;
						case 401:
							params.setPayResult(2);
							break;

						default:
							params.setPayResult(1);
							break;

						}
						finishPay(params);
					}

					@Override
					public void c() {}

					@Override
					public void d() {}
				});

		} catch(Exception e) {
			params.setPayResult(-3);
			finishPay(params);
		}
	}
}
