/*
 * Keeps process-wide state about the current order in a lazily created singleton. The state is an
 * observable in-order flag plus the count, big type and pd flag of the current order, which the
 * take-order presenter writes after a real-time order is accepted. isCalOrder and isPdOrder
 * classify a bigType and pdFlag pair passed in by the caller and read none of the stored fields.
 */
package com.quaralix.eludriver.order;

import android.databinding.ObservableBoolean;

public class OrderState {

    private static OrderState instance;
    private OrderState(){}

    /**
     * The outer null test avoids locking once the instance exists, and the inner test stops two
     * threads that both passed the outer test from each creating one.
     */
    public static OrderState getInstance(){
        if (instance==null){
            synchronized (OrderState.class){
                if (instance==null){
                    instance=new OrderState();
                }
            }

        }
        return instance;
    }

    /**
     * Held as an ObservableBoolean so data-bound views can react; getmIsInOrder, isInOrder and
     * setIsInOrder all work on this same object.
     */
    private ObservableBoolean inOrder = new ObservableBoolean(false);

    /**
     * Starts at 0; each accepted real-time order toggles it, so 0 or 2 becomes 1 and 1 becomes 2.
     */
    private int curOrderCount;
    private int curOrderBigType;
    private boolean curOrderPd;




    //是否在订单中
    public ObservableBoolean getmIsInOrder(){
        return inOrder;
    }

    public boolean isInOrder() {
        return inOrder.get();
    }

    public void setIsInOrder(boolean isInOrder) {
        this.inOrder.set(isInOrder);
    }

    public int getCurOrderCount() {
        return curOrderCount;
    }

    public void setCurOrderCount(int curOrderCount) {
        this.curOrderCount = curOrderCount;
    }

    public  int getCurOrderBigType() {
        return curOrderBigType;
    }

    public void setCurOrderBigType(int curOrderBigType) {
        this.curOrderBigType = curOrderBigType;
    }

    public  boolean  isCurOrderPd() {
        return curOrderPd;
    }

    public void setCurOrderPd(boolean curOrderPd) {
        this.curOrderPd = curOrderPd;
    }

    //是否为计价订单
    public  boolean isCalOrder(int bigType,boolean pdFlag){
        // bigType 1 or 2 gives true, and 4 gives true only without pdFlag, e.g. (4,false) is true
        // and (4,true) is false; every other value gives false.
        switch (bigType){
            case 1:
            case 2:
                return true;
            case 4:
                return !pdFlag;
            case 3:
            case 6:
            case 7:
            default:
                return false;
        }
    }
    //是否为派单订单
    public  boolean isPdOrder(int bigType,boolean pdFlag){
        // Only 4 and 6 can give true, and only when pdFlag is set, so for bigType 4 exactly one of
        // isCalOrder and isPdOrder is true.
        switch (bigType){
            case 1:
            case 2:
            case 3:
            case 7:
                return false;
            case 4:
            case 6:
                return pdFlag;
            default:
                return false;
        }
    }
}
