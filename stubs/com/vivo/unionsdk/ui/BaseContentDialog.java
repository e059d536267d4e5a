// Stand-in for the union SDK's web content dialog (outside code, served by no registry): it shows
// the url that loadData finds in a WebView, or a line saying there is none.
package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.Map;

public abstract class BaseContentDialog extends BaseDialog {
    public BaseContentDialog(Activity activity, Map params) {
        super(activity, params);
    }

    /** Loads the content unless initView has already finished the dialog. */
    @Override
    public void show() {
        super.show();
        if (!activity.isFinishing()) {
            loadData();
        }
    }

    protected void loadData() {
    }

    protected void showContent(String url) {
        if (url == null) {
            TextView none = new TextView(activity);
            none.setText("No content");
            activity.setContentView(none);
            return;
        }
        WebView web = new WebView(activity);
        web.loadUrl(url);
        activity.setContentView(web);
    }
}
