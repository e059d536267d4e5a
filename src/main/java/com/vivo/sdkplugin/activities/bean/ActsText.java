/*
 * Plain bean for one pushed text notice: id, start time, text, description, landing link, button
 * label and a type number, with unchecked getters and setters.
 */
package com.vivo.sdkplugin.activities.bean;

/**
 * <p>
 * bean of the single pushed text
 */

public class ActsText {
    private String textId;//文本通知id
    /**
     * ActivitiesDialog.buildContentText joins each item's startTime with "*#*" to build the "080"
     * report content, so this value goes into that report.
     */
    private long startTime;//开始时间
    private String text;//文本内容
    private String description;//描述
    private String link;//活动落地页--点击跳转活动落地页
    private String label;//按钮文字
    private int type;

    public String getTextId() {
        return textId;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
