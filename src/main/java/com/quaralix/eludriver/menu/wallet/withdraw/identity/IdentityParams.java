/*
 * Holds the name and ID card number typed into the identity form. Each setter calls
 * notifyPropertyChanged with its own id so bound views update, and the view model reads both
 * values through the getters when submitting.
 */
package com.quaralix.eludriver.menu.wallet.withdraw.identity;

import com.zalnonix.ui.bean.BaseBean;

public class IdentityParams extends BaseBean {

    public String certificationNo;//身份证
    public String name;//姓名

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(67);
    }

    public String getCertificationNo() {
        return certificationNo;
    }

    public void setCertificationNo(String certificationNo) {
        this.certificationNo = certificationNo;
        notifyPropertyChanged(19);
    }

    @Override
    public String toString() {
        return "IdentityParams{" +
                "name='" + name + '\'' +
                ", certificationNo='" + certificationNo + '\'' +
                '}';
    }
}
