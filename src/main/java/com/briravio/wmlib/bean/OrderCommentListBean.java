/*
 * Holds one page of order feedback. content gives the page number, total and rows. Each row
 * carries the order's title, its battlwefiled value, the time and the URL of its feedback page,
 * all as strings.
 */
package com.briravio.wmlib.bean;

import java.util.List;

/**
 * One page of the published order feedback.
 */
public class OrderCommentListBean {

    /**
     * Null until set, so getContent().getRslist() needs a null check on content first.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        /**
         * Primitive ints, so an absent key reads 0; a total of 0 with an empty rslist means the
         * page holds no feedback.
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
         * One feedback entry: the order's title, its place (battlwefiled, spelt as the order form
         * sends it), time and the feedback page.
         */
        public static class RslistBean {
            private String title;
            private String battlwefiled;
            private String dateline;
            /**
             * Null until set, so check it before loading it into a web view.
             */
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBattlwefiled() {
                return battlwefiled;
            }

            public void setBattlwefiled(String battlwefiled) {
                this.battlwefiled = battlwefiled;
            }

            public String getDateline() {
                return dateline;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
