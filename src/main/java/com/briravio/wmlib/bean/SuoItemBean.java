/*
 * List item with eight string fields that extends the index-bar library's BaseIndexPinyinBean, so
 * instances can be fed to that library's alphabet index. Apart from getters and setters, the one
 * behaviour is getTarget, which gives the base class the title as the text to index. Fields start
 * null and no setter checks its value.
 */
package com.briravio.wmlib.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class SuoItemBean extends BaseIndexPinyinBean {


    private String id;
    private String title;
    private String identifier;
    private String ico;
    private String fullname;
    private String zhiwu;
    private String addressid;
    private String datalinks;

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

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getZhiwu() {
        return zhiwu;
    }

    public void setZhiwu(String zhiwu) {
        this.zhiwu = zhiwu;
    }

    public String getAddressid() {
        return addressid;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    public String getDatalinks() {
        return datalinks;
    }

    public void setDatalinks(String datalinks) {
        this.datalinks = datalinks;
    }

    /**
     * Returns title, not fullname or identifier, so items are indexed and grouped by title. An
     * item whose title was never set hands null to the base class.
     */
    @Override
    public String getTarget() {
        return title;
    }
}
