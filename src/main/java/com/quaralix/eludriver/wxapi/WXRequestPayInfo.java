/*
 * Plain holder for the recharge-order reply. Its no-argument constructor and setters let it be
 * filled field by field.
 */
package com.quaralix.eludriver.wxapi;

/**
 * 微信充值下单接口的返回：status 为 "OK" 时 data 是调起微信支付的参数（JSON 文本）
 */
public class WXRequestPayInfo {
    private String status;
    private String msg;
    private String data;

    public WXRequestPayInfo() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Prints all three fields, with null ones as the text null. data holds the pay parameters.
     */
    @Override
    public String toString() {
        return "WXRequestPayInfo{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
