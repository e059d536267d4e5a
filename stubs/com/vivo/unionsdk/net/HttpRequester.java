// Stand-in for the union SDK's HTTP requester (outside code, served by no registry). The request
// runs on its own thread; the callback is answered on the main thread.
package com.vivo.unionsdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class HttpRequester {
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    /**
     * Sends params as a form (a POST for METHOD_POST, else a GET query). A JSON body goes through
     * the parser to callback.onRequestSuccess; anything else gives onRequestFailed.
     */
    public static void request(Context context, final int method, final String url, final Map params, final RequestCallback callback, final ResponseParser parser) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                try {
                    final ResponseData data = parser.parseData(new JSONObject(send(method, url, params)));
                    main.post(new Runnable() {
                        public void run() {
                            callback.onRequestSuccess(data);
                        }
                    });
                } catch (final Exception e) {
                    Log.e("HttpRequester", url + ": " + e);
                    main.post(new Runnable() {
                        public void run() {
                            callback.onRequestFailed(new RequestError(e.toString()));
                        }
                    });
                }
            }
        }.start();
    }

    private static String send(int method, String url, Map params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Object key : params.keySet()) {
            Object value = params.get(key);
            form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(String.valueOf(key), "UTF-8"))
                    .append('=').append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(method == METHOD_POST ? url : url + "?" + form).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        if (method == METHOD_POST) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
        }
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new Exception("HTTP " + conn.getResponseCode());
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            body.write(buf, 0, n);
        }
        in.close();
        return body.toString("UTF-8");
    }
}
