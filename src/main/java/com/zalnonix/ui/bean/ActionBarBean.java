package com.zalnonix.ui.bean;

import android.graphics.drawable.Drawable;

/**
 * Title bar settings: a title, a left icon, a right icon and a right text. Each setter reports
 * its property so a bound title bar follows the change.
 */
public class ActionBarBean extends BaseBean {

    private String title;
    private Drawable left;
    private Drawable right;
    private String rightTv;

    public ActionBarBean(String title, Drawable left, Drawable right) {
        this.title = title;
        this.left = left;
        this.right = right;
    }

    public ActionBarBean(String title, Drawable left, String rightTv, Drawable right) {
        this.title = title;
        this.left = left;
        this.rightTv = rightTv;
        this.right = right;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // 150 is the binding id of "title".
        notifyPropertyChanged(150);
    }

    public Drawable getLeft() {
        return left;
    }

    public void setLeft(Drawable left) {
        this.left = left;
        // 57 is the binding id of "left".
        notifyPropertyChanged(57);
    }

    public Drawable getRight() {
        return right;
    }

    public void setRight(Drawable right) {
        this.right = right;
        // 120 is the binding id of "right".
        notifyPropertyChanged(120);
    }

    public String getRightTv() {
        return rightTv;
    }

    public void setRightTv(String rightTv) {
        this.rightTv = rightTv;
        // 121 is the binding id of "rightTv".
        notifyPropertyChanged(121);
    }
}
