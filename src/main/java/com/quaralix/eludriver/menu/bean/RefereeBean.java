/*
 * Holds the profile fields of a referrer or referred user: avatar, phone, nickname and real name.
 * Each field is mapped by @JsonField to the key of the same name. Getters return the stored value.
 * Each setter stores the value and then calls notifyPropertyChanged with its own fixed id, so
 * observers of that one property hear of the change.
 */
package com.quaralix.eludriver.menu.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

/**
 * 推荐人及被推荐人局部的bean
 */
public class RefereeBean extends BaseBean{

    @JsonField("head_portrait")
    private String head_portrait;
    @JsonField("phone")
    private String phone;
    @JsonField("nick_name")
    private String nick_name;
    @JsonField("real_name")
    private String real_name;

    public RefereeBean() {
    }


    /**
     * Sets all four fields directly and fires no change notifications, so it fits building a bean
     * before anything observes it.
     */
    public RefereeBean(String head_portrait, String phone, String nick_name, String real_name) {
        this.head_portrait = head_portrait;
        this.phone = phone;
        this.nick_name = nick_name;
        this.real_name = real_name;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
        notifyPropertyChanged(48);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(97);
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
        notifyPropertyChanged(72);
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
        notifyPropertyChanged(111);
    }

    @Override
    public String toString() {
        return "RefereeBean{" +
                "head_portrait='" + head_portrait + '\'' +
                ", phone='" + phone + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", real_name='" + real_name + '\'' +
                '}';
    }
}
