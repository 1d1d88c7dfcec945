/*
 * Bindable holder for the reset password form, with phone, code, new password and the repeated
 * password. Each setter stores the value and then calls notifyPropertyChanged with a fixed id so
 * bound views refresh. The public fields can also be written directly, which skips that
 * notification.
 */
package com.quaralix.eludriver.loginabout.bean;

import com.zalnonix.ui.bean.BaseBean;

public class ResetPwdParams extends BaseBean {
    public String phone;
    public String code;
    public String password;
    public String rePassword;

    public ResetPwdParams() {
    }

    /**
     * Sets the fields directly, so no change notification is sent for these starting values.
     */
    public ResetPwdParams(String phone, String code, String password, String rePassword) {
        this.phone = phone;
        this.code = code;
        this.password = password;
        this.rePassword = rePassword;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(97);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
        notifyPropertyChanged(23);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(89);
    }

    public String getRePassword() {
        return rePassword;
    }

    public void setRePassword(String rePassword) {
        this.rePassword = rePassword;
        notifyPropertyChanged(108);
    }

    @Override
    public String toString() {
        return "ResetPwdParams{" +
                "phone='" + phone + '\'' +
                ", code='" + code + '\'' +
                ", password='" + password + '\'' +
                ", rePassword='" + rePassword + '\'' +
                '}';
    }
}
