/*
 * Holds one push message as four JSON-mapped fields: a long id, an int title, an int push type and
 * string content. The full constructor or the setters fill it. The no-argument constructor leaves
 * the numbers at zero and content null. toString prints all four fields.
 */
package com.quaralix.eludriver.order.pushManager;

import com.zalnonix.http.JsonField;

/**
 * @des 自定推送消息
 */


public class PushBean {
    @JsonField("uniquelyId")
    private long uniquelyId;
    /**
     * The title is an int, not text.
     */
    @JsonField("title")
    private int title;
    @JsonField("pushType")
    private int pushType;
    @JsonField("content")
    private String content;

    public PushBean(long uniquelyId, int title, int pushType, String content) {
        this.uniquelyId = uniquelyId;
        this.title = title;
        this.pushType = pushType;
        this.content = content;
    }

    public PushBean() {
    }


    public long getUniquelyId() {
        return uniquelyId;
    }

    public void setUniquelyId(long uniquelyId) {
        this.uniquelyId = uniquelyId;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "PushBean{" +
                "uniquelyId=" + uniquelyId +
                ", title=" + title +
                ", pushType=" + pushType +
                ", content=" + content +
                '}';
    }
}
