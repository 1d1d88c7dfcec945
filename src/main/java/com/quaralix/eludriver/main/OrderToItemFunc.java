/*
 * Stateless single-instance mapping function that casts its input to OrderBean and returns
 * whatever the static UnfinishedOrderCallback.mapOrder produces.
 */
package com.quaralix.eludriver.main;

import com.quaralix.eludriver.main.bean.OrderBean;

import rx.functions.Func1;

final class OrderToItemFunc implements Func1 {
    private static final OrderToItemFunc instance = new OrderToItemFunc();

    private OrderToItemFunc() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return UnfinishedOrderCallback.mapOrder((OrderBean) obj);
    }
}
