/*
 * Fee breakdown of an order, read from JSON through the @JsonField keys and Serializable so the
 * whole object can be serialized and restored. Each JSON-backed field has a getter and a setter,
 * and each setter calls notifyPropertyChanged with its own fixed id so observers of that id see
 * the new value. totalAmountShowInArrived has no @JsonField and is set locally. No method sums or
 * checks the parts, so totalAmount and the parts are independent values.
 */
package com.quaralix.eludriver.order.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

import java.io.Serializable;

/**
 * 订单金额信息
 *
 */
public class OrderAmount extends BaseBean implements Serializable {

    /**
     * Fixed so that serialized instances stay compatible; changing it makes previously serialized
     * data fail to deserialize.
     */
    private static final long serialVersionUID = -8597756361044039899L;

    /**
     * The annotation string, not the Java field name, is the JSON key, so a field can be renamed
     * without changing the key as long as the annotation stays the same.
     */
    @JsonField("name")
    private String name;  // 扣款类型名
    @JsonField("typeId")
    private int typeId;  // 扣款类型id
    /**
     * Amounts are plain doubles, so any sum of them can carry binary rounding; for example 0.1 +
     * 0.2 gives 0.30000000000000004, which should be rounded before display or comparison.
     */
    @JsonField("totalAmount")
    private double totalAmount;  // 应付
    @JsonField("baseAmount")
    private double baseAmount;  // 起步价
    @JsonField("distanceAmount")
    private double distanceAmount; // 应付里程费
    @JsonField("waitAmount")
    private double waitAmount; // 等待费
    @JsonField("timeAmount")
    private double timeAmount; // 时间费
    @JsonField("amountMinusCoupon")
    private double amountMinusCoupon;  // 扣除优惠后的金额
    @JsonField("nightAmount")
    private double nightAmount; // 夜间费
    @JsonField("peakAmount")
    private double peakAmount;
    @JsonField("superDistanceAmount")
    private double superDistanceAmount; // 超距费
    @JsonField("cancelAmount")
    private double cancelAmount;   // 违约金
    @JsonField("roadTollFee")
    private double roadTollFee; // 路桥费
    @JsonField("remoteFee")
    private double remoteFee;
    @JsonField("otherFees")
    private double otherFees; // 其他费用
    @JsonField("taxiAmount")
    private double taxiAmount; // 计价器金额

    private double totalAmountShowInArrived;// 到达界面显示的总价

    public OrderAmount() {
    }

    /**
     * Arguments follow the field declaration order, from name through taxiAmount.
     * totalAmountShowInArrived is not taken and stays 0. Fields are assigned directly, so no
     * change notification is sent.
     */
    public OrderAmount(String name, int typeId, double totalAmount, double baseAmount, double distanceAmount, double waitAmount, double timeAmount, double amountMinusCoupon, double nightAmount, double peakAmount, double superDistanceAmount, double cancelAmount, double roadTollFee, double remoteFee, double otherFees, double taxiAmount) {
        this.name = name;
        this.typeId = typeId;
        this.totalAmount = totalAmount;
        this.baseAmount = baseAmount;
        this.distanceAmount = distanceAmount;
        this.waitAmount = waitAmount;
        this.timeAmount = timeAmount;
        this.amountMinusCoupon = amountMinusCoupon;
        this.nightAmount = nightAmount;
        this.peakAmount = peakAmount;
        this.superDistanceAmount = superDistanceAmount;
        this.cancelAmount = cancelAmount;
        this.roadTollFee = roadTollFee;
        this.remoteFee = remoteFee;
        this.otherFees = otherFees;
        this.taxiAmount = taxiAmount;
    }

    public double getTotalAmountShowInArrived() {
        return totalAmountShowInArrived;
    }

    /**
     * Notifies its own id, separate from the one used by setTotalAmount, so updating one total
     * leaves observers of the other untouched.
     */
    public void setTotalAmountShowInArrived(double totalAmountShowInArrived) {
        this.totalAmountShowInArrived = totalAmountShowInArrived;
        notifyPropertyChanged(153);
    }

    // taxiAmount
    public double getTaxiAmount() {
        return taxiAmount;
    }

