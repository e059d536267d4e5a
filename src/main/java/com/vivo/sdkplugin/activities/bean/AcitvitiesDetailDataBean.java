/*
 * Plain bean for the activity detail response, with getters and setters and no checks.
 */
package com.vivo.sdkplugin.activities.bean;

/**
 * <p>
 * 活动详情响应解析的bean
 */

public class AcitvitiesDetailDataBean {
    private int id;//活动id
    private String title;//活动标题
    private String startTime;//开始时间
    private String detail;//活动详情
    /**
     * ActivityDetailParser fills only this field, from the response key "detail", and
     * ActivityDetailDialog shows it. On that path the other fields stay 0 or null.
     */
    private String detailUrl;//详情url
    private int state;//活动状态

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
