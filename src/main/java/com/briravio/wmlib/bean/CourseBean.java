/*
 * Holds one page of the course tab. newslist carries hd_list and rs_lists, both lists of
 * NewsListBean subclasses, plus the page number and total. HdListBean adds nothing to its parent,
 * while RsListsBean adds a video string. ItemCourseAdapter reads the thumb and title of rs_lists
 * rows.
 */
package com.briravio.wmlib.bean;

import java.util.List;

/**
 * One page of the course tab: banner items and course items, both inside newslist.
 */
public class CourseBean {

    private NewslistBean newslist;

    public NewslistBean getNewslist() {
        return newslist;
    }

    public void setNewslist(NewslistBean newslist) {
        this.newslist = newslist;
    }

    public static class NewslistBean {
        private List<HdListBean> hd_list;
        private int pageid;
        /**
         * Primitive ints, so a missing key reads as 0 rather than null.
         */
        private int total;
        private List<RsListsBean> rs_lists;

        public List<HdListBean> getHd_list() {
            return hd_list;
        }

        public void setHd_list(List<HdListBean> hd_list) {
            this.hd_list = hd_list;
        }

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

        public List<RsListsBean> getRs_lists() {
            return rs_lists;
        }

        public void setRs_lists(List<RsListsBean> rs_lists) {
            this.rs_lists = rs_lists;
        }

        /**
         * An empty subclass, so this list has its own element type while sharing every field of
         * NewsListBean.
         */
        public static class HdListBean extends NewsListBean {
        }

        public static class RsListsBean extends NewsListBean {
            private String video;

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }
        }
    }
}
