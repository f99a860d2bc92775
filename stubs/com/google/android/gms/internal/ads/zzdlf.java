// Stand-in for the ads SDK's initialisation failure (zzdlf).
package com.google.android.gms.internal.ads;

public final class zzdlf extends Exception {
}
