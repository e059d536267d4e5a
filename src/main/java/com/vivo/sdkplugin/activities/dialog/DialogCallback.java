/*
 * A single close callback, which both presenter close listeners call when their close view is
 * clicked.
 */
package com.vivo.sdkplugin.activities.dialog;

/**
 * Lets a presenter close the activities dialog that shows it.
 */
public interface DialogCallback {
    void onClose();
}
