/*
 * Plain bean for the picture shown at game start: id, title, subtitle, image URL, jump URL and
 * start time, each with an unchecked getter and setter.
 */
package com.vivo.sdkplugin.activities.bean;

/**
 * <p>
 * 启动游戏时显示的活动图片bean
 */

public class ActsLoginPicture {
    private int activityId;//启动活动类通知Id
    private String title;//活动标题
    private String subtitle;//活动描述
    /**
     * This keeps only a URL, unlike ActsExitPicture, which holds a decoded Bitmap, so loading the
     * image falls to whoever reads this field.
     */
    private String pictureUrl;//要显示的图片url
    private String detailUrl;//推广详情跳转URL
    private long startTime;//开始时间

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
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

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
