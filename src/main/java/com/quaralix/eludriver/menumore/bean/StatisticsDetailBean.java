/*
 * Holds the figures for the statistics page: six per-type share values and an overall one, all
 * doubles, plus an int order count, each read from the JSON key spelled like its field. Values
 * arrive as sent; the bean does not compute them or check that they add up. The getter and setter
 * for aLLs use the name ALLs.
 */
package com.quaralix.eludriver.menumore.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

/**
 * 各类订单占比（统计页），aLLs 为全部订单的占比，绑定里直接读该字段
 */
public class StatisticsDetailBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    @JsonField("dj")
    private double dj;//代驾
    @JsonField("zc")
    private double zc;//专车
    @JsonField("zx")
    private double zx;//专线
    @JsonField("sfc")
    private double sfc;//顺风车
    @JsonField("czc")
    private double czc;//出租车
    @JsonField("kc")
    private double kc;//快车
    /**
     * Keep this field public: the binding reads it by name rather than through getALLs.
     */
    @JsonField("aLLs")
    public double aLLs;//全部
    /**
     * A whole count of orders, while the fields above are fractional shares, so it is not on the
     * same scale as them.
     */
    @JsonField("count")
    private int count;//订单数

    public StatisticsDetailBean() {
    }

    public double getDj() {
        return dj;
    }

    public void setDj(double dj) {
        this.dj = dj;
    }

    public double getZc() {
        return zc;
    }

    public void setZc(double zc) {
        this.zc = zc;
    }

    public double getZx() {
        return zx;
    }

    public void setZx(double zx) {
        this.zx = zx;
    }

    public double getSfc() {
        return sfc;
    }

    public void setSfc(double sfc) {
        this.sfc = sfc;
    }

    public double getCzc() {
        return czc;
    }

    public void setCzc(double czc) {
        this.czc = czc;
    }

    public double getKc() {
        return kc;
    }

    public void setKc(double kc) {
        this.kc = kc;
    }

    public double getALLs() {
        return aLLs;
    }

    public void setALLs(double aLLs) {
        this.aLLs = aLLs;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "StatisticsDetailBean{" +
                "dj=" + dj +
                ", zc=" + zc +
                ", zx=" + zx +
                ", sfc=" + sfc +
                ", czc=" + czc +
                ", kc=" + kc +
                ", aLLs=" + aLLs +
                ", count=" + count +
                '}';
    }
}
