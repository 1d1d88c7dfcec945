/*
 * Holds one row of the city table as plain fields with getters and setters. AMapCityEntityDao
 * reads and writes these fields by column position, and DriverDbManager builds instances from the
 * asset lines. DriverDbManager then compares level against the constants here to step from a
 * district up to its city.
 */
package com.quaralix.eludriver.db.entity;

import java.io.Serializable;

/**
 * One row of the local city table (province, city or district), filled from assets/amap_city.csv.
 * It travels as an Intent extra keyed by its class name, hence Serializable.
 */
public class AMapCityEntity implements Serializable {
    /**
     * A fixed stream id, so an instance written into an Intent and read back by this same class
     * matches even after unrelated edits.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The level values DriverDbManager.getCityAMapCityEntity compares against. A row whose level
     * is none of these is never returned as a city.
     */
    public static final String LEVEL_PROVINCE = "province";
    public static final String LEVEL_CITY = "city";
    public static final String LEVEL_DISTRICT = "district";

    /**
     * Null until the row is stored. DriverDbManager passes null so SQLite assigns the id, and the
     * DAO then writes the new row id back here.
     */
    private Long id;
    private String adcode;//行政区划编码
    private String name;
    private String citycode;//电话区号
    private String level;//province, city or district
    private String parentAdcode;//上级行政区的adcode
    private String pinyin;//用于按字母索引

    public AMapCityEntity(Long id, String adcode, String name, String citycode, String level,
                          String parentAdcode, String pinyin) {
        this.id = id;
        this.adcode = adcode;
        this.name = name;
        this.citycode = citycode;
        this.level = level;
        this.parentAdcode = parentAdcode;
        this.pinyin = pinyin;
    }

    public AMapCityEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAdcode() {
        return this.adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCitycode() {
        return this.citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getLevel() {
        return this.level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getParentAdcode() {
        return this.parentAdcode;
    }

    public void setParentAdcode(String parentAdcode) {
        this.parentAdcode = parentAdcode;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Prints every field, with a null shown as null, for log lines.
     */
    @Override
    public String toString() {
        return "AMapCityEntity{" +
                "id=" + id +
                ", adcode='" + adcode + '\'' +
                ", name='" + name + '\'' +
                ", citycode='" + citycode + '\'' +
                ", level='" + level + '\'' +
                ", parentAdcode='" + parentAdcode + '\'' +
                ", pinyin='" + pinyin + '\'' +
                '}';
    }
}
