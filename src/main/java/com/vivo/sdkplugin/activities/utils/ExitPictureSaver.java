/*
 * Saves the exit picture on its own thread, then records the picture's details and local path in
 * the package's preferences through the editor the handler opened.
 */
package com.vivo.sdkplugin.activities.utils;

import android.graphics.Bitmap;

final class ExitPictureSaver extends Thread {
    final Bitmap bitmap;
    final ExitPictureListener listener;

    ExitPictureSaver(ExitPictureListener listener, Bitmap bitmap) {
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // The details are written again because the handler wiped them before the download. The
        // path key is added only after the file is saved.
        if (ActivitiesUtils.saveBitmap(ActivitiesConfig.PICTURE_CACHE_DIR, this.listener.picturePath, this.bitmap)) {
            this.listener.editor.putString(this.listener.handler.packageName + ".activityId", String.valueOf(this.listener.picture.getActivityId()));
            this.listener.editor.putString(this.listener.handler.packageName + "detailUrl", this.listener.picture.getDetailUrl());
            this.listener.editor.putString(this.listener.handler.packageName + "activityTypeDesc", this.listener.picture.getActivityTypeDesc());
            this.listener.editor.putLong(this.listener.handler.packageName + "endTime", this.listener.picture.getEndTime());
            this.listener.editor.putString(this.listener.handler.packageName + ".exit.actspath", this.listener.picturePath);
            this.listener.editor.commit();
            return;
        }
        // A failed save removes the package's details and prunes the cache once more.
        ActivitiesUtils.clearCachedActivity(this.listener.handler.context, this.listener.handler.packageName);
    }
}
