/*
 * Carries the city, city code and search keyword for an address lookup as an observable bean; each
 * setter stores its value and notifies bound views with its own property id. The no-argument
 * constructor leaves all three fields null.
 */
package com.quaralix.eludriver.main.bean;

import com.zalnonix.ui.bean.BaseBean;

public class ChooseAddressBean extends BaseBean {
    private String city;
    private String cityCode;
    /**
     * 关键字
     */
    private String queryWord;

    public ChooseAddressBean() {
    }

    /**
     * Assigns fields directly, so no change notification is sent.
     */
    public ChooseAddressBean(String city, String cityCode, String queryWord) {
        this.city = city;
        this.cityCode = cityCode;
        this.queryWord = queryWord;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
        notifyPropertyChanged(21);
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
        notifyPropertyChanged(22);
    }

    public String getQueryWord() {
        return queryWord;
    }

    public void setQueryWord(String queryWord) {
        this.queryWord = queryWord;
        notifyPropertyChanged(107);
    }

    @Override
    public String toString() {
        return "ChooseAddressBean{" +
                "city='" + city + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", queryWord='" + queryWord + '\'' +
                '}';
    }
}
