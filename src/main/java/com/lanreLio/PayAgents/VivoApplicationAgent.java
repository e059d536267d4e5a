/*
 * At application start it reads the App-ID from the same fee file VivoAgent uses and passes it to
 * VivoUnionSDK.a. The SDK call is skipped when that value is absent, but init is reported finished
 * either way.
 */
package com.lanreLio.PayAgents;

import android.app.Application;
import android.content.Context;

import com.lanreLio.BasePayApplicationAgent;
import com.lanreLio.FeeInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class VivoApplicationAgent extends BasePayApplicationAgent {
	@Override
	public int getPayTypeCode() {
		// Same code as VivoAgent.PAY_TYPE_PRIMARY.
		return 107;
	}

	@Override
	public void onAppAttach(Application app, Context baseContext) {
	}

	@Override
	public void initSdk(Application app) {
		FeeInfo feeInfo = new FeeInfo();
		feeInfo.load(app, VivoAgent.FEE_DATA_FILE);
		if(feeInfo.getValue("App-ID") != null)
			VivoUnionSDK.a(app, feeInfo.getValue("App-ID"), false);

		onInitFinish();
	}
}
