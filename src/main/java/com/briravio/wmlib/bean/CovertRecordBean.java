/*
 * Holds one page of exchange records. content gives total, pageid and the rows. Each RslistBean
 * carries title, thumb, productsnums, credits, dateline, expresstitle and code strings, plus an
 * UrlexpressBean with the tracking state and its traces. The whole tree from the row down is
 * Serializable, but ContentBean and the outer class are not.
 */
package com.briravio.wmlib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the member's exchange records, each with its shipping data.
 */
public class CovertRecordBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        /**
         * total is an int but pageid is a string here, unlike the other list beans, where both are
         * ints; a missing total reads 0 and a missing pageid reads null.
         */
        private int total;
        private String pageid;
        private List<RslistBean> rslist;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getPageid() {
            return pageid;
        }

        public void setPageid(String pageid) {
            this.pageid = pageid;
        }

        public List<RslistBean> getRslist() {
            return rslist;
        }

        public void setRslist(List<RslistBean> rslist) {
            this.rslist = rslist;
        }

        /**
         * One exchange; Serializable, with its nested beans, because the logistics screen
         * receives it in an Intent.
         */
        public static class RslistBean implements Serializable {
            /**
             * Every row field is a string, so numbers such as credits arrive as text and need
             * parsing before any arithmetic.
             */
            private String title;
            private String thumb;
            private String productsnums;
            private String credits;
            private String dateline;
            private String expresstitle;
            private String code;
            /**
             * Null until set, for example when a reply has no tracking object, so check it before
             * calling getState or getTraces.
             */
            private UrlexpressBean urlexpress;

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

            public String getProductsnums() {
                return productsnums;
            }

            public void setProductsnums(String productsnums) {
                this.productsnums = productsnums;
            }

            public String getCredits() {
                return credits;
            }

            public void setCredits(String credits) {
                this.credits = credits;
            }

            public String getDateline() {
                return dateline;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }

            public String getExpresstitle() {
                return expresstitle;
            }

            public void setExpresstitle(String expresstitle) {
                this.expresstitle = expresstitle;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public UrlexpressBean getUrlexpress() {
                return urlexpress;
            }

            public void setUrlexpress(UrlexpressBean urlexpress) {
                this.urlexpress = urlexpress;
            }

            /**
             * Courier tracking: state "3" means signed for; traces oldest first.
             */
            public static class UrlexpressBean implements Serializable {
                /**
                 * Held as a string, so the signed-for check is a string comparison with "3", not a
                 * number test; null matches nothing.
                 */
                private String state;
                /**
                 * Because traces are oldest first, the latest position is the last element; with
                 * three traces it is traces.get(2).
                 */
                private List<TracesBean> traces;

                public String getState() {
                    return state;
                }

                public void setState(String state) {
                    this.state = state;
                }

                public List<TracesBean> getTraces() {
                    return traces;
                }

                public void setTraces(List<TracesBean> traces) {
                    this.traces = traces;
                }

                /**
                 * Must stay Serializable like its parents, or writing the row into an Intent as a
                 * Serializable throws during serialization.
                 */
                public static class TracesBean implements Serializable {
                    /**
                     * Both values are kept as the text the tracking data gives; nothing here
                     * parses acceptTime.
                     */
                    private String acceptTime;
                    private String acceptStation;

                    public String getAcceptTime() {
                        return acceptTime;
                    }

                    public void setAcceptTime(String acceptTime) {
                        this.acceptTime = acceptTime;
                    }

                    public String getAcceptStation() {
                        return acceptStation;
                    }

                    public void setAcceptStation(String acceptStation) {
                        this.acceptStation = acceptStation;
                    }
                }
            }
        }
    }
}
