// Stand-in for the union SDK's dialog base (outside code, served by no registry). A dialog here is
// drawn on the host's Activity, which show() hands to initView.
package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.view.Window;

import java.util.Map;

public abstract class BaseDialog {
    public final Activity activity;
    public final Map params;
    public final String pkgName;

    public BaseDialog(Activity activity, Map params) {
        this.activity = activity;
        this.params = params;
        this.pkgName = (String) params.get("pkgName");
    }

    /** How the host lays the dialog out; this stand-in lays out every mode alike. */
    protected int getDisplayMode() {
        return 0;
    }

    protected void initView() {
    }

    /** What the host calls to show the dialog. */
    public void show() {
        initView();
    }

    protected Window getWindow() {
        return activity.getWindow();
    }

    public void finish() {
        activity.finish();
    }
}
