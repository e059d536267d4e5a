/*
 * Holds the views of one multi-text row: image shows the row's icon, and the four TextViews hold
 * its texts.
 */
package com.vivo.sdkplugin.activities.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one multi-text row, kept in the row's tag by MutiTextAdapter.
 */
final class TextItemHolder {
    ImageView image;
    TextView title;
    TextView time;
    TextView object;
    TextView brief;
}
