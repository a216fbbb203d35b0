/*
 * Holds one event for EventCenter: the id is fixed at construction and every other field is set
 * afterwards through setters, keeping its default of 0, null or false until then.
 */
package com.ralredor.lovebirds.util;

/**
 * 通过 EventCenter 分发的消息。id 是单个位的事件号，type 为结果码，其余字段随事件携带数据
 */
public class EventMessage {
    /**
     * Compared by bitwise AND against listener masks, so an id with several bits set would reach
     * listeners of any one of those bits.
     */
    private long id;
    private int type;
    private Object extra;
    private Object data;
    private String text;
    private long time;
    private boolean flag;

    public EventMessage(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
