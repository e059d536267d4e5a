/*
 * Receives the downloaded exit picture and hands it to a new ExitPictureSaver thread, so the file
 * write runs off the thread that delivers the response. It carries the handler, target path,
 * shared editor and picture details the saver reads.
 */
package com.vivo.sdkplugin.activities.utils;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.union.volley.Response;
import com.vivo.sdkplugin.activities.bean.ActsExitPicture;

final class ExitPictureListener implements Response.Listener {
    final ActivitiesResponseHandler handler;
    final SharedPreferences.Editor editor;
    final String picturePath;
    final ActsExitPicture picture;

    ExitPictureListener(ActivitiesResponseHandler handler, String picturePath, SharedPreferences.Editor editor, ActsExitPicture picture) {
        this.handler = handler;
        this.picturePath = picturePath;
        this.editor = editor;
        this.picture = picture;
    }

    @Override
    public final void onResponse(Object response) {
        new ExitPictureSaver(this, (Bitmap) response).start();
    }
}
