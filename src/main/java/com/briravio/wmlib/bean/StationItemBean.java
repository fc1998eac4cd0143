package com.briravio.wmlib.bean;

/**
 * A station row of the pinyin-indexed list: the same shape as SuoItemBean (indexed by title) with
 * the address in address.
 */
public class StationItemBean extends SuoItemBean {

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
