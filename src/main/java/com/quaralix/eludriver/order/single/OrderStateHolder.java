/*
 * Process-wide holder of the current order's state: a flag for whether distance should be
 * calculated, the current order id, and a lazily created CalDisEntity. setCurOrderId keeps the
 * entity tagged with the same id, so readers of either see one order.
 */
package com.quaralix.eludriver.order.single;

import com.quaralix.eludriver.db.entity.CalDisEntity;

public class OrderStateHolder {
    private static OrderStateHolder instance = null;

    private OrderStateHolder() {
    }

    /**
     * Lazily creates the single instance; the inner null check stops a second thread that waited
     * on the lock from creating another.
     */
    public static OrderStateHolder getInstance() {
        if (instance == null) {
            synchronized (OrderStateHolder.class) {
                if (instance == null) {
                    instance = new OrderStateHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Starts false and changes only through setNeedCalDistance.
     */
    private boolean needCalDistance;
    private long curOrderId;
    private CalDisEntity calDisEntity;

    public boolean isNeedCalDistance() {
        return needCalDistance;
    }

    public void setNeedCalDistance(boolean needCalDistance) {
        this.needCalDistance = needCalDistance;
    }

    public long getCurOrderId() {
        return curOrderId;
    }

    public void setCurOrderId(long curOrderId) {
        this.curOrderId = curOrderId;
        // Setting the id also stamps it onto the entity, creating the entity first if none exists,
        // so the id and the entity's order id stay in step.
        getmCalDisEntity().setOId(curOrderId);
    }

    public CalDisEntity getmCalDisEntity() {
        if (calDisEntity == null) {
            // Uses the same class lock as getInstance, with the same recheck after the lock is
            // taken.
            synchronized (OrderStateHolder.class) {
                if (calDisEntity == null) {
                    calDisEntity = new CalDisEntity();
                }
            }
        }
        return calDisEntity;
    }
}
