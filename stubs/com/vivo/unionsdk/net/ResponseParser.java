// Stand-in for the union SDK's response parser (outside code, served by no registry).
package com.vivo.unionsdk.net;

import android.content.Context;

import org.json.JSONObject;

public abstract class ResponseParser {
    protected final Context context;

    public ResponseParser(Context context) {
        this.context = context;
    }

    protected abstract ResponseData parseData(JSONObject jsonObject);
}
