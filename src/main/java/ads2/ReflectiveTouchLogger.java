/*
 * Wraps an arbitrary delegate and calls its methods by reflection, looked up with
 * getDeclaredMethod on the delegate's runtime class, so only methods declared directly on that
 * class are found. Every call is synchronized on this wrapper. Most calls are timed with
 * System.currentTimeMillis and reported to the co1 logger under a numeric code. A failure in
 * fetchPayload is logged and returns null, while the other calls rethrow failures as zzfmr with
 * their own code. encodeBase64 is a static helper that wraps bytes in a w8_2 message and returns
 * its URL-safe Base64 text.
 */
package ads2;

import android.util.Base64;
import android.view.MotionEvent;

import com.google.android.gms.internal.ads.zzfmr;

import java.util.HashMap;
import java.util.Map;

public final class ReflectiveTouchLogger {
    public Object delegate;
    public Object config;
    public Object options;
    /**
     * Stored as Object and cast to co1 at each use.
     */
    public Object logger;

    public ReflectiveTouchLogger(Object delegate, re0 config, ca_2 options, co1 logger) {
        this.delegate = delegate;
        this.config = config;
        this.options = options;
        this.logger = logger;
    }

    public static String encodeBase64(byte[] bytes) {
        // Null input returns null, with no message built.
        if (bytes == null) {
            return null;
        }
        v8_2 builder = w8_2.u();
        // When the builder's s flag is set, l() runs and the flag is cleared before the message is
        // changed, the same step RequestConfigBuilder.build takes.
        if (builder.s) {
            builder.l();
            builder.s = false;
        }
        w8_2.z((w8_2) builder.r, 5);
        builder.n(b62.L(bytes, 0, bytes.length));
        // The flags drop = padding and line breaks and use - and _ in place of + and /.
        return Base64.encodeToString(((w8_2) builder.j()).y(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
    }

    public final synchronized byte[] fetchPayload(Map map) {
        long startMillis = System.currentTimeMillis();
        try {
            // The delegate method receives null as its first Map and the caller's map as its
            // second, and must return a byte[].
            return (byte[]) this.delegate.getClass().getDeclaredMethod("", Map.class, Map.class).invoke(this.delegate, null, map);
        } catch (Exception e) {
            ((co1) this.logger).c(2007, System.currentTimeMillis() - startMillis, e);
            // Any reflective or delegate failure is logged with code 2007 and the elapsed time,
            // then swallowed, so callers must handle a null result.
            return null;
        }
    }

    public final synchronized int getCount() throws zzfmr {
        try {
            // The result is unboxed from Integer; a null or non-Integer result lands in the catch
            // and becomes zzfmr 2006.
            return ((Integer) this.delegate.getClass().getDeclaredMethod("", new Class[0]).invoke(this.delegate, new Object[0])).intValue();
        } catch (Exception e) {
            throw new zzfmr(2006, e);
        }
    }

    public final synchronized void close() throws zzfmr {
        try {
            long startMillis = System.currentTimeMillis();
            // The elapsed time is logged with code 3001 only after close succeeds; a failure skips
            // the log and is rethrown as zzfmr 2003.
            this.delegate.getClass().getDeclaredMethod("close", new Class[0]).invoke(this.delegate, new Object[0]);
            ((co1) this.logger).d(3001, System.currentTimeMillis() - startMillis);
        } catch (Exception e) {
            throw new zzfmr(2003, e);
        }
    }

    public final synchronized boolean init() throws zzfmr {
        try {
            // A failure, including a null or non-Boolean result, is rethrown as zzfmr 2001.
            return ((Boolean) this.delegate.getClass().getDeclaredMethod("init", new Class[0]).invoke(this.delegate, new Object[0])).booleanValue();
        } catch (Exception e) {
            throw new zzfmr(2001, e);
        }
    }

    public final synchronized void logTouch(MotionEvent motionEvent) throws zzfmr {
        try {
            long startMillis = System.currentTimeMillis();
            HashMap map = new HashMap();
            // All three puts use the same key, so each replaces the last and the map ends with one
            // entry holding the MotionEvent.
            map.put("", new Throwable());
            map.put("", null);
            map.put("", motionEvent);
            this.delegate.getClass().getDeclaredMethod("", Map.class).invoke(this.delegate, map);
            ((co1) this.logger).d(3003, System.currentTimeMillis() - startMillis);
        } catch (Exception e) {
            // Success logs code 3003 with the elapsed time; any failure becomes zzfmr 2005.
            throw new zzfmr(2005, e);
        }
    }
}
