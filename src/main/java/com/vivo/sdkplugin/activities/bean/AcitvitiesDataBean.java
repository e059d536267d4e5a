/*
 * Mutable holder for one pushed activity record: its type code, sort order, texts, the parsed text
 * list beside the raw JSON texts, and optional login and exit picture beans. It has no logic. Each
 * getter returns what its setter stored, and unset fields stay null or 0.
 */
package com.vivo.sdkplugin.activities.bean;

import java.util.ArrayList;

import org.json.JSONArray;

public class AcitvitiesDataBean {

    /**
     * ActivitiesDialog compares these codes with the numeric "actsType" param. It picks a layout
     * and presenter only for values 1 to 4.
     */
    public static final int TYPE_SINGLE_TEXT = 1;
    public static final int TYPE_MULTI_TEXT = 2;
    public static final int TYPE_LOGIN_PIC = 3;
    public static final int TYPE_LOGIN_PIC_ACTIVITY = 4;
    public static final int TYPE_EXIT_PIC = 5;

    private int actsType;
    private int sortOrder;
    private String title;
    private String content;
    private String buttonText;
    /**
     * An untyped list: nothing here fixes the element type, so readers must cast what they take
     * out.
     */
    private ArrayList textList;
    /**
     * This is set apart from textList, and nothing here keeps the two in step.
     */
    private JSONArray rawTexts;
    //启动图
    private ActsLoginPicture loginPicture;
    //关闭图
    private ActsExitPicture exitPicture;

    public JSONArray getRawTexts() {
        return rawTexts;
    }

    public void setRawTexts(JSONArray rawTexts) {
        this.rawTexts = rawTexts;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getActsType() {
        return actsType;
    }

    public void setActsType(int actsType) {
        this.actsType = actsType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public ArrayList getTextList() {
        return textList;
    }

    public void setTextList(ArrayList textList) {
        this.textList = textList;
    }

    public ActsLoginPicture getLoginPicture() {
        return loginPicture;
    }

    public void setLoginPicture(ActsLoginPicture loginPicture) {
        this.loginPicture = loginPicture;
    }

    public ActsExitPicture getExitPicture() {
        return exitPicture;
    }

    public void setExitPicture(ActsExitPicture exitPicture) {
        this.exitPicture = exitPicture;
    }
}
