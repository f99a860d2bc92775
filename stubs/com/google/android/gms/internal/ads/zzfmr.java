// Stand-in for the ads SDK's touch-logger failure (zzfmr): an error code a and its cause.
package com.google.android.gms.internal.ads;

public final class zzfmr extends Exception {
    public final int a;

    public zzfmr(int code, Throwable cause) {
        super(cause);
        a = code;
    }
}
