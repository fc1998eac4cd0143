/*
 * Holds one page of the member's points log. content gives the page number, total and rows. Each
 * row carries a note, a signed value as text, a colour flag and a time.
 */
package com.briravio.wmlib.bean;

import java.util.List;

/**
 * One page of the member's points log.
 */
public class PointsRecordBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        /**
         * Primitive ints, so an absent key reads 0 rather than null.
         */
        private int pageid;
        private int total;
        private List<RslistBean> rslist;

        public int getPageid() {
            return pageid;
        }

        public void setPageid(int pageid) {
            this.pageid = pageid;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RslistBean> getRslist() {
            return rslist;
        }

        public void setRslist(List<RslistBean> rslist) {
            this.rslist = rslist;
        }

        /**
         * One entry: what happened, the signed value as text ("+5"), typecolour 1 for green and
         * the time.
         */
        public static class RslistBean {
            private String note;
            /**
             * An int flag: 1 selects green, and any other value, including the 0 left when the key
             * is absent, does not.
             */
            private int typecolour;
            /**
             * Signed text such as "+5" or "-3"; Integer.parseInt accepts both and gives 5 and -3,
             * while a null or empty value throws.
             */
            private String val;
            private String dateline;

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public int getTypecolour() {
                return typecolour;
            }

            public void setTypecolour(int typecolour) {
                this.typecolour = typecolour;
            }

            public String getVal() {
                return val;
            }

            public void setVal(String val) {
                this.val = val;
            }

            public String getDateline() {
                return dateline;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }
        }
    }
}
