// Stand-in for the AMap search SDK's checked exception (the search constructors declare it), with
// the result codes the searches hand to their listeners.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;

    private int errorCode = CODE_AMAP_CLIENT_INVALID_PARAMETER;

    public AMapException() {
        super();
    }

    public AMapException(String message) {
        super(message);
    }

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
