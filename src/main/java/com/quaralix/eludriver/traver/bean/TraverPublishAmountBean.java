/*
 * Holds one set of price figures: seven charge components as doubles, plus the int fields pdFlag
 * and typeId. The values are reached through plain getters and setters. A bean is made either
 * empty, with every field at zero, or filled in one step by the nine-argument constructor, and
 * toString prints every field.
 */
package com.quaralix.eludriver.traver.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

/**
 * Amount breakdown with JSON keys fixed by com.zalnonix.http.JsonField. Setters here only assign and
 * never notify observers, unlike TraverPublishParams, so a bound view keeps showing the old value
 * after a set.
 */
public class TraverPublishAmountBean extends BaseBean {

    /**
     * minAmount : 最低价
     * distanceAmount : 路程费
     * totalAmount : 总金额
     * waitAmount: 等待费
     * timeAmount: 时间费
     * addAmount: 附加费
     */

    @JsonField("baseAmount")
    private double baseAmount;
    /**
     * Every annotation key here is spelled exactly like its field, so a field can be renamed in
     * Java without changing the JSON shape as long as its annotation string stays the same.
     */
    @JsonField("minAmount")
    private double minAmount;
    @JsonField("distanceAmount")
    private double distanceAmount;
    @JsonField("totalAmount")
    private double totalAmount;
    /**
     * pdFlag and typeId are integer fields, not amounts. A key spelled pdFlag also appears in
     * TraverPublishParams.
     */
    @JsonField("pdFlag")
    private int pdFlag;

    @JsonField("waitAmount")
    private double waitAmount;
    @JsonField("typeId")
    private int typeId;
    @JsonField("timeAmount")
    private double timeAmount;
    @JsonField("addAmount")
    private double addAmount;

    /**
     * An empty bean reports 0 or 0.0 for every field, which a caller cannot tell apart from a real
     * zero charge.
     */
    public TraverPublishAmountBean() {
    }

    /**
     * Arguments run baseAmount, minAmount, distanceAmount, totalAmount, pdFlag, waitAmount,
     * typeId, timeAmount, addAmount. Passing a double in the int slots will not compile, but
     * swapping two double arguments compiles silently and mixes up the charges.
     */
    public TraverPublishAmountBean(double baseAmount, double minAmount, double distanceAmount, double totalAmount, int pdFlag, double waitAmount, int typeId, double timeAmount, double addAmount) {
        this.baseAmount = baseAmount;
        this.minAmount = minAmount;
        this.distanceAmount = distanceAmount;
        this.totalAmount = totalAmount;
        this.pdFlag = pdFlag;
        this.waitAmount = waitAmount;
        this.typeId = typeId;
        this.timeAmount = timeAmount;
        this.addAmount = addAmount;
    }

    public double getBaseAmount() {
        return baseAmount;
    }

    public void setBaseAmount(double baseAmount) {
        this.baseAmount = baseAmount;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public double getDistanceAmount() {
        return distanceAmount;
    }

    public void setDistanceAmount(double distanceAmount) {
        this.distanceAmount = distanceAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    /**
     * Stores the figure as given and never recomputes it from the components. With baseAmount 10
     * and distanceAmount 5 set, totalAmount still reads 0 until it is set itself.
     */
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getPdFlag() {
        return pdFlag;
    }

    public void setPdFlag(int pdFlag) {
        this.pdFlag = pdFlag;
    }

    public double getWaitAmount() {
        return waitAmount;
    }

    public void setWaitAmount(double waitAmount) {
        this.waitAmount = waitAmount;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public double getTimeAmount() {
        return timeAmount;
    }

    public void setTimeAmount(double timeAmount) {
        this.timeAmount = timeAmount;
    }

    public double getAddAmount() {
        return addAmount;
    }

    public void setAddAmount(double addAmount) {
        this.addAmount = addAmount;
    }

    /**
     * Uses Java's default double formatting, so 12 prints as 12.0 and 12.5 as 12.5. This is a
     * debug string, not a display format.
     */
    @Override
    public String toString() {
        return "TraverPublishAmountBean{" +
                "baseAmount=" + baseAmount +
                ", minAmount=" + minAmount +
                ", distanceAmount=" + distanceAmount +
                ", totalAmount=" + totalAmount +
                ", pdFlag=" + pdFlag +
                ", waitAmount=" + waitAmount +
                ", typeId=" + typeId +
                ", timeAmount=" + timeAmount +
                ", addAmount=" + addAmount +
                '}';
    }
}
