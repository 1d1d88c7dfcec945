/*
 * Observable pair of strings for the trip to the pickup point: the start address and a combined
 * distance-and-time text. Each setter stores its value and notifies its own fixed id.
 */
package com.quaralix.eludriver.order.bean;

import com.zalnonix.ui.bean.BaseBean;

public class NaviToStartBean extends BaseBean {

    /**
     * Public fields can be assigned directly, and that path sends no change notification.
     */
    public String startAddr;
    public String disAndTime;

    public NaviToStartBean() {
    }

    /**
     * Assigns fields directly without notifying observers.
     */
    public NaviToStartBean(String startAddr, String disAndTime) {
        this.startAddr = startAddr;
        this.disAndTime = disAndTime;
    }

    public String getStartAddr() {
        return startAddr;
    }

    public void setStartAddr(String startAddr) {
        this.startAddr = startAddr;
        notifyPropertyChanged(134);
    }

    public String getDisAndTime() {
        return disAndTime;
    }

    public void setDisAndTime(String disAndTime) {
        this.disAndTime = disAndTime;
        notifyPropertyChanged(35);
    }

    @Override
    public String toString() {
        return "NaviToStartBean{" +
                "startAddr='" + startAddr + '\'' +
                ", disAndTime='" + disAndTime + '\'' +
                '}';
    }
}
