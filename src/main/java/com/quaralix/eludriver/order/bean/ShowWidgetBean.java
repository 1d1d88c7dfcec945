/*
 * Three observable visibility flags, one for the order fee panel, one for navigation to the start
 * point and one for navigation to the destination. The one constructor requires all three, so
 * every instance starts with explicit values. Each setter stores its flag and notifies its own
 * fixed id. Nothing here keeps the flags mutually exclusive, so any mix of true and false is
 * allowed.
 */
package com.quaralix.eludriver.order.bean;

import com.zalnonix.ui.bean.BaseBean;

/**
 * 显示／隐藏控件
 *
 */
public class ShowWidgetBean extends BaseBean {

    boolean showOrderFee;// 订单信息
    boolean showNavi2Start;// 导航到出发地
    boolean showNavi;// 导航到目的地

    /**
     * No no-argument constructor exists, so code that creates this bean through one cannot be used
     * with it.
     */
    public ShowWidgetBean(boolean showOrderFee, boolean showNavi2Start, boolean showNavi) {
        this.showOrderFee = showOrderFee;
        this.showNavi2Start = showNavi2Start;
        this.showNavi = showNavi;
    }

    public boolean isShowOrderFee() {
        return showOrderFee;
    }

    /**
     * Notifies even when the new value equals the old one, so observers of that id are called on
     * every set.
     */
    public void setShowOrderFee(boolean showOrderFee) {
        this.showOrderFee = showOrderFee;
        notifyPropertyChanged(130);
    }

    public boolean isShowNavi2Start() {
        return showNavi2Start;
    }

    public void setShowNavi2Start(boolean showNavi2Start) {
        this.showNavi2Start = showNavi2Start;
        notifyPropertyChanged(129);
    }

    public boolean isShowNavi() {
        return showNavi;
    }

    public void setShowNavi(boolean showNavi) {
        this.showNavi = showNavi;
        notifyPropertyChanged(128);
    }

    @Override
    public String toString() {
        return "ShowWidgetBean{" +
                "showOrderFee=" + showOrderFee +
                ", showNavi2Start=" + showNavi2Start +
                ", showNavi=" + showNavi +
                '}';
    }
}
