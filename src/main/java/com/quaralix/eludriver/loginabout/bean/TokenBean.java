/*
 * Holds a token and a secret mapped from JSON keys of the same names. Unlike LoginParams, its
 * setters raise no change notification, and both fields stay null until set.
 */
package com.quaralix.eludriver.loginabout.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

/**
 * 登录返回的token和secret
 */
public class TokenBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    @JsonField("token")
    private String token;
    @JsonField("secret")
    private String secret;

    public TokenBean() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    @Override
    public String toString() {
        return "TokenBean{" +
                "token='" + token + '\'' +
                ", secret='" + secret + '\'' +
                '}';
    }
}
