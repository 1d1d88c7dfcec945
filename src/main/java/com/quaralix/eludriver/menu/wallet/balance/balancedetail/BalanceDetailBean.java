/*
 * One row of balance history, read from the JSON keys no, remark, createTime and amount, all kept
 * as strings as the server sends them. Each setter stores the value and then calls
 * notifyPropertyChanged with a literal binding id, so bound views refresh. Adding or renaming a
 * property means keeping these numbers in step with the binding ids.
 */
package com.quaralix.eludriver.menu.wallet.balance.balancedetail;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

/**
 * 余额明细
 * notifyPropertyChanged 的参数为数据绑定的属性id
 */
public class BalanceDetailBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    @JsonField("no")
    private String no;//单号
    @JsonField("remark")
    private String remark;//说明
    @JsonField("createTime")
    private String createTime;//时间
    @JsonField("amount")
    private String amount;//金额

    public BalanceDetailBean() {
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
        notifyPropertyChanged(74);//no
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
        notifyPropertyChanged(115);//remark
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
        notifyPropertyChanged(29);//createTime
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        // The amount and createTime ids are the same numbers RecordBean uses for its fields of the
        // same names.
        this.amount = amount;
        notifyPropertyChanged(4);//amount
    }

    @Override
    public String toString() {
        return "BalanceDetailBean{" +
                "no='" + no + '\'' +
                ", remark='" + remark + '\'' +
                ", createTime='" + createTime + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
