/*
 * Carries one row of a picker list: the constructor fixes the nickname and row kind, the other
 * fields start at their defaults, and firstLetter, infoType and the select flag can be changed
 * afterwards through setters.
 */
package com.telnoza.qinyitong.activity.my.message;

/**
 * A contact row of the group-chat picker (infoType 2), or a letter header row (infoType 1) whose
 * nickname is the letter.
 */
public class ChatRoomMail {
    private int id;
    private String nickname;
    private String avatar;
    /**
     * The constructor does not set this, so it stays null until setFirstLetter is called.
     */
    private String firstLetter;
    private int infoType;
    private boolean select;

    public ChatRoomMail(String nickname, int infoType) {
        this.nickname = nickname;
        this.infoType = infoType;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
