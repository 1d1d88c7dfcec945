/*
 * Form state for the pay password change: an ID card number and the new password entered twice,
 * read by PayPwdViewModel when it validates and sends.
 */
package com.quaralix.eludriver.menu.wallet.withdraw.paypwd;

import com.zalnonix.ui.bean.BaseBean;

public class PayPwdParams extends BaseBean{

    public String certificationNo;//身份证号
    public String pwd;
    public String pwdAgain;

    public PayPwdParams(){

    }

    public PayPwdParams(String certificationNo,String pwd,String pwdAgain){
        this.certificationNo = certificationNo;
        this.pwd = pwd;
        this.pwdAgain = pwdAgain;
    }

    public String getCertificationNo() {
        return certificationNo;
    }

    public void setCertificationNo(String certificationNo) {
        this.certificationNo = certificationNo;
        // Each setter stores its value, then calls notifyPropertyChanged with its own id (19, 105,
        // 106), so observers can tell which of the three fields changed.
        notifyPropertyChanged(19);
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
        notifyPropertyChanged(105);
    }

    public String getPwdAgain() {
        return pwdAgain;
    }

    public void setPwdAgain(String pwdAgain) {
        this.pwdAgain = pwdAgain;
        notifyPropertyChanged(106);
    }
}
