/*
 * Runs payments through VivoUnionSDK with an order number and signature fetched from an HTTP
 * service. startPay loads feedata_vivo.xml, makes pay type 2 the default, installs a PayManager
 * delegate that routes every request into doPay, and reports init at once. doPay stores the
 * request in payParams and activity, which GetPrepayIdTask, payCallback, onActivityResult and
 * onResume all read, so only one payment is tracked at a time. The paying flag, set in doPay and
 * cleared in finishPay, lets onResume close a payment that came back without any result.
 */
package com.lanreLio.PayAgents;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;

import com.google.extra.platform.Utils;
import com.lanreLio.BasePayAgent;
import com.lanreLio.FeeInfo;
import com.lanreLio.PayManager;
import com.lanreLio.PayParams;
import com.libVigame.base.HttpUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.vivo.unionsdk.open.d;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class VivoAgent extends BasePayAgent {
	public static final int PAY_TYPE_PRIMARY = 107;
	public static final int PAY_TYPE_SECONDARY = 3;
	public static final String FEE_DATA_FILE = "feedata_vivo.xml";

	private static final String LOG_TAG = "VivoAgent";
	/**
	 * True from the start of doPay until finishPay; also read on the background thread started in
	 * onResume.
	 */
	private Boolean paying = false;
	private PayParams payParams = null;
	private Activity activity = null;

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
	public boolean startPay(final Activity activity) {
		if(isInited())
			return true;

		if(!loadFeeInfo(activity))
			return false;

			PayManager.getInstance().setDefaultPayType(2);
			PayManager.getInstance().setPayDelegate(new PayManager.PayDelegate() {
					@Override
					public void onPay(PayParams params) {
						// Fresh params are built rather than reusing the caller's, so only
						// context, id, price and description are carried over, with type 2 and
						// this agent.
						PayParams pp = new PayParams();
						pp.setContext(params.getContext());
						pp.setPayId(params.getPayId());
						pp.setPayPrice(params.getPayPrice());
						pp.setPayDesc(params.getPayDesc());
						pp.setPayType(2);
						pp.setPayAgent(VivoAgent.this);
						
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
							// Uses the activity given to startPay, not one taken from the request.
							doPay(activity, pp);
						}
					}
				});
			// Init is reported synchronously; the SDK call with the App-ID happens in
			// VivoApplicationAgent instead.
			onInitFinish();
		return true;
	}

	@Override
	public void finishPay(PayParams params) {
		// Clearing the flag before delegating is what keeps the delayed check in onResume from
		// finishing the same payment twice.
		paying = false;
		super.finishPay(params);
	}

	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		// On resume mid-payment, a thread waits 1000 ms and, if nothing has cleared paying by
		// then, ends the payment with -2; a result arriving within that second wins.
		if(paying) {
			new Thread(){
				@Override
				public void run() {
					try {
						Thread.sleep(1000);
						if(paying && null != payParams) {
							payParams.setPayResult(-2);
							finishPay(payParams);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
	}

	@Override
	public void doPay(Activity activity, PayParams params) {
		// Set before the init check so every early exit below also goes through finishPay and
		// clears it.
		paying = true;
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
		// Unlike QPAgent, the fee item's description always replaces the caller's.
		String subject = feeItem.getPayDesc();
		params.setPayCode(payCode);
		params.setPayDesc(subject);
		this.payParams = params;
		this.activity = activity;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
			// The task's field initialisers read payParams and build the order number when it is
			// constructed here, on the calling thread.
			new GetPrepayIdTask().execute();
		}
	}

	@Override
	public void onActivityResult(Activity activity, final int requestCode, final int resultCode, final Intent data) {
		// Only request code 10086 is handled, with the same mapping as payCallback: success gives
		// 0, failure with result_code 6001 gives 2, any other failure 1.
		if (requestCode == 10086) {
			Bundle bd = data.getBundleExtra("pay_info");
			boolean pay_result = bd.getBoolean("pay_result");
			String result_code = bd.getString("result_code");
			if (pay_result) {
				payParams.setPayResult(0);
				payParams.setReason("支付成功");
				finishPay(payParams);
			} else {
				if ("6001".equals(result_code)) {
					payParams.setPayResult(2);
					payParams.setReason("支付取消");
				} else {
					payParams.setPayResult(1);
					payParams.setReason("支付失败");
				}
				finishPay(payParams);
			}
		}
	}

	@Override
	public void onDestroy(Activity activity) {
	}
	
	/**
	 * Concatenates the yyyyMMddHHmmss local time, the last three digits of the millisecond clock,
	 * and the first four digits of a random int read as unsigned (3000000000 gives 3000; 7 is
	 * padded to 0007). Then come _, Utils.get_prjid(), _, Utils.get_imei() and, when userdata is
	 * non-empty, _ plus userdata.
	 */
	private String buildTradeNo() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		long nowLong = System.currentTimeMillis();
		String nowStr = String.valueOf(nowLong);
		String str = "";
		str += dateFormat.format(new Date(nowLong));
		str += nowStr.substring(nowStr.length() - 3, nowStr.length());
		long randomLong = new Random().nextInt();
		randomLong = randomLong & 0xffffffffL;
		String randomSeq = String.format("%04d", randomLong);
		str += randomSeq.substring(0, 4);
		str += "_";
		str += Utils.get_prjid();
		str += "_";
		str += Utils.get_imei();
		if (this.payParams.getUserdata() != null && !"".equals(this.payParams.getUserdata())) {
			str += "_";
			str += this.payParams.getUserdata();
		}
		return str;
	}

	@SuppressWarnings("deprecation")
	@RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
	private class GetPrepayIdTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Initialisers run in declaration order at construction, so payParams and feeInfo must
		 * already be set; each task calls buildTradeNo once.
		 */
		Context context = payParams.getContext();
		String appId = feeInfo.getValue("App-ID");
		String cpId = feeInfo.getValue("Cp-ID");
		String cpKey = feeInfo.getValue("Cp-key");
		String storeOrder = buildTradeNo();
		double dd = Double.parseDouble(formatAmount(payParams.getPayPrice()));
		/**
		 * Sent to the server: cents divided by 100 with two decimals, e.g. 1234 gives 12.34.
		 */
		String orderAmount = new DecimalFormat("0.00").format((float)payParams.getPayPrice() / 100);
		String orderTitle = payParams.getPayDesc();
		String orderDesc = payParams.getPayDesc();
		
		String vivoOrder = null;
		String vivoSignature = null;

		private ProgressDialog progressDialog;
		private IWXAPI wxApi;
		
		/**
		 * Turns cents into a decimal string without floating point: 5 gives 0.05, 45 gives 0.45,
		 * 105 gives 1 then . then tens digit 0 then units 5, i.e. 1.05, 1234 gives 12.34, and zero
		 * or negative gives 0.
		 */
		private String formatAmount(int p) {
			if (p > 0 && p < 10) {
				return "0.0" + p;
			} else if(p >= 10 && p < 100) {
				return "0." + p;
			} else if (p >= 100) {
				return (p / 100) + "." + p % 100 /10 + p % 10;
			} else {
				return "0";
			}
		}

		/**
		 * Returns null if encoding throws, which makes fetchPrepayId skip the request and leads
		 * showResult to the failure branch.
		 */
		private String buildQueryString() {
			String queryString = null;
			try {
				queryString = "storeId=" + URLEncoder.encode(cpId, "UTF-8")
						+ "&cpkey=" + URLEncoder.encode(cpKey, "UTF-8")
						+ "&appId=" + URLEncoder.encode(appId, "UTF-8")
						+ "&storeOrder=" + URLEncoder.encode(storeOrder, "UTF-8")
						+ "&orderAmount=" + URLEncoder.encode(orderAmount, "UTF-8")
						+ "&orderTitle=" + URLEncoder.encode(orderTitle, "UTF-8")
						+ "&orderDesc=" + URLEncoder.encode(orderDesc, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return queryString;
		}

		@Override
		protected Void doInBackground(Void... args) {
			return fetchPrepayId(args);
		}
		
		/**
		 * Runs off the UI thread and only writes vivoOrder and vivoSignature, leaving both null on
		 * an empty reply or a parse error.
		 */
		protected Void fetchPrepayId(Void... args) {
			String queryString = buildQueryString();
			if (!TextUtils.isEmpty(queryString)) {
				String url = "http://wx.pay-service.example:8998/vresinfo?" + queryString;
				String content = HttpUtil.doGet(url);
				if (!TextUtils.isEmpty(content)) {
					try {
						JSONObject resultJson = new JSONObject(content);
						// getString throws when a key is missing, so any absent field lands in the
						// catch; any respCode value present is accepted.
						if(resultJson.getString("respCode") != null) {
							vivoOrder = resultJson.getString("vivoOrder");
							vivoSignature = resultJson.getString("vivoSignature");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			return null;	
		}

		@Override
		protected void onPreExecute() {
			// Shown on the payParams context and dismissed at the end of showResult on both
			// branches.
			progressDialog = ProgressDialog.show(context, "提示", "正在获取预支付订单...");
		}

		@Override
		protected void onPostExecute(Void result) {
			showResult(result);
		}

		protected void showResult(Void result) {
			// Both values are required; if either is missing the payment ends with result 1 and
			// the SDK is not called.
			if (vivoOrder == null || vivoSignature == null) {
				payParams.setReason("支付失败，获取订单信息失败，请稍后再试");
				payParams.setPayResult(1);
				finishPay(payParams);
			} else {
				//订单属性
				VivoPayInfo vivoPayInfo = new VivoPayInfo(
					payParams.getPayDesc(), //商品名称
					payParams.getPayDesc(), //商品描述
					formatAmount(payParams.getPayPrice()),
					vivoSignature, //签名
					appId, //appId
					vivoOrder, //订单号
					"sampleapp" //自定义参数
				);
				Log.e(LOG_TAG, vivoPayInfo.g().toString());
				//拉起支付
				VivoUnionSDK.a(activity, vivoPayInfo, payCallback);
			}
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
		
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}
	
	/**
	 * Handed to VivoUnionSDK.a in showResult; its a(...) maps is_success and result_code exactly
	 * as onActivityResult does and always ends in finishPay.
	 */
	d payCallback = new d() {
		public void a(String transNo, boolean is_success, String result_code) {
			Log.i(LOG_TAG, " pay_result --- " + is_success + "  result_code " + result_code);	
			if (is_success) {
				payParams.setPayResult(0);
				payParams.setReason("支付成功");
				finishPay(payParams);
			} else {
				if ("6001".equals(result_code)) {
					payParams.setPayResult(2);
					payParams.setReason("支付取消");
				} else {
					payParams.setPayResult(1);
					payParams.setReason("支付失败");
				}
				finishPay(payParams);
			}
		}
	};
}
