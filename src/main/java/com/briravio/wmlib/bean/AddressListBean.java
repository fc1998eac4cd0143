/*
 * Plain data holder for the member's address list. Each entry carries the id, fullname, tel,
 * localized and address strings through getters and setters.
 */
package com.briravio.wmlib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The member's delivery addresses (top-level key alladdress).
 */
public class AddressListBean {

    /**
     * Null until it is set or filled from the reply, since there is no empty-list default, so
     * check it before iterating.
     */
    private List<AlladdressBean> alladdress;

    public List<AlladdressBean> getAlladdress() {
        return alladdress;
    }

    public void setAlladdress(List<AlladdressBean> alladdress) {
        this.alladdress = alladdress;
    }

    /**
     * Serializable because it travels between the address screens in Intents.
     */
    public static class AlladdressBean implements Serializable {
        /**
         * All five fields are strings with no defaults, so any of them may be null when the reply
         * leaves it out.
         */
        private String id;
        private String fullname;
        private String tel;
        private String localized;
        private String address;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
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
    }
}
