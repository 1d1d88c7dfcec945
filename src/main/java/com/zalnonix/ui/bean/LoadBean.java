package com.zalnonix.ui.bean;

import android.graphics.drawable.Drawable;

/**
 * Loading page settings: the message and the image (an animation) shown while loading.
 */
public class LoadBean extends BaseBean {

    private String msg;
    private Drawable img;

    public LoadBean(String msg, Drawable img) {
        this.msg = msg;
        this.img = img;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
        // 66 is the binding id of "msg".
        notifyPropertyChanged(66);
    }

    public Drawable getImg() {
        return img;
    }

    public void setImg(Drawable img) {
        this.img = img;
        // 50 is the binding id of "img".
        notifyPropertyChanged(50);
    }
}
