/*
 * Shows a scrolling list of text entries parsed from the actsTxtsContent string in the bound map.
 * initView caches the list and close views. onBind parses the entries and closes the dialog
 * through the callback when there are none. Otherwise it hands the entries to a new
 * MutiTextAdapter and wires row taps and the close area.
 */
package com.vivo.sdkplugin.activities.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.union.apps.base.BasePresenter;
import com.vivo.sdkplugin.activities.adapter.MutiTextAdapter;
import com.vivo.sdkplugin.activities.bean.ActsText;
import com.vivo.sdkplugin.activities.dialog.DialogCallback;
import com.vivo.sdkplugin.activities.utils.ActivitiesUtils;
import com.vivo.unionsdk.LogUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

public final class MutiTxtPresenter extends BasePresenter { //多文本内容样式display view
    /**
     * Package-private because MutiTxtItemClickListener reads it at tap time to map a row position
     * to its entry.
     */
    ArrayList<ActsText> items;
    Activity activity;
    DialogCallback callback;
    private Map params;
    private ListView listView;
    private RelativeLayout closeLayout;

    public MutiTxtPresenter(View targetView, Activity act) {
        super(targetView);
        activity = act;
    }

    public final void setCallback(DialogCallback c) {
        callback = c;
    }

    @Override
    protected final void initView(View itemView) {
        listView = (ListView) findViewByName("vivo_mutitxt_dialog_listview");
        closeLayout = (RelativeLayout) findViewByName("vivo_acts_mutitxt_dialog_close");
    }

    @Override
    protected final void onBind(Object t) {
        Map map = (Map) t;
        if (map == null || map.size() == 0) {
            LogUtils.d("vivoApk.ActivitiesSingleTxtPresenter", "onBind(), params is null ....");
            callback.onClose();
            return;
        }
        params = map;
        String pkgName = (String) params.get("pkgName");
        // A JSONException is printed and not rethrown; the empty check below then decides whether
        // to close.
        try {
            items = ActivitiesUtils.parseTextItems((String) params.get("actsTxtsContent"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (items == null || items.size() == 0) {
            callback.onClose();
            return;
        }
        // A new adapter is created on each bind, so rebinding replaces the rows shown rather than
        // adding to them.
        MutiTextAdapter mutiTextAdapter = new MutiTextAdapter();
        listView.setAdapter(mutiTextAdapter);
        mutiTextAdapter.setItems(items);
        listView.setOnItemClickListener(new MutiTxtItemClickListener(this, pkgName));
        closeLayout.setOnClickListener(new MutiTxtCloseListener(this));
    }
}
