/*
 * Holds the fields of a trip search: record type, start and end addresses with city codes, the two
 * endpoint coordinates, and a time-type selector. The JSON keys come from fastjson's JSONField
 * name attribute. Accessors only read and assign, with no observer notification, and toString
 * prints every field.
 */
package com.quaralix.eludriver.traver.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.zalnonix.ui.bean.BaseBean;

public class TraverSearchParams extends BaseBean {

    /**
     * Uses fastjson's JSONField(name = ...) rather than the JsonField annotation used by the two
     * publish beans, so keys here are declared through a different annotation.
     */
    @JSONField(name = "recordType")
    private int recordType;
    @JSONField(name = "sAddress")
    private String sAddress;
    /**
     * sAdcode and eAdcode go out under the same sCityCode and eCityCode keys that
     * TraverPublishParams uses for its city codes.
     */
    @JSONField(name = "sCityCode")
    private String sAdcode;
    @JSONField(name = "eAddress")
    private String eAddress;
    @JSONField(name = "eCityCode")
    private String eAdcode;
    /**
     * The coordinate keys here are startLat, startLon, endLat and endLon, unlike startLatitude and
     * similar in TraverPublishParams, so one bean's JSON cannot be read as the other's.
     */
    @JSONField(name = "startLat")
    private double startLat;
    @JSONField(name = "startLon")
    private double startLon;
    @JSONField(name = "endLat")
    private double endLat;
    @JSONField(name = "endLon")
    private double endLon;
    /**
     * searchTimeType is a plain int defaulting to 0, and nothing in this class assigns its values
     * a meaning.
     */
    @JSONField(name = "searchTimeType")
    private int searchTimeType;

    /**
     * An empty bean has null addresses and codes and 0.0 coordinates.
     */
    public TraverSearchParams() {
    }

    public TraverSearchParams(int recordType, String sAddress, String sAdcode, String eAddress, String eAdcode, double startLat, double startLon, double endLat, double endLon, int searchTimeType) {
        this.recordType = recordType;
        this.sAddress = sAddress;
        this.sAdcode = sAdcode;
        this.eAddress = eAddress;
        this.eAdcode = eAdcode;
        this.startLat = startLat;
        this.startLon = startLon;
        this.endLat = endLat;
        this.endLon = endLon;
        this.searchTimeType = searchTimeType;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    /**
     * Accessors for the s and e fields keep a lowercase letter after get or set, as in getsAddress
     * and seteAdcode.
     */
    public String getsAddress() {
        return sAddress;
    }

    public void setsAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public String getsAdcode() {
        return sAdcode;
    }

    public void setsAdcode(String sAdcode) {
        this.sAdcode = sAdcode;
    }

    public String geteAddress() {
        return eAddress;
    }

    public void seteAddress(String eAddress) {
        this.eAddress = eAddress;
    }

    public String geteAdcode() {
        return eAdcode;
    }

    public void seteAdcode(String eAdcode) {
        this.eAdcode = eAdcode;
    }

    public double getStartLat() {
        return startLat;
    }

    /**
     * Plain assignment with no range check and no notification, unlike the setters in
     * TraverPublishParams.
     */
    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public double getStartLon() {
        return startLon;
    }

    public void setStartLon(double startLon) {
        this.startLon = startLon;
    }

    public double getEndLat() {
        return endLat;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public double getEndLon() {
        return endLon;
    }

    public void setEndLon(double endLon) {
        this.endLon = endLon;
    }

    public int getSearchTimeType() {
        return searchTimeType;
    }

    public void setSearchTimeType(int searchTimeType) {
        this.searchTimeType = searchTimeType;
    }

    /**
     * Quotes only the String fields, so a missing address prints as 'null'.
     */
    @Override
    public String toString() {
        return "TraverSearchParams{" +
                "recordType=" + recordType +
                ", sAddress='" + sAddress + '\'' +
                ", sAdcode='" + sAdcode + '\'' +
                ", eAddress='" + eAddress + '\'' +
                ", eAdcode='" + eAdcode + '\'' +
                ", startLat=" + startLat +
                ", startLon=" + startLon +
                ", endLat=" + endLat +
                ", endLon=" + endLon +
                ", searchTimeType=" + searchTimeType +
                '}';
    }
}
