/*
 * Sends a device and configuration report over HTTP on a single background thread and hands the
 * parsed reply to a ReportController. requestUpload throttles sends to one per ten minutes unless
 * forced. It records the time in the shared lastSendTime, broadcasts it, then queues run on the
 * executor. run builds the JSON payload, optionally passes it through g0_2.e, and posts it. The
 * callback parses the reply, may unwrap an inner body, passes it with the headers to checkConfig,
 * and notifies the listener. ReportReceiver keeps lastSendTime and the listener's timeout in step
 * with broadcasts from other senders.
 */
package app.report;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import actions.ActionStrings;

import androidx.lifecycle.g0_2;

import appstate.AppStateUtil;

import checksum.ChecksumUtil;

import com.bytedance.sdk.openadsdk.core.g_2;
import com.bytedance.sdk.openadsdk.core.m_2;

import device.DeviceId;
import device.DeviceUtil;

import digest.DigestUtil;

import fields.FieldStrings;
import fields.PathStrings;

import http.HttpCall;
import http.PostRequest;

import identity.IdentityProvider;

import keys.KeyStrings;

import logging.Logger;

import lookup.PrefStrings;
import lookup.ResponseStrings;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import net.NetworkManager;

import org.json.JSONException;
import org.json.JSONObject;

import result.HttpResponse;

import tags.TagStrings;

import util.FileUtil;
import util.NetworkUtil;

/**
 * Acts as the Runnable the executor runs for each accepted upload request; one shared instance
 * normally comes from getInstance.
 */
public final class ReportUploader implements Runnable {

    /**
     * When true, run sends the payload after passing it through g0_2.e; when false, the plain JSON
     * text is sent. Being static, a change affects every later upload.
     */
    public static boolean encrypt = true;

    public final Context context;
    public final ReportListener listener;

    /**
     * Holds the lazily created singleton; volatile so the double-checked creation in getInstance
     * publishes a fully built object.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile ReportUploader instance;

    /**
     * Set only after the listener accepts a successful response without throwing, and never reset
     * in this class.
     */
    public static volatile boolean reported = false;

    /**
     * Milliseconds of the last accepted upload request, shared across instances and also updated
     * by ReportReceiver, so a send announced by broadcast throttles requestUpload here too.
     */
    public static final AtomicLong lastSendTime = new AtomicLong(0L);

    /**
     * Single thread, so queued runs build and enqueue their requests one at a time, in order.
     */
    public final ExecutorService executor;

    /**
     * Falls back to m_2.i() when no listener is passed. run casts the listener to
     * ReportController, so a listener of another type makes those callbacks throw, and those
     * throws are swallowed.
     */
    public ReportUploader(ReportListener listener) {
        this.listener = listener == null ? m_2.i() : listener;
        context = m_2.a();
        executor = Executors.newSingleThreadExecutor();
        // Without broadcasts enabled no receiver is registered, so lastSendTime and the timeout
        // reset are not kept in step with other senders.
        if (!AppStateUtil.isBroadcastEnabled()) return;
        try {
            // Registration failures are ignored; the uploader still works, only without the
            // receiver.
            context.registerReceiver(new ReportReceiver(), new IntentFilter(KeyStrings.decode("")));
        } catch (Throwable ignored) {
        }
    }

    /**
     * Double-checked locking: the listener argument only matters on the call that creates the
     * instance; later calls return the existing one and ignore it.
     */
    public static ReportUploader getInstance(ReportListener listener) {
        if (instance == null) {
            synchronized (ReportUploader.class) {
                if (instance == null) {
                    instance = new ReportUploader(listener);
                }
            }
        }
        return instance;
    }

