/*
 * One withdrawal record with status, amount and request time, all strings taken straight from the
 * JSON keys of the same names. Setters store the value and then notify bindings with a literal
 * property id, so the id beside each setter must track the binding ids.
 */
package com.quaralix.eludriver.menu.wallet.withdraw.record;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

/**
 * 提现记录
 * notifyPropertyChanged 的参数为数据绑定的属性id
 */
public class RecordBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    @JsonField("status")
    private String status;//状态
    @JsonField("amount")
    private String amount;//金额
    @JsonField("createTime")
    private String createTime;//申请时间

    public RecordBean() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        // Status is kept as the server's string; this bean does not map it to any label.
        notifyPropertyChanged(140);//status
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
        notifyPropertyChanged(4);//amount
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
        notifyPropertyChanged(29);//createTime
    }

    @Override
    public String toString() {
        return "RecordBean{" +
                "status='" + status + '\'' +
                ", amount='" + amount + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
