// Stand-in for the host's copy of the Volley library's image request (served by no registry under
// this package): it downloads the image over HTTP and hands the decoded Bitmap to the listener on
// the main thread. A failed download is only logged.
package com.union.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.union.volley.Response;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageRequest implements Runnable {
    private final String url;
    private final Response.Listener listener;
    private final Bitmap.Config config;

    /**
     * Takes no maximum size, scale type or error listener, unlike Volley's ImageRequest, so images
     * are never scaled down.
     */
    public ImageRequest(String url, Response.Listener listener, Bitmap.Config config) {
        this.url = url;
        this.listener = listener;
        this.config = config;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = config;
            InputStream in = conn.getInputStream();
            final Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (bitmap == null) {
                throw new Exception("not an image");
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    listener.onResponse(bitmap);
                }
            });
        } catch (Exception e) {
            Log.e("ImageRequest", url + ": " + e);
        }
    }
}
