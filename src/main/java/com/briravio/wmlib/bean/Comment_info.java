/*
 * Holds one page of comments. content wraps the comment rows together with the current page number
 * and the page count. Each TRslist row carries the fullname, alias, avatar, comment and dateline
 * strings.
 */
package com.briravio.wmlib.bean;

import java.util.List;

/**
 * One page of comments on a content item; totalpage is the page count.
 */
public class Comment_info {

    private TContent content;

    public TContent getContent() {
        return content;
    }

    public void setContent(TContent content) {
        this.content = content;
    }

    public static class TContent {
        /**
         * Null until set, unlike the two int fields beside it, so check it before iterating.
         */
        private List<TRslist> rslist;
        /**
         * Primitive ints, so an absent key reads as 0 rather than null, and a totalpage of 0 looks
         * the same as a missing one.
         */
        private int pageid;
        private int totalpage;

        public List<TRslist> getRslist() {
            return rslist;
        }

        public void setRslist(List<TRslist> rslist) {
            this.rslist = rslist;
        }

        public int getPageid() {
            return pageid;
        }

        public void setPageid(int pageid) {
            this.pageid = pageid;
        }

        public int getTotalpage() {
            return totalpage;
        }

        public void setTotalpage(int totalpage) {
            this.totalpage = totalpage;
        }

        /**
         * One comment: the writer's name and avatar, the text and its time.
         */
        public static class TRslist {
            private String fullname;
            /**
             * Both alias and fullname are kept; this bean does not choose which one is shown.
             */
            private String alias;
            private String avatar;
            private String comment;
            /**
             * The time stays as the reply's text; nothing here parses or orders it.
             */
            private String dateline;

            public String getFullname() {
                return fullname;
            }

            public void setFullname(String fullname) {
                this.fullname = fullname;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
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
