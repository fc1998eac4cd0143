/*
 * Holds one page of the points mall. point is the member's balance as text. content gives the page
 * number, total and goods rows. intergralslideList_arr lists the banner slides that
 * GoodsBannerViewHolder binds. Goods rows are Serializable; the slide class is not.
 */
package com.briravio.wmlib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the points mall: the member's points (or "请先登录"), the banner slides and the goods.
 */
public class GoodsListbean {

    /**
     * A string rather than a number because it can hold the login prompt instead of a balance;
     * rule that out before parsing it.
     */
    private String point;
    private ContentBean content;
    /**
     * Null until set, so a page without slides may leave it null rather than empty.
     */
    private List<IntergralslideListArrBean> intergralslideList_arr;

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public List<IntergralslideListArrBean> getIntergralslideList_arr() {
        return intergralslideList_arr;
    }

    public void setIntergralslideList_arr(List<IntergralslideListArrBean> intergralslideList_arr) {
        this.intergralslideList_arr = intergralslideList_arr;
    }

    public static class ContentBean {
        private int pageid;
        /**
         * Primitive ints, so an absent key reads 0 rather than null.
         */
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
         * One goods item; Serializable because the detail and order screens receive it in Intents.
         * credits and commoditynums are integer strings.
         */
        public static class RslistBean implements Serializable {
            private String id;
            private String title;
            /**
             * Integer text, so Integer.parseInt("120") gives 120; a null or blank value makes
             * parseInt throw, so check it first.
             */
            private String credits;
            /**
             * Kept as text with no stated format, unlike credits; nothing here parses it.
             */
            private String originalprice;
            private String cuttime;
            /**
             * Also integer text, so "5" parses to 5; compare it with another count only after
             * parsing, since as text "10" sorts before "9".
             */
            private String commoditynums;
            private String unit;
            private String url;
            /**
             * Null until set, so check it before reading its size or elements.
             */
            private List<String> pictures;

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

            public String getCredits() {
                return credits;
            }

            public void setCredits(String credits) {
                this.credits = credits;
            }

            public String getOriginalprice() {
                return originalprice;
            }

            public void setOriginalprice(String originalprice) {
                this.originalprice = originalprice;
            }

            public String getCuttime() {
                return cuttime;
            }

            public void setCuttime(String cuttime) {
                this.cuttime = cuttime;
            }

            public String getCommoditynums() {
                return commoditynums;
            }

            public void setCommoditynums(String commoditynums) {
                this.commoditynums = commoditynums;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public List<String> getPictures() {
                return pictures;
            }

            public void setPictures(List<String> pictures) {
                this.pictures = pictures;
            }
        }
    }

    /**
     * Banner slide: image, title and the page it links to.
     */
    public static class IntergralslideListArrBean {
        /**
         * title and url are passed to WebviewActivity as extras when a slide is tapped, and thumb
         * is loaded into the banner image.
         */
        private String title;
        private String thumb;
        private String url;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
