// Stand-in for the AMap location SDK fix: an android.location.Location with an error code and
// address fields. AMapLocationClient fills the address from the fix's extras (keys named like the
// getters: "adCode", "city", "address", ...) and, where none is known, takes adCode, city and
// address from the system properties amap.stub.adcode, amap.stub.city and amap.stub.address; an
// address still unknown, and the POI name, come from the PoiSearch table's POI within 1 km.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;

/**
 * Extends a platform Location with AMap's error and address fields; fromFix and failure build it
 * for AMapLocationClient, and the Parcelable CREATOR reads the fields in exactly the order
 * writeToParcel writes them. The real SDK gets its address and POI name from its online
 * positioning service, but this one fills them from the fix's extras, system properties and a
 * nearby POI lookup, so the address can stay null even with needAddress set.
 */
public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    // Error codes of this stand-in.
    public static final int ERROR_CODE_NO_PERMISSION = 12;
    public static final int ERROR_CODE_NO_LOCATION = 13;
    public static final int ERROR_CODE_NO_PROVIDER = 14;

    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_NETWORK = 5;

    public static final int GPS_ACCURACY_UNKNOWN = -1;
    public static final int GPS_ACCURACY_BAD = 0;
    public static final int GPS_ACCURACY_GOOD = 1;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String locationDetail = "";
    private int locationType;
    private int satellites;
    private int gpsAccuracyStatus = GPS_ACCURACY_UNKNOWN;
    private String country;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String adCode;
    private String address;
    private String street;
    private String streetNum;
    private String poiName;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    /** A successful fix built from a platform location, with its address where known. */
    static AMapLocation fromFix(Location fix, boolean needAddress) {
        AMapLocation loc = new AMapLocation(fix);
        boolean gps = LocationManager.GPS_PROVIDER.equals(fix.getProvider());
        loc.locationType = gps ? LOCATION_TYPE_GPS : LOCATION_TYPE_NETWORK;
        Bundle extras = fix.getExtras();
        if (extras != null) {
            loc.satellites = extras.getInt("satellites", 0);
        }
        if (gps) {
            loc.gpsAccuracyStatus = fix.hasAccuracy() && fix.getAccuracy() <= 100 ? GPS_ACCURACY_GOOD : GPS_ACCURACY_BAD;
        }
        if (needAddress) {
            if (extras != null) {
                loc.country = extras.getString("country");
                loc.province = extras.getString("province");
                loc.city = extras.getString("city");
                loc.cityCode = extras.getString("cityCode");
                loc.district = extras.getString("district");
                loc.adCode = extras.getString("adCode");
                loc.address = extras.getString("address");
                loc.street = extras.getString("street");
                loc.streetNum = extras.getString("streetNum");
                loc.poiName = extras.getString("poiName");
            }
            if (loc.adCode == null) loc.adCode = System.getProperty("amap.stub.adcode");
            if (loc.city == null) loc.city = System.getProperty("amap.stub.city");
            if (loc.address == null) loc.address = System.getProperty("amap.stub.address");
            PoiItem near = loc.address == null ? PoiSearch.nearest(fix.getLatitude(), fix.getLongitude(), 1000) : null;
            if (near != null) {
                // Reverse geocoding: the nearest POI of the search stand-in's table names the place.
                loc.poiName = near.getTitle();
                loc.address = near.getProvinceName() + near.getCityName() + near.getSnippet();
                if (loc.province == null) loc.province = near.getProvinceName();
                if (loc.cityCode == null) loc.cityCode = near.getCityCode();
                if (loc.district == null) loc.district = near.getAdName();
            }
        }
        return loc;
    }

    /** A failed fix: no position, the given code and text. */
    static AMapLocation failure(int code, String info) {
        AMapLocation loc = new AMapLocation("lbs");
        loc.errorCode = code;
        loc.errorInfo = info;
        loc.locationDetail = info;
        return loc;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public int getLocationType() {
        return locationType;
    }

    public int getSatellites() {
        return satellites;
    }

    public int getGpsAccuracyStatus() {
        return gpsAccuracyStatus;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getPoiName() {
        return poiName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(errorCode);
        dest.writeInt(locationType);
        dest.writeInt(satellites);
        dest.writeInt(gpsAccuracyStatus);
        dest.writeString(errorInfo);
        dest.writeString(locationDetail);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(cityCode);
        dest.writeString(district);
        dest.writeString(adCode);
        dest.writeString(address);
        dest.writeString(street);
        dest.writeString(streetNum);
        dest.writeString(poiName);
    }

    public static final Parcelable.Creator<AMapLocation> CREATOR = new Parcelable.Creator<AMapLocation>() {
        @Override
        public AMapLocation createFromParcel(Parcel in) {
            AMapLocation loc = new AMapLocation(Location.CREATOR.createFromParcel(in));
            loc.errorCode = in.readInt();
            loc.locationType = in.readInt();
            loc.satellites = in.readInt();
            loc.gpsAccuracyStatus = in.readInt();
            loc.errorInfo = in.readString();
            loc.locationDetail = in.readString();
            loc.country = in.readString();
            loc.province = in.readString();
            loc.city = in.readString();
            loc.cityCode = in.readString();
            loc.district = in.readString();
            loc.adCode = in.readString();
            loc.address = in.readString();
            loc.street = in.readString();
            loc.streetNum = in.readString();
            loc.poiName = in.readString();
            return loc;
        }

        @Override
        public AMapLocation[] newArray(int size) {
            return new AMapLocation[size];
        }
    };

    @Override
    public String toString() {
        return "AMapLocation{errorCode=" + errorCode + ", errorInfo=" + errorInfo + ", " + super.toString()
                + ", adCode=" + adCode + ", city=" + city + ", address=" + address + "}";
    }
}
