/*
 * A plain mutable holder passed from the game to an agent and back to the listener. Agents write
 * their results into it, so read the results only after the pay has finished.
 */
package com.lanreLio;

import android.content.Context;

/**
 * One pay: what the game asks for (payId, payPrice, payDesc, userdata), what the agent adds
 * (payCode, payType, payAgent) and how it ended (payResult: 0 paid, 1 failed, 2 cancelled, -2 not
 * ready, -3 no such pay; reason, reasonCode, tradeId).
 */
public class PayParams {
	private int payId;
	/**
	 * In the smallest unit: VivoAgentTest shows a price of 1 sent as productPrice=0.01.
	 */
	private int payPrice;
	/**
	 * A desc set by the game is kept; QPAgentTest shows a null desc filled from the fee item, e.g.
	 * "100 coins".
	 */
	private String payDesc;
	/**
	 * Filled by the agent from the fee item matched by payId and payPrice.
	 */
	private String payCode;
	private int payType;
	private BasePayAgent payAgent;
	private Context context;
	/**
	 * Starts at 0, the same value as paid, so it carries no meaning before the pay has finished.
	 */
	private int payResult;
	private String reason;
	/**
	 * QPAgentTest shows the Purchase order code stored here as text, e.g. "102".
	 */
	private String reasonCode;
	private String tradeId;
	private String userdata;

	public int getPayId() {
		return payId;
	}

	public void setPayId(int payId) {
		this.payId = payId;
	}

	public int getPayPrice() {
		return payPrice;
	}

	public void setPayPrice(int payPrice) {
		this.payPrice = payPrice;
	}

	public String getPayDesc() {
		return payDesc;
	}

	public void setPayDesc(String payDesc) {
		this.payDesc = payDesc;
	}

	public String getPayCode() {
		return payCode;
	}

	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public BasePayAgent getPayAgent() {
		return payAgent;
	}

	public void setPayAgent(BasePayAgent payAgent) {
		this.payAgent = payAgent;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public int getPayResult() {
		return payResult;
	}

	public void setPayResult(int payResult) {
		this.payResult = payResult;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(String reasonCode) {
		this.reasonCode = reasonCode;
	}

	public String getTradeId() {
		return tradeId;
	}

	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}

	public String getUserdata() {
		return userdata;
	}

	public void setUserdata(String userdata) {
		this.userdata = userdata;
	}
}