    /**
     * Deletes one preferences file if it exists, finding its directory through getDataDir on API
     * 24+ or through a database path on older versions; every error is swallowed.
     */
    public static void clearLegacyPrefs() {
        try {
            final Context context = m_2.a();
            File prefsDir;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                prefsDir = new File(context.getDataDir(), KeyStrings.decode(""));
            } else {
                final File databaseFile = context.getDatabasePath(PathStrings.decode(""));
                // A database file sits in a folder inside the app's data directory, so its
                // grandparent is that data directory, the same base getDataDir gives on newer
                // versions.
                prefsDir = new File(databaseFile.getParentFile().getParentFile(), PathStrings.decode(""));
            }
            final File prefFile = new File(prefsDir, KeyStrings.decode(""));
            if (!prefFile.exists() || !prefFile.isFile()) return;
            // The preferences calls take a name rather than a file, so part of the file name is
            // stripped first.
            final String prefName = prefFile.getName().replace(KeyStrings.decode(""), "");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.deleteSharedPreferences(prefName);
            } else {
                // Before API 24 there is no delete call, so the entries are cleared and then the
                // file itself is removed.
                context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().clear().apply();
                FileUtil.delete(prefFile);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Trusts the header state only if a checksum over body + state + timestamp matches the
     * signature header, ignoring case. A missing body or headers, a parse failure or a mismatch
     * gives state 1. For example, body "{}", state 2 and timestamp 100 give the checksum input
     * "{}2100".
     */
    public static void checkConfig(ReportUploader uploader, String body, Map headers) {
        // Throws NullPointerException for a null uploader before any header is read; the uploader
        // is otherwise unused.
        Objects.requireNonNull(uploader);
        int state;
        try {
            if (!TextUtils.isEmpty(body) && headers != null) {
                state = Integer.valueOf((String) headers.get(TagStrings.decode("")));

                final long timestamp = Long.valueOf((String) headers.get(TagStrings.decode("")));

                final String sig = (String) headers.get(TagStrings.decode(""));

                final String md5 = ChecksumUtil.compute(body + state + timestamp);

                // The header state only counts when its signature matches
                if (md5 == null || !md5.equalsIgnoreCase(sig)) {
                    state = 1;
                }
            } else {
                state = 1;
            }
        } catch (Throwable ignored) {
            state = 1;
        }

        // Only states 1 and 2 are applied; a verified header carrying any other value leaves
        // UploadState untouched.
        if (state != 1 && state != 2) {
            return;
        }

        boolean changed = false;
        try {
            // get and set are separate steps, so changed is true only when this call saw a
            // different stored value.
            if (UploadState.state.get() != state) {
                changed = true;
                UploadState.state.set(state);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Nothing further happens when the state did not change, so repeated identical responses
        // do no work.
        if (changed) {
            Log.e("", new StringBuilder("").append(UploadState.isActive()).toString());
            // State 1 clears three static m_2 fields. State 2 calls c() on up to three m_2 objects
            // and b() on two others, each null-checked; a failure in one group does not stop the
            // next.
            if (UploadState.isActive()) {
                m_2.a = null;
                m_2.e = null;
                m_2.f = null;
            } else {
                try {
                    if (m_2.d() != null) {
                        m_2.d().c();
                    }

                    if (m_2.f() != null) {
                        m_2.f().c();
                    }

                    if (m_2.e() != null) {
                        m_2.e().c();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                try {
                    if (m_2.h() != null) {
                        m_2.h().b();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                try {
                    if (m_2.j() != null) {
                        m_2.j().b();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the string stored under ReportController.PREFERENCE_KEY, or an empty string when the
     * context is null or nothing was stored.
     */
    public static String readPreferenceString(Context context) {
        if (context != null) {
            return PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(ReportController.PREFERENCE_KEY, "");
        } else {
            return "";
        }
    }

    /**
     * Skips the request when config h() is empty, or when not forced and less than 600000 ms have
     * passed since lastSendTime. For example, a call at 1,000,000 after a send at 500,000 is
     * dropped, while forceUpload sends anyway.
     */
    public final void requestUpload(boolean forceUpload) {
        try {

            final g_2 config = g_2.q;

            if (TextUtils.isEmpty(config.h())) {
                return;
            }

            final long now = System.currentTimeMillis();

            if (!forceUpload && now - lastSendTime.get() < 600000L) {
                return;
            }

            // The time is stored before the run is queued, so a run that is offline or fails still
            // counts toward the ten-minute window.
            lastSendTime.set(now);

            // Tell the other processes about the new send time
            if (AppStateUtil.isBroadcastEnabled() && now > 0 && m_2.a() != null) {
                // Action value 1 carries the timestamp so that each ReportReceiver can set its
                // lastSendTime.
                try {
                    Intent intent = new Intent();
                    intent.setAction(ActionStrings.decode(""));
                    intent.putExtra(ActionStrings.decode(""), 1);
                    intent.putExtra(ActionStrings.decode(""), now);
                    m_2.a().sendBroadcast(intent);
                } catch (Throwable ignored) {
                }
            }

            // Runs later on the executor thread; any exception up to here is logged, not thrown to
            // the caller.
            executor.execute(this);

        } catch (Throwable t) {
            Logger.error(ActionStrings.decode(""), ActionStrings.decode(""), t);
        }

    }

    /**
     * Reports failure at once when the network is unavailable. Otherwise it builds the payload and
     * posts it asynchronously, so run returns before the response arrives. e_2.e() runs at the end
     * unless h() is empty.
     */
    @Override
    public final void run() {

        if (!NetworkUtil.isAvailable(context)) {
            try {
                ((ReportController) listener).onFetchFailed();
            } catch (Throwable ignored) {
            }
        } else {

            final g_2 config = g_2.q;

            // Checked again because the config may have changed between requestUpload and this
            // run.
            if (TextUtils.isEmpty(config.h())) {
                return;
            }

            Logger.debug(TagStrings.decode(""), TagStrings.decode(""));

            final JSONObject json = new JSONObject();

            DeviceUtil.putCommonParams(json, true);

            // An exception while filling fields stops the filling, but the request is still sent
            // with whatever was added before it.
            try {

                final int gitRevisSdk = config.m();
                String timeZone = "";

                Logger.info(FieldStrings.decode(""), FieldStrings.decode("") + m_2.i().getDebugInfo());

                json.put(FieldStrings.decode(""), Build.MODEL);

                // An unavailable time zone leaves an empty string instead of aborting the payload.
                try {
                    timeZone = TimeZone.getDefault().getID();
                } catch (Exception ex) {
                    Logger.warn("", ex.toString());
                }
                json.put(FieldStrings.decode(""), timeZone);

                final ReportController controller = m_2.i();

                // The identifier here and the device id below are added only when the controller
                // allows the named field.
                if (controller.isAllowed(FieldStrings.decode("")))
                    json.put(PathStrings.decode(""),
                            IdentityProvider.getInstance().getIdentifier());

                json.put(FieldStrings.decode(""), gitRevisSdk);

                json.put(FieldStrings.decode(""), config.l());

                json.put(FieldStrings.decode(""), config.q());

                Logger.debug(FieldStrings.decode(""), FieldStrings.decode("") + config.l());

                if (controller.isAllowed(FieldStrings.decode("")))
                    json.put(FieldStrings.decode(""),
                            DeviceId.get());

                json.put(FieldStrings.decode(""), DeviceUtil.getPackageInfo(context));

                json.put(FieldStrings.decode(""), 1);

                json.put(FieldStrings.decode(""), 1);

                json.put(FieldStrings.decode(""), String.valueOf(Build.VERSION.RELEASE));

                json.put(FieldStrings.decode(""), FieldStrings.decode(""));

                json.put(FieldStrings.decode(""), com.bytedance.sdk.openadsdk.core.i_2.a());

                json.put(FieldStrings.decode(""), DeviceUtil.getRomInfo());

                json.put(FieldStrings.decode(""), DeviceUtil.getLanguage());

                DeviceUtil.getLanguage();

                final boolean simulator = DeviceUtil.isSimulator();

                Logger.debug(FieldStrings.decode(""),
                        FieldStrings.decode("")
                                + simulator);

                json.put(FieldStrings.decode(""), simulator ? 1 : 2);

                json.put(FieldStrings.decode(""), DeviceUtil.getCpuInfo());

                json.put(FieldStrings.decode(""), Build.MANUFACTURER);

                json.put(FieldStrings.decode(""), com.bytedance.sdk.openadsdk.core.i_2.e(context));

                if (config.h() != null) {
                    json.put(FieldStrings.decode(""),
                            config.h());
                }

                // Seconds, not milliseconds; the same value also goes into the signature input
                // below.
                final long timestamp = System.currentTimeMillis() / 1000;
                json.put(FieldStrings.decode(""), timestamp);

                // When h() is null, sig keeps its initial value and that is what gets digested.
                String sig = "";

                if (config.h() != null) {
                    sig = config.h() + timestamp + FieldStrings.decode("");
                }

                json.put(FieldStrings.decode(""),
                        DigestUtil.digest(sig));

                json.put(FieldStrings.decode(""), readPreferenceString(context));

                // -2 when neither of the two preference entries has been written
                int prefValue;
                if (context != null) {
                    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    final int first = prefs.getInt(PrefStrings.decode(""), Integer.MIN_VALUE);
                    final int second = prefs.getInt(PrefStrings.decode(""), Integer.MIN_VALUE);
                    // When either entry exists, a further read by key supplies the sent value,
                    // giving -1 if that key is absent.
                    if (first != Integer.MIN_VALUE || second != Integer.MIN_VALUE) {
                        prefValue = PreferenceManager.getDefaultSharedPreferences(context)
                                .getInt(PrefStrings.decode(""), -1);
                    } else {
                        prefValue = -2;
                    }
                } else {
                    prefValue = -2;
                }

                json.put(FieldStrings.decode(""), prefValue);

                json.put(FieldStrings.decode(""),
                        com.bytedance.sdk.openadsdk.core.b_2.a(m_2.a()).f("", -1));

                json.put(FieldStrings.decode(""), com.bytedance.sdk.openadsdk.utils.e_2.c());

                json.put(FieldStrings.decode(""), FieldStrings.decode(""));

            } catch (Exception ignored) {

            }

            // The request is built even when filling failed; URL or header errors are swallowed
            // and the body is still set.
            final PostRequest request = NetworkManager.getInstance().client.newPostRequest();

            try {
                request.url = DeviceUtil.buildUrl(TagStrings.decode(""), false);
                request.addHeader(TagStrings.decode(""), DeviceUtil.getUserAgent());
            } catch (Exception ignored) {
            }

            request.setBody((encrypt ? g0_2.e(json) : json).toString());

            request.enqueue(new androidx.activity.result.c_2() {
                @Override
                public void k(HttpResponse response) {
                    // body stays null unless the reply is wrapped, and a null body makes
                    // checkConfig fall back to state 1.
                    String body = null;
                    boolean handled = false;
                    // The do-while(false) block lets each break jump to the failure handling
                    // below.
                    do {
                        if (!response.successful
                                || TextUtils.isEmpty(response.body)) break;

                        JSONObject json = null;

                        try {
                            json = new JSONObject(response.body);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (json == null) break;

                        // A code of 3 means the payload sits in another field, which goes through
                        // g0_2.l. If the result parses, it replaces the outer object; otherwise
                        // the outer object is delivered.
                        if (json.optInt(ResponseStrings.decode(""), -1) == 3) {
                            body = g0_2.l(json.optString(ResponseStrings.decode("")));

                            if (!TextUtils.isEmpty(body)) {
                                try {
                                    json = new JSONObject(body);
                                } catch (Throwable t) {
                                    Logger.error(ResponseStrings.decode(""),
                                            ResponseStrings.decode(""), t);
                                }
                            }
                        }

                        try {
                            checkConfig(ReportUploader.this, body, response.headers);
                        } catch (Throwable t) {
                        }

                        // Set before the listener call, so a listener that throws still counts as
                        // handled and still triggers the broadcast, though reported stays false.
                        handled = true;

                        try {
                            ((ReportController) listener).onFetchSuccess(json);
                            reported = true;
                        } catch (Throwable ignored) {
                        }

                    } while (false);

                    // No usable response: report the failure and skip the broadcast
                    if (!handled) {
                        try {
                            ((ReportController) listener).onFetchFailed();
                        } catch (Throwable ignored) {
                        }
                        return;
                    }

                    // Action value 2 tells receivers to reset the listener's cached timeout.
                    if (AppStateUtil.isBroadcastEnabled() && m_2.a() != null) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(ActionStrings.decode(""));
                            intent.putExtra(ActionStrings.decode(""), 2);
                            m_2.a().sendBroadcast(intent);
                        } catch (Throwable ignored) {
                        }
                    }
                }

                @Override
                public void m(HttpCall call, IOException e) {
                    try {
                        ((ReportController) listener).onFetchFailed();
                    } catch (Throwable ignored) {
                    }
                }
            });
        }

        // Runs once the request is queued or the offline failure is reported, not after the
        // response.
        com.bytedance.sdk.openadsdk.utils.e_2.e();

    }

    /**
     * Action 1 copies a positive send time into lastSendTime, and action 2 sets the listener's
     * videoBufferTimeout to Integer.MAX_VALUE. Any other value, including a missing extra read as
     * -1, is ignored.
     */
    public final class ReportReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            final int action = intent.getIntExtra(TagStrings.decode(""), -1);
            if (action == 1) {
                final long time = intent.getLongExtra(TagStrings.decode(""), -1L);
                // Missing or non-positive times are ignored, so a bad broadcast never resets the
                // throttle window to zero.
                if (time > 0) {
                    lastSendTime.set(time);
                }
                return;
            }
            if (action != 2) return;
            // A fetch succeeded (in this or another process): the cached timeout is read from the store again.
            try {
                final ReportListener listener = ReportUploader.this.listener;
                if (listener != null) {
                    ((ReportController) listener).videoBufferTimeout = Integer.MAX_VALUE;
                }
            } catch (Throwable ignored) {
            }
        }
    }

}
