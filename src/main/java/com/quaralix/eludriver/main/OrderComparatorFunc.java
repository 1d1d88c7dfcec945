/*
 * Shared two-argument function that casts both arguments to OrderBean and returns
 * UnfinishedOrderCallback.compareOrders for them; a single stateless instance serves every caller.
 */
package com.quaralix.eludriver.main;

import com.quaralix.eludriver.main.bean.OrderBean;

import rx.functions.Func2;

final class OrderComparatorFunc implements Func2 {
    private static final OrderComparatorFunc instance = new OrderComparatorFunc();

    private OrderComparatorFunc() {
    }

    public static Func2 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj, Object obj2) {
        return UnfinishedOrderCallback.compareOrders((OrderBean) obj, (OrderBean) obj2);
    }
}
