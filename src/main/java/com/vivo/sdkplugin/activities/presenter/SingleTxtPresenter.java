/*
 * Shows one text entry in a fixed dialog. onBind parses the actsTxtsContent string from the bound
 * map and shows only the first entry. It closes the dialog through the callback when the map is
 * null or empty, parsing fails, or no entry results. initView caches the views and must run first,
 * and the check button and close area get listeners that reuse this presenter's activity and
 * callback.
 */
package com.vivo.sdkplugin.activities.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.union.apps.base.BasePresenter;
import com.vivo.sdkplugin.activities.bean.ActsText;
import com.vivo.sdkplugin.activities.dialog.DialogCallback;
import com.vivo.sdkplugin.activities.utils.ActivitiesUtils;
import com.vivo.unionsdk.LogUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

public final class SingleTxtPresenter extends BasePresenter { //单行描述内容弹框样式的presenter
    Activity activity;
    /**
     * Must be set before binding, since every failed bind calls onClose on it without a null
     * check.
     */
    DialogCallback callback;
    private Map params;
    private RelativeLayout closeLayout;
    private TextView titleView;
    private TextView timeView;
    private TextView objectView;
    private TextView briefView;
    private TextView checkButton;

    public SingleTxtPresenter(View targetView, Activity act) {
        super(targetView);
        activity = act;
    }

    public final void setCallback(DialogCallback c) {
        callback = c;
    }

    @Override
    protected final void initView(View itemView) {
        titleView = (TextView) findViewByName("vivo_acts_singletxt_dialog_title");
        timeView = (TextView) findViewByName("vivo_acts_singletxt_dialog_time");
        objectView = (TextView) findViewByName("vivo_acts_singletxt_dialog_object");
        briefView = (TextView) findViewByName("vivo_acts_singletxt_dialog_brief");
        checkButton = (TextView) findViewByName("vivo_acts_singletxt_dialog_check_btn");
        closeLayout = (RelativeLayout) findViewByName("vivo_acts_singletxt_dialog_close");
    }

    @Override
    protected final void onBind(Object t) {
        ArrayList<ActsText> textItems;
        Map map = (Map) t;
        if (map == null || map.size() == 0) {
            LogUtils.d("vivoApk.ActivitiesSingleTxtPresenter", "onBind(), params is null ....");
            callback.onClose();
            return;
        }
        params = map;
        try {
            textItems = ActivitiesUtils.parseTextItems((String) params.get("actsTxtsContent"));
        } catch (JSONException e) {
            e.printStackTrace();
            // Setting null here sends a parse failure down the same close path as an empty list.
            textItems = null;
        }
        if (textItems == null || textItems.size() == 0) {
            callback.onClose();
            return;
        }
        // Later entries are ignored; with three parsed entries, only index 0 is shown.
        ActsText bean = textItems.get(0);
        String pkgName = (String) params.get("pkgName");
        // Same mapping as the list rows: label to title, text to time, link to object, description
        // to brief.
        titleView.setText(ActivitiesUtils.nullToEmpty(bean.getLabel()));
        timeView.setText(ActivitiesUtils.nullToEmpty(bean.getText()));
        objectView.setText(ActivitiesUtils.nullToEmpty(bean.getLink()));
        briefView.setText(ActivitiesUtils.nullToEmpty(bean.getDescription()));
        // The entry and package name are captured now, so the check button acts on the entry from
        // this bind.
        checkButton.setOnClickListener(new SingleTxtCheckListener(this, pkgName, bean));
        closeLayout.setOnClickListener(new SingleTxtCloseListener(this));
    }
}
