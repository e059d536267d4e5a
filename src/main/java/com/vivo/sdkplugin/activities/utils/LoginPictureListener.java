/*
 * Receives the downloaded login picture and starts a LoginPictureSaver thread with the bean and
 * the callback map the handler prepared, so saving runs off the delivering thread.
 */
package com.vivo.sdkplugin.activities.utils;

import android.graphics.Bitmap;

import com.union.volley.Response;
import com.vivo.sdkplugin.activities.bean.AcitvitiesDataBean;

import java.util.Map;

final class LoginPictureListener implements Response.Listener {
    final ActivitiesResponseHandler handler;
    final AcitvitiesDataBean bean;
    final String picturePath;
    /**
     * Already holds actsType and activityId; the saver adds the picture's getter values.
     */
    final Map params;

    LoginPictureListener(ActivitiesResponseHandler handler, String picturePath, AcitvitiesDataBean bean, Map params) {
        this.handler = handler;
        this.picturePath = picturePath;
        this.bean = bean;
        this.params = params;
    }

    @Override
    public final void onResponse(Object response) {
        new LoginPictureSaver(this, (Bitmap) response).start();
    }
}
