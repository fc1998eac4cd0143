package com.briravio.wmlib.bean;

/**
 * The stock left of a goods item after an exchange.
 */
public class RefreshGoodsListMsg {

    private String leaveNum;

    public RefreshGoodsListMsg(String leaveNum) {
        this.leaveNum = leaveNum;
    }

    public String getLeaveNum() {
        return leaveNum;
    }
}
