/*
 * Serializable holder of fifteen string fields, each with a plain getter and setter that neither
 * checks nor converts its value. Every field is a String, numbers included, and stays null until
 * its setter runs, so callers must parse values and handle null themselves.
 */
package com.briravio.wmlib.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {


    private String point;
    /**
     * The underscore carries into getUser_id and setUser_id, so the bean property is user_id, not
     * userId.
     */
    private String user_id;
    private String honor;
    private String avatar;
    private String fullname;
    /**
     * Stored separately from tel; neither setter checks format or emptiness.
     */
    private String mobile;
    private String alias;
    private String gender;
    private String directionps;
    private String tel;
    private String localized;
    private String address;
    private String villages;
    private String conversion;
    private String bornself;


    /**
     * Setters come before getters for the first six fields and after them for the rest; the order
     * has no effect on behaviour.
     */
    public void setPoint(String point) {
        this.point = point;
    }

    public String getPoint() {
        return point;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }

    public String getHonor() {
        return honor;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getFullname() {
        return fullname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDirectionps() {
        return directionps;
    }

    public void setDirectionps(String directionps) {
        this.directionps = directionps;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getLocalized() {
        return localized;
    }

    public void setLocalized(String localized) {
        this.localized = localized;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getVillages() {
        return villages;
    }

    public void setVillages(String villages) {
        this.villages = villages;
    }

    public String getConversion() {
        return conversion;
    }

    public void setConversion(String conversion) {
        this.conversion = conversion;
    }

    public String getBornself() {
        return bornself;
    }

    public void setBornself(String bornself) {
        this.bornself = bornself;
    }
}
