/*
 * Plain holder of six string fields with unchecked getters and setters. Unlike BridgeBean it does
 * not implement Serializable, so it cannot be put into a Bundle or Intent as a Serializable value
 * as it stands.
 */
package com.briravio.wmlib.bean;

public class NewTeamBuildingBean {


    private String title;
    private String thumb;
    private String projectlink;
    private String projectid;
    /**
     * Uses the same getter name, getProjectmarks, that FunctionFragment reads on its list items to
     * choose which screen a tap opens.
     */
    private String projectmarks;
    private String linkout;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getProjectlink() {
        return projectlink;
    }

    public void setProjectlink(String projectlink) {
        this.projectlink = projectlink;
    }

    public String getProjectid() {
        return projectid;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }

    public String getProjectmarks() {
        return projectmarks;
    }

    public void setProjectmarks(String projectmarks) {
        this.projectmarks = projectmarks;
    }

    public String getLinkout() {
        return linkout;
    }

    public void setLinkout(String linkout) {
        this.linkout = linkout;
    }
}
