/*
 * A read-only record of one comment. Its author lives in the nested UserinfoBean, which is null
 * unless filled, so read the avatar or nickname only after a null check.
 */
package com.telnoza.qinyitong.model.puku;

/**
 * A comment with its author; is_self is "1" for the signed-in user's own comments.
 */
public class CommentListBean {
    private String id;
    private String content;
    private String create_time;
    /**
     * A string flag: test it with "1".equals(...), which also treats a null value as not the
     * user's own.
     */
    private String is_self;
    private UserinfoBean userinfo;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIs_self() {
        return is_self;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public static class UserinfoBean {
        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
