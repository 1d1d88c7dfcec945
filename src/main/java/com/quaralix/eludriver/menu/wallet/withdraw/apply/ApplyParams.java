/*
 * Holds the withdrawal form values as strings; ApplyViewModel validates them, fills the bank
 * fields from lookups and submits them. Each setter stores the value and then calls
 * notifyPropertyChanged, so that observers of that property are told of the change.
 */
package com.quaralix.eludriver.menu.wallet.withdraw.apply;

import com.zalnonix.ui.bean.BaseBean;

public class ApplyParams extends BaseBean {
    /**
     * The fields are public, so assigning one directly skips notifyPropertyChanged; use the
     * setters whenever observers must see the change.
     */
    public String bankNo;//银行卡号
    public String khBack;//开户银行
    public String bankId;
    public String bankName;//持卡人姓名
    /**
     * Kept as text; ApplyViewModel accepts it only if Double.valueOf can parse it, e.g. "12.5"
     * passes and "12,5" is rejected.
     */
    public String amount;//提现金额


    public ApplyParams() {
    }

    public ApplyParams(String bankNo, String khBack, String bankId, String bankName, String amount) {
        this.bankNo = bankNo;
        this.khBack = khBack;
        this.bankId = bankId;
        this.bankName = bankName;
        this.amount = amount;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
        notifyPropertyChanged(9);
    }

    public String getKhBack() {
        return khBack;
    }

    public void setKhBack(String khBack) {
        this.khBack = khBack;
        notifyPropertyChanged(55);
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
        notifyPropertyChanged(7);
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
        notifyPropertyChanged(8);
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
        notifyPropertyChanged(4);
    }

    @Override
    public String toString() {
        return "ApplyParams{" +
                "bankNo='" + bankNo + '\'' +
                ", khBack='" + khBack + '\'' +
                ", bankId='" + bankId + '\'' +
                ", bankName='" + bankName + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
