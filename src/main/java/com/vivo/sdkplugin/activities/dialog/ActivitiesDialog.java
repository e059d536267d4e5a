/*
 * Shows a pushed activity dialog chosen by the "actsType" entry of the params map, then reports
 * that it was shown. initView inflates the layout for that type and creates the matching
 * presenter. It wires a close callback that finishes the dialog, binds the same params, and sets
 * the view full screen. It then refreshes the assist controller and sends event "080", whose
 * content buildContentText derives from those params. Both methods parse "actsType" themselves, so
 * the map must hold it as a numeric string.
 */
package com.vivo.sdkplugin.activities.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.union.apps.base.BasePresenter;
import com.vivo.assist.AssistController;
import com.vivo.sdkplugin.account.AccountInfo;
import com.vivo.sdkplugin.account.AccountManager;
import com.vivo.sdkplugin.activities.bean.AcitvitiesDataBean;
import com.vivo.sdkplugin.activities.bean.ActsText;
import com.vivo.sdkplugin.activities.presenter.LoginPicPresenter;
import com.vivo.sdkplugin.activities.presenter.MutiTxtPresenter;
import com.vivo.sdkplugin.activities.presenter.SingleTxtPresenter;
import com.vivo.sdkplugin.activities.utils.ActivitiesUtils;
import com.vivo.unionsdk.LogUtils;
import com.vivo.unionsdk.ResourceHelper;
import com.vivo.unionsdk.report.EventReporter;
import com.vivo.unionsdk.ui.BaseDialog;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

public final class ActivitiesDialog extends BaseDialog {
    public ActivitiesDialog(Activity activity, Map params) {
        super(activity, params);
    }

    @Override
    protected final int getDisplayMode() {
        return 1;
    }

    @Override
    protected final void initView() {
        super.initView();
        // A missing entry or non-numeric text makes parseInt throw NumberFormatException before
        // anything is shown.
        int actsType = Integer.parseInt((String) this.params.get("actsType"));
        // A zero or negative type only logs and sets no view, but the refresh and the "080" report
        // below still run.
        if (actsType <= 0) {
            LogUtils.e("vivoApk.ActivitiesLoginDialog", "活动类型获取异常");
        } else {
            View mainView = null;
            BasePresenter presenter = null;
            // Types 3 and 4 share the login-picture layout and presenter; only the callback class
            // differs.
            switch (actsType) {
                case AcitvitiesDataBean.TYPE_SINGLE_TEXT:
                    mainView = ResourceHelper.inflateLayout("vivo_acts_single_text_dialog", null);
                    presenter = new SingleTxtPresenter(mainView, this.activity);
                    ((SingleTxtPresenter) presenter).setCallback(new SingleTextCallback(this));
                    presenter.bind(this.params);
                    break;
                case AcitvitiesDataBean.TYPE_MULTI_TEXT:
                    mainView = ResourceHelper.inflateLayout("vivo_acts_muti_text_dialog", null);
                    presenter = new MutiTxtPresenter(mainView, this.activity);
                    ((MutiTxtPresenter) presenter).setCallback(new MultiTextCallback(this));
                    presenter.bind(this.params);
                    break;
                case AcitvitiesDataBean.TYPE_LOGIN_PIC:
                    mainView = ResourceHelper.inflateLayout("vivo_acts_login_pic_dialog", null);
                    presenter = new LoginPicPresenter(mainView, this.activity);
                    ((LoginPicPresenter) presenter).setCallback(new LoginPicCallback(this));
                    presenter.bind(this.params);
                    break;
                case AcitvitiesDataBean.TYPE_LOGIN_PIC_ACTIVITY:
                    mainView = ResourceHelper.inflateLayout("vivo_acts_login_pic_dialog", null);
                    presenter = new LoginPicPresenter(mainView, this.activity);
                    ((LoginPicPresenter) presenter).setCallback(new LoginPicDetailCallback(this));
                    presenter.bind(this.params);
                    break;
            }
            // The full-screen flag goes on the dialog's window, while the content view is set on
            // the hosting activity.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.activity.setContentView(mainView);
        }
        AssistController.getInstance(this.activity).refresh();
        // The report is sent even with no logged-in account; the open id is then null.
        AccountInfo userInfo = AccountManager.getInstance().getAccountInfo(this.pkgName);
        EventReporter.report(this.activity, "080", buildContentText(), this.pkgName, userInfo != null ? userInfo.getOpenId() : null);
    }

    /**
     * Builds the "080" report content. Text types give the startTime of each parsed item joined by
     * "*#*": times 100 and 200 give "100*#*200". Picture types give the "activityId" param. A JSON
     * error, an empty list or an empty id give "--". A non-positive type gives null, and any other
     * positive type leaves the empty string.
     */
    private String buildContentText() {
        String contentText = "";
        int actsType = Integer.parseInt((String) this.params.get("actsType"));
        if (actsType <= 0) {
            LogUtils.e("vivoApk.ActivitiesLoginDialog", "活动类型获取异常");
            contentText = null;
        } else {
            switch (actsType) {
                case AcitvitiesDataBean.TYPE_SINGLE_TEXT:
                case AcitvitiesDataBean.TYPE_MULTI_TEXT:
                    ArrayList<ActsText> parseTextItems;
                    try {
                        // A JSONException is printed and treated as an empty list, so the report
                        // still goes out with "--".
                        parseTextItems = ActivitiesUtils.parseTextItems((String) this.params.get("actsTxtsContent"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        parseTextItems = null;
                    }
                    if (parseTextItems == null || parseTextItems.size() == 0) {
                        contentText = "--";
                        break;
                    }
                    int size = parseTextItems.size();
                    for (int i = 0; i < size; i++) {
                        // The separator follows every item but the last, so no trailing "*#*"
                        // remains.
                        if (i < size - 1) {
                            contentText += parseTextItems.get(i).getStartTime() + "*#*";
                        } else {
                            contentText += parseTextItems.get(i).getStartTime();
                        }
                    }
                    break;
                case AcitvitiesDataBean.TYPE_LOGIN_PIC:
                case AcitvitiesDataBean.TYPE_LOGIN_PIC_ACTIVITY:
                    contentText = (String) this.params.get("activityId");
                    if (TextUtils.isEmpty(contentText)) {
                        contentText = "--";
                        break;
                    }
                    break;
            }
        }
        return contentText;
    }
}
