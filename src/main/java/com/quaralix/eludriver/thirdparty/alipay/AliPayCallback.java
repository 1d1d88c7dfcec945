package com.quaralix.eludriver.thirdparty.alipay;

/**
 * 支付宝支付结果回调，在主线程调用
 */
public interface AliPayCallback {
    void paySuccess();

    /**
     * @param resultStatus 支付宝的结果码，例如 6001 用户取消、4000 支付失败
     */
    void payFailure(String resultStatus, String msg);
}
