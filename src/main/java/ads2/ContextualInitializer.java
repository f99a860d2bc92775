/*
 * Contract for a single setup call that takes an enabled flag, a Context and an xm0 callback, and
 * may fail with zzdlf.
 */
package ads2;

import android.content.Context;

import com.google.android.gms.internal.ads.zzdlf;

public interface ContextualInitializer {
  void initialize(boolean enabled, Context context, xm0 callback) throws zzdlf;
}
