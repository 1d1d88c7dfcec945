package com.quaralix.eludriver.db.entity;

/**
 * A push message already handled, kept so that the same message arriving again (JPush and GeTui
 * both deliver it) is dispatched only once.
 */
public class PushIdEntity {
    private Long id;
    private long uniquelyId;//推送消息的唯一id
    private int title;//推送类型
    private long receiveTime;

    public PushIdEntity(Long id, long uniquelyId, int title, long receiveTime) {
        this.id = id;
        this.uniquelyId = uniquelyId;
        this.title = title;
        this.receiveTime = receiveTime;
    }

    public PushIdEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUniquelyId() {
        return this.uniquelyId;
    }

    public void setUniquelyId(long uniquelyId) {
        this.uniquelyId = uniquelyId;
    }

    public int getTitle() {
        return this.title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public long getReceiveTime() {
        return this.receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }
}
