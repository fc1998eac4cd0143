package com.briravio.wmlib.bean;

/**
 * EventBus message received by every BaseActivity: a code saying what happened and its data
 * (code 153: stock changed, data a RefreshGoodsListMsg).
 */
public class EventMessage {

    private int code;
    private Object data;

    public EventMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
