/*
 * Holds a driver's profile as mapped from JSON: string fields for names, avatar, company, identity
 * number and address parts, plus two int flags. It does no validation, decryption or conversion,
 * and every accessor reads or writes its field directly.
 */
package com.quaralix.eludriver.main.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

/**
 * 司机会员信息
 */
public class DriverMember extends BaseBean {
    private static final long serialVersionUID = 1L;

    /**
     * JSON keys match the field names exactly, underscores included, and the getters and setters
     * keep those underscores in their names.
     */
    @JsonField("nick_name")
    private String nick_name;//昵称
    @JsonField("head_portrait")
    private String head_portrait;//头像
    /**
     * Stored exactly as received; this class never decrypts or checks it.
     */
    @JsonField("real_name")
    private String real_name;//真实姓名（加密）
    @JsonField("company")
    private String company;//所属公司
    /**
     * Int flags rather than booleans; on an object whose flags are never set they stay 0.
     */
    @JsonField("allowShunFengOrder")
    private int allowShunFengOrder;//1 允许接顺风车单
    @JsonField("allowZhuanXianOrder")
    private int allowZhuanXianOrder;//1 允许接专线单
    /**
     * Null and empty are separate values here, and nothing in this class turns one into the other.
     */
    @JsonField("certificate_no")
    private String certificate_no;//身份证号（加密），空为未认证
    /**
     * The address is split across post_code, county, province, city and address. Each part is kept
     * separately, and no combined form is built here.
     */
    @JsonField("post_code")
    private String post_code;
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
    /**
     * gender is a free string rather than an enum or number, so any value the JSON carries is
     * accepted.
     */
    @JsonField("gender")
    private String gender;

    public DriverMember() {
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getAllowShunFengOrder() {
        return allowShunFengOrder;
    }

    public void setAllowShunFengOrder(int allowShunFengOrder) {
        this.allowShunFengOrder = allowShunFengOrder;
    }

    public int getAllowZhuanXianOrder() {
        return allowZhuanXianOrder;
    }

    public void setAllowZhuanXianOrder(int allowZhuanXianOrder) {
        this.allowZhuanXianOrder = allowZhuanXianOrder;
    }

    public String getCertificate_no() {
        return certificate_no;
    }

    public void setCertificate_no(String certificate_no) {
        this.certificate_no = certificate_no;
    }

    public String getPost_code() {
        return post_code;
    }

    public void setPost_code(String post_code) {
        this.post_code = post_code;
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

    /**
     * Builds a one-line dump of every field in declaration order; a new field appears here only if
     * it is added by hand.
     */
    @Override
    public String toString() {
        return "DriverMember{" +
                "nick_name='" + nick_name + '\'' +
                ", head_portrait='" + head_portrait + '\'' +
                ", real_name='" + real_name + '\'' +
                ", company='" + company + '\'' +
                ", allowShunFengOrder=" + allowShunFengOrder +
                ", allowZhuanXianOrder=" + allowZhuanXianOrder +
                ", certificate_no='" + certificate_no + '\'' +
                ", post_code='" + post_code + '\'' +
                ", county='" + county + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", address='" + address + '\'' +
                ", email='" + email + '\'' +
                ", gender='" + gender + '\'' +
                '}';
    }
}
