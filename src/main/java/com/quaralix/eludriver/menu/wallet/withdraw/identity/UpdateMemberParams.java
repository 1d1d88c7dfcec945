/*
 * Request body for updating a member's profile: ten string fields, each serialized under a JSON
 * key spelled exactly like the field. The bean only carries values and does not validate, format
 * or encrypt them. The identity number and real name must therefore already be in the form the
 * class note describes before they are set. Fields left unset stay null.
 */
package com.quaralix.eludriver.menu.wallet.withdraw.identity;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

/**
 * 更新会员信息的参数；身份证号和姓名为加密后的值
 */
public class UpdateMemberParams extends BaseBean {
    private static final long serialVersionUID = 1L;

    /**
     * Field names keep the server's snake_case spelling, so the getters and setters carry the
     * underscore too, as in getPost_code.
     */
    @JsonField("post_code")
    private String post_code;
    @JsonField("nick_name")
    private String nick_name;
    @JsonField("county")
    private String county;
    @JsonField("province")
    private String province;
    @JsonField("city")
    private String city;
    @JsonField("address")
    private String address;
    @JsonField("email")
    private String email;
    @JsonField("gender")
    private String gender;
    @JsonField("certificate_no")
    private String certificate_no;//身份证号
    @JsonField("real_name")
    private String real_name;//姓名

    /**
     * Leaves every field null and lets callers fill only the fields they need through the setters.
     */
    public UpdateMemberParams() {
    }

    /**
     * All ten parameters are strings, so the compiler will not catch two of them swapped. The
     * order is post_code, nick_name, county, province, city, address, email, gender,
     * certificate_no, real_name, the same as the field order.
     */
    public UpdateMemberParams(String post_code, String nick_name, String county, String province, String city, String address, String email, String gender, String certificate_no, String real_name) {
        this.post_code = post_code;
        this.nick_name = nick_name;
        this.county = county;
        this.province = province;
        this.city = city;
        this.address = address;
        this.email = email;
        this.gender = gender;
        this.certificate_no = certificate_no;
        this.real_name = real_name;
    }

    public String getPost_code() {
        return post_code;
    }

    /**
     * Unlike the list beans, these setters only assign and send no binding notification, so views
     * bound to this object would not refresh on change.
     */
    public void setPost_code(String post_code) {
        this.post_code = post_code;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCertificate_no() {
        return certificate_no;
    }

    public void setCertificate_no(String certificate_no) {
        this.certificate_no = certificate_no;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    @Override
    public String toString() {
        return "UpdateMemberParams{" +
                "post_code='" + post_code + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", county='" + county + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", address='" + address + '\'' +
                ", email='" + email + '\'' +
                ", gender='" + gender + '\'' +
                ", certificate_no='" + certificate_no + '\'' +
                ", real_name='" + real_name + '\'' +
                '}';
    }
}
