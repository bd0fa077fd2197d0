/*
 * Holds the balance and a list of received payments, each with the payer's avatar, nickname and
 * amount.
 */
package com.telnoza.qinyitong.model.personal;

import java.util.List;

/**
 * The wallet: the balance and the money received, one row per payer.
 */
public class WalletBean {
    /**
     * The balance and each amount are strings; parse them before summing, for example "5.00" and
     * "2.50" to 7.50.
     */
    private String money;
    private List<MoneyListBean> moneyList;

    public String getMoney() {
        return money;
    }

    public List<MoneyListBean> getMoneyList() {
        return moneyList;
    }

    public static class MoneyListBean {
        private String avatar;
        private String nickname;
        private String money;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMoney() {
            return money;
        }
    }
}
