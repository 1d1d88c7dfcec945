/*
 * Holds the change-password form: the current password, the new password and its repeat,
 * serialized under the keys password, newPassword and rePassword.
 */
package com.quaralix.eludriver.menu.modifypwd;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

public class ModifyPwdParams extends BaseBean {

    @JsonField("password")
    private String password;//原密码
    @JsonField("newPassword")
    private String newPassword;
    /**
     * Must match newPassword; ModifyPwdPresenter checks this before anything is sent.
     */
    @JsonField("rePassword")
    private String rePassword;

    public ModifyPwdParams() {
    }

    /**
     * Sets all three fields without firing change notifications.
     */
    public ModifyPwdParams(String password, String newPassword, String rePassword) {
        this.password = password;
        this.newPassword = newPassword;
        this.rePassword = rePassword;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Each setter stores the value and then calls notifyPropertyChanged with its own fixed id, so
     * a binding on one field is told only of that field's change.
     */
    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(89);
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        notifyPropertyChanged(70);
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
        return "ModifyPwdParams{" +
                "password='" + password + '\'' +
                ", newPassword='" + newPassword + '\'' +
                ", rePassword='" + rePassword + '\'' +
                '}';
    }
}
