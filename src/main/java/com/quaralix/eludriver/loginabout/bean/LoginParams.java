/*
 * Holds the username and password, mapped to JSON keys of the same names. Values set through the
 * setters raise a data-binding change notification so bound views see them; the two-argument
 * constructor assigns the fields directly and notifies nothing.
 */
package com.quaralix.eludriver.loginabout.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

/**
 * 登录表单：手机号和密码，双向绑定在登录页上
 * notifyPropertyChanged 的参数为数据绑定的属性id
 */
public class LoginParams extends BaseBean {
    private static final long serialVersionUID = 1L;

    @JsonField("username")
    private String username;//手机号
    @JsonField("password")
    private String password;//密码

    public LoginParams() {
    }

    public LoginParams(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Notifies on every call, even when the new value equals the old one.
     */
    public void setUsername(String username) {
        this.username = username;
        notifyPropertyChanged(162);//username
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(89);//password
    }

    @Override
    public String toString() {
        return "LoginParams{" +
                "username='" + username + '\'' +
                ", password='" + password + '\'' +
                '}';
    }
}
