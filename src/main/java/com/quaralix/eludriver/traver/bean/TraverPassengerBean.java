/*
 * Holds one ride-share passenger as parsed from JSON, each field read under the key its JsonField
 * names through HttpManager's Gson. The setters for peopleNum, amount and phone also call
 * notifyPropertyChanged, while those for nickName, pd and headPortrait do not.
 */
package com.quaralix.eludriver.traver.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

/**
 * 顺风车乘客
 * notifyPropertyChanged 的参数为数据绑定的属性id
 */
public class TraverPassengerBean extends BaseBean {
    /**
     * A fixed id keeps serialized instances readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    @JsonField("nickName")
    private String nickName;
    @JsonField("peopleNum")
    private int peopleNum;
    @JsonField("amount")
    private double amount;
    @JsonField("pd")
    private int pd;
    @JsonField("headPortrait")
    private String headPortrait;
    @JsonField("phone")
    private String phone;//加密

    public TraverPassengerBean() {
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
        // The ids are literal numbers, so they must match the binding ids generated for these
        // properties, or the wrong property is refreshed.
        notifyPropertyChanged(96);//peopleNum
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
        notifyPropertyChanged(4);//amount
    }

    public int getPd() {
        return pd;
    }

    public void setPd(int pd) {
        // With no change notification here, views bound to pd do not refresh from this setter.
        this.pd = pd;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(97);//phone
    }

    @Override
    public String toString() {
        // Prints phone as stored, which the field's note marks as encrypted.
        return "TraverPassengerBean{" +
                "nickName='" + nickName + '\'' +
                ", peopleNum=" + peopleNum +
                ", amount=" + amount +
                ", pd=" + pd +
                ", headPortrait='" + headPortrait + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
