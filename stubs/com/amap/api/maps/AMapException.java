// Stand-in for the AMap map SDK's checked exception (AMapNavi.getInstance declares it).
package com.amap.api.maps;

public class AMapException extends Exception {

    public AMapException() {
        super();
    }

    public AMapException(String message) {
        super(message);
    }
}
