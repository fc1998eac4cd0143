package com.briravio.wmlib.bean;

import java.util.List;

/**
 * One page of the activity news list.
 */
public class NewsActivityBean {

    private NewslistBean newslist;

    public NewslistBean getNewslist() {
        return newslist;
    }

    public void setNewslist(NewslistBean newslist) {
        this.newslist = newslist;
    }

    public static class NewslistBean {
        private String pageid;
        private int total;
        private List<RsListsBean> rs_lists;

        public String getPageid() {
            return pageid;
        }

        public void setPageid(String pageid) {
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

        public static class RsListsBean extends NewsListBean {
        }
    }
}
