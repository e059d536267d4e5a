/*
 * Saves the login picture on its own thread and, only when saving works, reports it to the
 * handler's callback.
 */
package com.vivo.sdkplugin.activities.utils;

import android.graphics.Bitmap;

final class LoginPictureSaver extends Thread {
    final Bitmap bitmap;
    final LoginPictureListener listener;

    LoginPictureSaver(LoginPictureListener listener, Bitmap bitmap) {
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        if (ActivitiesUtils.saveBitmap(ActivitiesConfig.PICTURE_CACHE_DIR, this.listener.picturePath, this.bitmap)) {
            // Pointing pictureUrl at the saved file makes the map's pictureUrl entry name the
            // local copy.
            this.listener.bean.getLoginPicture().setPictureUrl(this.listener.picturePath);
            if (ActivitiesUtils.fillMapFromGetters(this.listener.params, this.listener.bean.getLoginPicture())) {
                // The callback runs on this saver thread. A failed save reports nothing.
                this.listener.handler.callback.onActivitiesLoaded(this.listener.params, this.listener.handler.openId, this.listener.handler.packageName);
            }
        }
    }
}
