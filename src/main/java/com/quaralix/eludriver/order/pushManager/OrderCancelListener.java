/*
 * Callback that receives the OrderBean carried by an order-cancel broadcast.
 */
package com.quaralix.eludriver.order.pushManager;

import com.quaralix.eludriver.main.bean.OrderBean;

public interface OrderCancelListener {
    /**
     * 订单取消
     */
    void orderCanceled(OrderBean bean);
}
