/*
 * Describes one town and its stations in two stages: title and datalinks come first, and children
 * stays null until setChildren stores the stations once they are loaded.
 */
package com.briravio.wmlib.bean;

import java.util.List;

/**
 * A town group: its title, the link that lists its stations and, once loaded, those stations.
 */
public class TownListBean {

    private String title;
    private String datalinks;
    /**
     * Null until set, so code that reads it before the stations arrive must handle null; each
     * child pairs a station id with its title.
     */
    private List<ChildrenBean> children;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDatalinks() {
        return datalinks;
    }

    public void setDatalinks(String datalinks) {
        this.datalinks = datalinks;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public static class ChildrenBean {
        private String id;
        private String title;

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
    }
}
