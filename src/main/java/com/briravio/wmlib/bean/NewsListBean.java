/*
 * Holds one content item shared by several list replies. It carries id, title, url, shareurl,
 * source, dateline and thumb strings, plus zhiwu, fullname and principal, a pictures string list
 * and a list of captioned gallery pictures. Subclasses in TableBean and CourseBean build on it, so
 * any change here reaches every list that uses them.
 */
package com.briravio.wmlib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One content item of a news list; the rows of TableBean and CourseBean extend it. Serializable
 * because the gallery screen receives it in an Intent.
 */
public class NewsListBean implements Serializable {

    private String id;
    private String title;
    /**
     * url and shareurl are kept apart, so the page opened and the link shared can differ.
     */
    private String url;
    private String shareurl;
    private String source;
    /**
     * The time stays as the reply's text; nothing here parses or orders it.
     */
    private String dateline;
    private String thumb;
    private String zhiwu;
    private String fullname;
    private String principal;
    /**
     * There are two picture sources: pictures holds bare strings, while picstatarrays pairs each
     * image with its caption, and either may be null.
     */
    private List<String> pictures;
    /**
     * The element class is Serializable as well, because a non-serializable element would make
     * writing the item into an Intent fail.
     */
    private List<PicstatarraysBean> picstatarrays;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getZhiwu() {
        return zhiwu;
    }

    public void setZhiwu(String zhiwu) {
        this.zhiwu = zhiwu;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public List<PicstatarraysBean> getPicstatarrays() {
        return picstatarrays;
    }

    public void setPicstatarrays(List<PicstatarraysBean> picstatarrays) {
        this.picstatarrays = picstatarrays;
    }

    /**
     * One gallery picture: image URL and caption.
     */
    public static class PicstatarraysBean implements Serializable {
        private String thumbs;
        private String pstat;

        public String getThumbs() {
            return thumbs;
        }

        public void setThumbs(String thumbs) {
            this.thumbs = thumbs;
        }

        public String getPstat() {
            return pstat;
        }

        public void setPstat(String pstat) {
            this.pstat = pstat;
        }
    }
}
