/*
 * Base of the application-wide agent: a subclass sets up its SDK in initSdk and calls
 * onInitFinish, and until then isInited stays false.
 */
package com.lanreLio;

import android.app.Application;
import android.content.Context;

/**
 * The application-wide part of a way to pay: it sets up the pay SDK when the game's Application
 * starts.
 */
public abstract class BasePayApplicationAgent {
	private boolean inited = false;

	public abstract int getPayTypeCode();

	public abstract void onAppAttach(Application app, Context baseContext);

	public abstract void initSdk(Application app);

	public boolean isInited() {
		return inited;
	}

	protected void onInitFinish() {
		inited = true;
	}
}
