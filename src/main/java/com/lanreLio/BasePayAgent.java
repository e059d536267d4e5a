/*
 * Base of each way to pay. A subclass starts in startPay, calls onInitFinish when it is ready and
 * loadFeeInfo to read its fee data. It handles pays in doPay and reports each one through
 * finishPay, which forwards to the listener held by PayManager. The lifecycle hooks do nothing
 * unless overridden.
 */
package com.lanreLio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * One way to pay. The framework starts an agent with startPay, hands it the game's pays through
 * doPay, and the agent ends each one with finishPay.
 */
public abstract class BasePayAgent {
	/**
	 * Stays null until loadFeeInfo succeeds.
	 */
	protected FeeInfo feeInfo = null;
	private boolean inited = false;

	public abstract int getPayTypeCode();

	public abstract int getSecondaryPayTypeCode();

	public abstract String getFeeDataFile();

	public abstract boolean startPay(Activity activity);

	public abstract void doPay(Activity activity, PayParams params);

	public boolean isInited() {
		return inited;
	}

	protected void onInitFinish() {
		inited = true;
	}

	/**
	 * Loads getFeeDataFile() from the assets into feeInfo; false when it is missing or unreadable.
	 */
	protected boolean loadFeeInfo(Context context) {
		FeeInfo info = new FeeInfo();
		// A failed load leaves any earlier feeInfo in place, because the new FeeInfo is assigned
		// only after it loads.
		if(!info.load(context, getFeeDataFile()))
			return false;
		feeInfo = info;
		return true;
	}

	/**
	 * Hands the finished pay, with its result, back to the game.
	 */
	public void finishPay(PayParams params) {
		PayManager.getInstance().onPayFinish(params);
	}

	public void onResume(Activity activity) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	public void onDestroy(Activity activity) {
	}
}
