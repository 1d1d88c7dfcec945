/*
 * Single-method callback that receives the meter amount the driver confirmed.
 */
package com.quaralix.eludriver.order.arrive.taxiamount;

/**
 * 计价器计费监听
 *
 */
public interface AmountListener {

    void amount(double taxiAmount);

}
