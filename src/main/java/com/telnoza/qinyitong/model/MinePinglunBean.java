package com.telnoza.qinyitong.model;

import java.util.List;

/**
 * The comments and likes on the user's posts, each entry a list whose first element is shown.
 */
public class MinePinglunBean {
    private List<List<CommentsBean>> comments;
    private List<List<HitsBean>> hits;

    public List<List<CommentsBean>> getComments() {
        return comments;
    }

    public List<List<HitsBean>> getHits() {
        return hits;
    }

    public static class CommentsBean {
        private String nickname;
        private String avatar;
        private String content;
        private String create_time;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }

    /** A like shows the same things as a comment: who, what they liked, when. */
    public static class HitsBean extends CommentsBean {
    }
}
