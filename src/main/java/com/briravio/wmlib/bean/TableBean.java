/*
 * Holds one home-tab page as three parts that callers read separately: a paged news list, banner
 * items that carry a formatted day, and shortcut grid items. Only the grid item type supports Java
 * serialization. It writes its inherited fields itself as a string array and reads them back in
 * the same order.
 */
package com.briravio.wmlib.bean;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * One page of a home tab: the news page, the banner items and the shortcut grid.
 */
public class TableBean {

    private NewslistBean newslist;
    private List<HdsListBean> hds_list;
    private List<NewxmlbListArrBean> newxmlbList_arr;

    public NewslistBean getNewslist() {
        return newslist;
    }

    public void setNewslist(NewslistBean newslist) {
        this.newslist = newslist;
    }

    public List<HdsListBean> getHds_list() {
        return hds_list;
    }

    public void setHds_list(List<HdsListBean> hds_list) {
        this.hds_list = hds_list;
    }

    public List<NewxmlbListArrBean> getNewxmlbList_arr() {
        return newxmlbList_arr;
    }

    public void setNewxmlbList_arr(List<NewxmlbListArrBean> newxmlbList_arr) {
        this.newxmlbList_arr = newxmlbList_arr;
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

        /**
         * Adds nothing to NewsListBean; it only gives the news rows their own nested type.
         */
        public static class RsListsBean extends NewsListBean {
        }
    }

    /**
     * Banner item; date is the formatted day.
     */
    public static class HdsListBean extends NewsListBean {
        private String date;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    /**
     * Shortcut grid item, the same fields as NewTeamBuildingBean. That class is not Serializable,
     * so its fields are written here by hand.
     */
    public static class NewxmlbListArrBean extends NewTeamBuildingBean implements Serializable {

        /**
         * Writes the class's own fields (it declares none), then the six inherited values as one
         * String array in the order title, thumb, projectlink, projectid, projectmarks, linkout;
         * readObject depends on that exact order.
         */
        private void writeObject(ObjectOutputStream out) throws IOException {
            out.defaultWriteObject();
            out.writeObject(new String[]{getTitle(), getThumb(), getProjectlink(), getProjectid(),
                    getProjectmarks(), getLinkout()});
        }

        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            // Deserialization runs the superclass's no-arg constructor, so the inherited fields
            // hold only what it sets until the array below fills them; a field added to
            // NewTeamBuildingBean is lost unless both methods are extended.
            in.defaultReadObject();
            String[] f = (String[]) in.readObject();
            setTitle(f[0]);
            setThumb(f[1]);
            setProjectlink(f[2]);
            setProjectid(f[3]);
            setProjectmarks(f[4]);
            setLinkout(f[5]);
        }
    }
}
