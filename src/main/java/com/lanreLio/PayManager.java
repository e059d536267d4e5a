/*
 * One shared instance links the game and the agents. An agent registers itself as the delegate,
 * the game calls pay, and the agent's finishPay comes back through onPayFinish to the single
 * listener. Setting a delegate or a listener replaces the previous one.
 */
package com.lanreLio;

/**
 * Takes the game's pays to the agent that has set itself as the delegate, and hands each
 * finished pay back to the game's listener.
 */
public class PayManager {
	public interface PayDelegate {
		void onPay(PayParams params);
	}

	public interface PayResultListener {
		void onPayFinish(PayParams params);
	}

	private static final PayManager instance = new PayManager();

	private int defaultPayType = 0;
	private PayDelegate payDelegate = null;
	private PayResultListener resultListener = null;

	public static PayManager getInstance() {
		return instance;
	}

	public int getDefaultPayType() {
		return defaultPayType;
	}

	public void setDefaultPayType(int payType) {
		defaultPayType = payType;
	}

	public void setPayDelegate(PayDelegate delegate) {
		payDelegate = delegate;
	}

	public void setPayResultListener(PayResultListener listener) {
		resultListener = listener;
	}

	/**
	 * Requires a delegate: called before any agent has set one, this throws NullPointerException.
	 */
	public void pay(PayParams params) {
		payDelegate.onPay(params);
	}

	void onPayFinish(PayParams params) {
		// With no listener set, the finished pay is dropped.
		if(resultListener != null)
			resultListener.onPayFinish(params);
	}
}
