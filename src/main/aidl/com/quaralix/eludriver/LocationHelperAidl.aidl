// Binder of LocationHelperService (its Java form is in src/main/java, written as the aidl tool would).
package com.quaralix.eludriver;

interface LocationHelperAidl {
    // The location service bound the helper; notiId is its foreground notification id.
    void onFinishBind(int notiId);
}
