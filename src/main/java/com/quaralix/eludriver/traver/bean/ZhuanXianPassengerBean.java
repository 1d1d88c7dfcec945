/*
 * Holds one passenger on a dedicated line: id, name, head count, fare, seat kind and contact
 * details, filled from the JSON keys named in @JsonField. Unlike TraverPassengerBean, it takes the
 * head count from the key people and the seat kind from a boolean under type, and its id and name
 * setters also raise changes. Only the head portrait setter stores its value without notifying
 * bound views.
 */
package com.quaralix.eludriver.traver.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

/**
 * 专线乘客
 * notifyPropertyChanged 的参数为数据绑定的属性id
 */
public class ZhuanXianPassengerBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    @JsonField("id")
    private int id;
    @JsonField("name")
    private String name;
    @JsonField("people")
    private int people;
    @JsonField("amount")
    private double amount;
    /**
     * Stored as a boolean, not the int pd of the trip passenger, so code that handles both
     * passenger kinds must branch on which bean it holds.
     */
    @JsonField("type")
    private boolean type;//true 拼车
    @JsonField("headPortrait")
    private String headPortrait;
    @JsonField("phone")
    private String phone;//加密

    public ZhuanXianPassengerBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
        notifyPropertyChanged(49);//id
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(67);//name
    }

    public int getPeople() {
        return people;
    }

    public void setPeople(int people) {
        this.people = people;
        // Raises its own id, distinct from peopleNum's, because the property name differs.
        notifyPropertyChanged(95);//people
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
        notifyPropertyChanged(4);//amount
    }

    /**
     * Data binding resolves a boolean property named type through this is-prefixed getter, so
     * renaming it to getType changes how the layout must refer to it.
     */
    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
        notifyPropertyChanged(158);//type
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        // Raises no change, so the avatar must be set before binding to show.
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
        return "ZhuanXianPassengerBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", people=" + people +
                ", amount=" + amount +
                ", type=" + type +
                ", headPortrait='" + headPortrait + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
