/*
 * Carries the tab list as content entries, each pairing a shown title with the identifier used to
 * request that tab's page; VSTableBean extends this class unchanged, so both tab sets share
 * ContentBean.
 */
package com.briravio.wmlib.bean;

import java.util.List;

/**
 * A list of tab titles: each with the identifier its page loads by.
 */
public class TitleBeanResp {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {
        private String identifier;
        private String title;

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
