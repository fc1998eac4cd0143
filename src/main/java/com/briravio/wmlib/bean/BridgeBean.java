/*
 * Serializable holder of ten string fields, each read and written through a plain getter and
 * setter with no checks or conversion. Because it implements Serializable, a whole instance can
 * travel as one Intent extra or Bundle value.
 */
package com.briravio.wmlib.bean;

import java.io.Serializable;

public class BridgeBean implements Serializable {

    private String id;
    private String title;
    private String contentUrl;
    private String imgPath;
    private String shareUrl;
    private String newsSrc;
    private String newsDate;
    /**
     * The accessor names getVedio and setVedio follow this spelling, so the bean property is named
     * vedio as it stands.
     */
    private String vedio;
    /**
     * Starts as "0" instead of null, so a bean whose setter is never called still reports "0"; all
     * other fields stay null until set.
     */
    private String isActivity="0";
    private String otherParam;
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getContentUrl() {
        return contentUrl;
    }
    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }
    public String getImgPath() {
        return imgPath;
    }
    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
    public String getShareUrl() {
        return shareUrl;
    }
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
    public String getNewsSrc() {
        return newsSrc;
    }
    public void setNewsSrc(String newsSrc) {
        this.newsSrc = newsSrc;
    }
    public String getNewsDate() {
        return newsDate;
    }
    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }
    public String getVedio() {
        return vedio;
    }

    public void setVedio(String vedio) {
        this.vedio = vedio;
    }

    public String getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(String isActivity) {
        this.isActivity = isActivity;
    }

    public String getOtherParam() {
        return otherParam;
    }

    public void setOtherParam(String otherParam) {
        this.otherParam = otherParam;
    }
}
