// Binder of LocationService (its Java form is in src/main/java, written as the aidl tool would).
package com.quaralix.eludriver;

interface RemoteLocationHelper {
    // LocationHelperService bound the location service.
    void onFinishBind();
}
