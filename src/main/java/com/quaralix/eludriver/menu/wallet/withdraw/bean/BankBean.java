/*
 * Holds one bank's id and name, both for list rows and for passing the chosen bank between
 * screens. It implements Serializable so it can be put in a Bundle, and each setter calls
 * notifyPropertyChanged with its own fixed id so that bound views can refresh.
 */
package com.quaralix.eludriver.menu.wallet.withdraw.bean;

import com.zalnonix.ui.bean.BaseBean;

import java.io.Serializable;

public class BankBean extends BaseBean implements Serializable {

    private String id;//银行ID
    private String bankName;//银行名称

    public BankBean() {
    }

    public BankBean(String id, String bankName) {
        this.id = id;
        this.bankName = bankName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
        notifyPropertyChanged(49);
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
        notifyPropertyChanged(8);
    }

    @Override
    public String toString() {
        return "BankBean{" +
                "id='" + id + '\'' +
                ", bankName='" + bankName + '\'' +
                '}';
    }
}
