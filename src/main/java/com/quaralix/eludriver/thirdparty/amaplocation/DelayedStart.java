/*
 * Runnable that, when run, calls delayedStart on the stored LocationLauncher with the Context and
 * int captured at construction, so that call can be handed to anything that executes a Runnable.
 */
package com.quaralix.eludriver.thirdparty.amaplocation;

import android.content.Context;

final class DelayedStart implements Runnable {
    private final LocationLauncher target;
    private final Context arg$2;
    private final int arg$3;
    private DelayedStart(final LocationLauncher target, final Context arg$2, final int arg$3) {
        this.target = target;
        this.arg$2 = arg$2;
        this.arg$3 = arg$3;
    }
    /**
     * This is the only way to create one, because the constructor is private.
     */
    public static Runnable lambdaFactory$(final LocationLauncher target, final Context arg$2, final int arg$3) {
        return new DelayedStart(target, arg$2, arg$3);
    }
    @java.lang.Override
    public void run() {
        this.target.delayedStart(this.arg$2, this.arg$3);
    }
}
