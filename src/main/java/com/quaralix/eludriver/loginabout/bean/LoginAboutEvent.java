/*
 * Carries one int, position, as an event payload; the no-arg constructor leaves it at 0, and the
 * setter lets an instance be reused.
 */
package com.quaralix.eludriver.loginabout.bean;

/**
 * 切换登录页与重置密码页的事件，position 为页码
 */
public class LoginAboutEvent {
    private int position;

    public LoginAboutEvent() {
    }

    public LoginAboutEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
