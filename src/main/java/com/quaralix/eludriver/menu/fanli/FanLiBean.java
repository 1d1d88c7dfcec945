/*
 * Holds one rebate record read from the JSON keys amount and create_time; each setter stores the
 * value and then notifies observers with its own fixed id.
 */
package com.quaralix.eludriver.menu.fanli;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

public class FanLiBean extends BaseBean{

    @JsonField("amount")
    private double amount;//返利金额

    @JsonField("create_time")
    private String create_time;//返利时间


    public FanLiBean() {
    }

    /**
     * Sets both fields without firing change notifications.
     */
    public FanLiBean(double amount, String create_time) {
        this.amount = amount;
        this.create_time = create_time;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
        notifyPropertyChanged(4);
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * create_time stays the String as received; nothing here parses it into a date.
     */
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
        notifyPropertyChanged(30);
    }

    @Override
    public String toString() {
        return "FanLiBean{" +
                "amount=" + amount +
                ", create_time='" + create_time + '\'' +
                '}';
    }
}
