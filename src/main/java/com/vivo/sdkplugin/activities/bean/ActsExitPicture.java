/*
 * Carries what the exit-time activity picture needs: an id, a description, title texts, a jump
 * URL, a time window and the image already decoded into a Bitmap. It does no checks. AppExitDialog
 * builds one and passes it to ExitPicturePresenter.bind.
 */
package com.vivo.sdkplugin.activities.bean;

import android.graphics.Bitmap;

/**
 * <p>
 * 关闭游戏时显示的活动图片bean
 */

public class ActsExitPicture {
    /**
     * AppExitDialog fills only activityId, activityTypeDesc, detailUrl and picture from
     * SharedPreferences. On that path title, subtitle, startTime and endTime keep 0 or null.
     */
    private int activityId;//关闭活动类通知Id
    private String activityTypeDesc;//活动描述
    private String title;//活动标题
    private String subtitle;//活动内容
    private String detailUrl;//推广详情跳转URL
    /**
     * AppExitDialog does not use these two fields to decide whether the activity has ended. It
     * reads a separate endTime value from SharedPreferences.
     */
    private long startTime;//开始时间
    private long endTime;//结束时间
    /**
     * The bean holds the decoded image itself, so anything that keeps the bean keeps the Bitmap's
     * memory alive.
     */
    private Bitmap picture;//要显示的图片

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getActivityTypeDesc() {
        return activityTypeDesc;
    }

    public void setActivityTypeDesc(String activityTypeDesc) {
        this.activityTypeDesc = activityTypeDesc;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public Bitmap getPicture() {
        return picture;
    }

    public void setPicture(Bitmap picture) {
        this.picture = picture;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

}