    /**
     * Stores the meter amount as given, with no range check; an AmountListener callback supplies
     * only positive values, but any other caller may pass zero or a negative value.
     */
    public void setTaxiAmount(double taxiAmount) {
        this.taxiAmount = taxiAmount;
        notifyPropertyChanged(142);
    }

    // typeName
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(67);
    }

    // typeID
    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
        notifyPropertyChanged(159);
    }

    // totalAmount
    public double getTotalAmount() {
        return totalAmount;
    }

    /**
     * Changes only totalAmount; amountMinusCoupon and totalAmountShowInArrived are not recomputed,
     * so a caller that wants them consistent must set each one itself.
     */
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
        notifyPropertyChanged(152);
    }

    // baseAmount
    public double getBaseAmount() {
        return baseAmount;
    }

    public void setBaseAmount(double baseAmount) {
        this.baseAmount = baseAmount;
        notifyPropertyChanged(11);
    }

    // distanceAmount
    public double getDistanceAmount() {
        return distanceAmount;
    }

    public void setDistanceAmount(double distanceAmount) {
        this.distanceAmount = distanceAmount;
        notifyPropertyChanged(38);
    }

    // waitAmount
    public double getWaitAmount() {
        return waitAmount;
    }

    public void setWaitAmount(double waitAmount) {
        this.waitAmount = waitAmount;
        notifyPropertyChanged(167);
    }

    // timeAmount
    public double getTimeAmount() {
        return timeAmount;
    }

    public void setTimeAmount(double timeAmount) {
        this.timeAmount = timeAmount;
        notifyPropertyChanged(144);
    }

    // amountMinusCoupon
    public double getAmountMinusCoupon() {
        return amountMinusCoupon;
    }

    /**
     * Stored independently of totalAmount and any coupon; no deduction is calculated here, and the
     * class does not keep this value at or below totalAmount.
     */
    public void setAmountMinusCoupon(double amountMinusCoupon) {
        this.amountMinusCoupon = amountMinusCoupon;
        notifyPropertyChanged(5);
    }

    // nightAmount
    public double getNightAmount() {
        return nightAmount;
    }

    public void setNightAmount(double nightAmount) {
        this.nightAmount = nightAmount;
        notifyPropertyChanged(73);
    }

    // peakAmount
    public double getPeakAmount() {
        return peakAmount;
    }

    public void setPeakAmount(double peakAmount) {
        this.peakAmount = peakAmount;
        notifyPropertyChanged(94);
    }

    // superDistanceAmount
    public double getSuperDistanceAmount() {
        return superDistanceAmount;
    }

    public void setSuperDistanceAmount(double superDistanceAmount) {
        this.superDistanceAmount = superDistanceAmount;
        notifyPropertyChanged(141);
    }

    // cancelAmount
    public double getCancelAmount() {
        return cancelAmount;
    }

    public void setCancelAmount(double cancelAmount) {
        this.cancelAmount = cancelAmount;
        notifyPropertyChanged(16);
    }

    // roadTollFee
    public double getRoadTollFee() {
        return roadTollFee;
    }

    public void setRoadTollFee(double roadTollFee) {
        this.roadTollFee = roadTollFee;
        notifyPropertyChanged(122);
    }

    // remoteFee
    public double getRemoteFee() {
        return remoteFee;
    }

    public void setRemoteFee(double remoteFee) {
        this.remoteFee = remoteFee;
        notifyPropertyChanged(116);
    }

    // otherFees
    public double getOtherFees() {
        return otherFees;
    }

    public void setOtherFees(double otherFees) {
        this.otherFees = otherFees;
        notifyPropertyChanged(86);
    }

    @Override
    public String toString() {
        return "OrderAmount{" +
                "name='" + name + '\'' +
                ", typeId=" + typeId +
                ", totalAmount=" + totalAmount +
                ", baseAmount=" + baseAmount +
                ", distanceAmount=" + distanceAmount +
                ", waitAmount=" + waitAmount +
                ", timeAmount=" + timeAmount +
                ", amountMinusCoupon=" + amountMinusCoupon +
                ", nightAmount=" + nightAmount +
                ", peakAmount=" + peakAmount +
                ", superDistanceAmount=" + superDistanceAmount +
                ", cancelAmount=" + cancelAmount +
                ", roadTollFee=" + roadTollFee +
                ", remoteFee=" + remoteFee +
                ", otherFees=" + otherFees +
                '}';
    }
}
