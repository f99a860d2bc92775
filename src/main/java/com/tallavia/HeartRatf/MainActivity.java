/*
 * Runs a camera heart-rate screen: a HeartRateCameraView fills the window under the activity_main
 * controls, onResume opens the camera chosen in onCreate, and startMeasurement and stopMeasurement
 * switch the view's measuring flag, the torch and which layouts show. While measuring, a
 * self-reposting runnable maps cameraView.elapsedTime to a progress bar and percentage that fill
 * at 15000. Preview touches drive pinch zoom and tap or fling focus through Camera parameters.
 * onResume registers the orientation sensors and counts sessions, onPause unregisters them, saves
 * zoom and stops any measurement, and non-premium users also get ads and a finish dialog on back.
 */
package com.tallavia.HeartRatf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultRegistry$a;

import com.android.billingclient.api.Purchase;
import com.android.facebook.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends e.g_2 implements SensorEventListener {
    /**
     * Read by onBackPressed: back shows the finish dialog only when this is true and
     * nativeAdManager exists; otherwise the default back handling runs.
     */
    public static boolean nativeAdLoaded;
    public static int heartRate;
    /**
     * Set when Settings or History is opened; the next onResume uses it to consider an
     * interstitial and then clears it, so one return from a sub-screen counts once.
     */
    public static boolean openedSubActivity;
    public static int count;
    /**
     * Set by onResume on the first session and consumed at the start of a later onResume, which
     * shows the tutorial and resets it.
     */
    public static boolean showTutorial;
    public HeartRateCameraView cameraView;
    public Camera camera;
    public int cameraCount;
    public App app;
    public AppDialog dialog;
    public ToastHelper toastHelper;
    public SensorManager sensorManager;
    public ImageButton playButton;
    public ImageButton flashButton;
    public ImageButton soundButton;
    public ScreenStateReceiver screenStateReceiver;
    public BillingManager billingManager;
    public NativeAdManager nativeAdManager;
    public SessionHelper sessionHelper;
    public AlertDialog finishDialog;
    public LinearLayout startLayout;
    public RelativeLayout measurementLayout;
    public TextView resultText;
    public TextView tutorialText;
    public ProgressBar progressBar;
    /**
     * 3x3 matrices stored as 9 floats, a size SensorManager.getRotationMatrix and
     * remapCoordinateSystem accept; filled in onSensorChanged.
     */
    public float[] rotationMatrix = new float[9];
    public float[] remappedMatrix = new float[9];
    public float[] accelerometerValues = new float[3];
    public float[] magneticValues = new float[3];
    /**
     * Azimuth, pitch and roll in radians from SensorManager.getOrientation.
     */
    public float[] orientation = new float[3];
    /**
     * Camera zoom index, clamped to 0..getMaxZoom in onScale, saved as zoomPosition in onPause and
     * read back in onResume.
     */
    public int zoomLevel = 0;
    public int realWidth = 0;
    public int realHeight = 0;
    public int displayWidth = 0;
    public int displayHeight = 0;
    public int displayRotation = 0;
    /**
     * True from the start of a pinch until 100 ms after it ends; focusAt ignores touches while it
     * is set.
     */
    public boolean scaling = false;
    public boolean firstFocus = true;
    /**
     * Set by each onResume so the next focus change refreshes the flash and sound icons and
     * updates the active counters.
     */
    public boolean initOnFocus = true;
    public boolean inForeground = true;
    /**
     * Mirrors whether the camera preview is running; toggled by the play button and set back to
     * true on resume.
     */
    public boolean previewRunning = true;
    public int cameraId = 0;
    public boolean exiting = false;
    /**
     * Progress bar maximum; 1000 steps give tenth-of-a-percent resolution while the label shows
     * whole percent.
     */
    public int progressMax = 1000;
    public int updateInterval = 10;
    public Handler handler = new Handler();
    /**
     * Example: elapsedTime 7500 gives 7500/15000*1000 = 500 on the bar and a label of 50%.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            MainActivity.this.progressBar.setProgress((int) ((MainActivity.this.cameraView.elapsedTime / 15000.0f) * MainActivity.this.progressMax));
            ((TextView) MainActivity.this.findViewById(R.id.textViewProgress)).setText(MainActivity.this.getString(R.string.measuring) + "… (" + ((int) ((MainActivity.this.cameraView.elapsedTime / 15000.0f) * 100.0f)) + "%)");
            // Reposts itself every updateInterval (10) ms, so the chain keeps running until
            // updateMeasurementViews removes the callbacks in its non-measuring branch.
            MainActivity.this.handler.postDelayed(MainActivity.this.progressUpdater, MainActivity.this.updateInterval);
        }
    };
    public boolean cameraPermissionGranted = false;
    public ActivityResultRegistry$a permissionLauncher = (ActivityResultRegistry$a) y.d(new StringBuilder("activity_rq#").append(x.getAndIncrement()).toString(), this, new c.c_2(), new CameraPermissionCallback(this));
    public String deviceName = "null";
    public boolean showFocusIndicator = true;
    /**
     * Replaced in onCreate by a 16:9 height derived from the screen width.
     */
    public int previewHeight = 1920;

    /**
     * Clears cameraView.measuring, switches the flash off and restores the start layout; onPause
     * calls this so leaving the screen ends a running measurement and turns the torch off.
     */
    public final void stopMeasurement() {
        this.cameraView.measuring = 0;
        // A null camera or a failing parameter call is caught so updateMeasurementViews still
        // runs.
        try {
            Camera camera = this.camera;
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode("off");
            camera.setParameters(parameters);
        } catch (Throwable e) {
            ya.g_2.a().b(e);
        }
        updateMeasurementViews();
    }

    public final void updateFlashButton() {
        // flashEnable defaults to true, so the icon shows flash on until the user switches it off.
        if (App.prefs.getBoolean("flashEnable", true)) {
            this.flashButton.setImageResource(R.drawable.ic_flash_on_white_24dp);
        } else {
            this.flashButton.setImageResource(R.drawable.ic_flash_off_white_24dp);
        }
    }

    /**
     * Chooses layouts from cameraView.measuring: 1 shows the measurement layout, starts the
     * progress chain and resets the result to --; any other value hides it and stops the chain.
     */
    public final void updateMeasurementViews() {
        if (this.cameraView.measuring == 1) {
            this.startLayout.setVisibility(View.INVISIBLE);
            this.tutorialText.setVisibility(View.INVISIBLE);
            this.measurementLayout.setVisibility(View.VISIBLE);
            this.handler.postDelayed(this.progressUpdater, this.updateInterval);
            this.resultText.setText("--");
            return;
        }
        this.handler.removeCallbacks(this.progressUpdater);
        this.startLayout.setVisibility(View.VISIBLE);
        this.tutorialText.setVisibility(View.VISIBLE);
        this.measurementLayout.setVisibility(View.INVISIBLE);
    }

    public final void updateSoundButton() {
        // Same default-true rule as the flash icon, applied to soundEnable.
        if (App.prefs.getBoolean("soundEnable", true)) {
            this.soundButton.setImageResource(R.drawable.ic_baseline_volume_up_24);
        } else {
            this.soundButton.setImageResource(R.drawable.ic_baseline_volume_off_24);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * SessionHelper.checkExit decides from the session count and the stored uncaughtException
     * value whether this press exits, and the answer is kept in exiting for the next press.
     */
    @Override
    public final void onBackPressed() {
        if (this.exiting) {
            finish();
        }
        int sessionNum = App.prefs.getInt("sessionNum");
        int uncaughtException = App.prefs.getInt("uncaughtException");
        boolean exit = this.sessionHelper.checkExit(sessionNum, uncaughtException);
        this.exiting = exit;
        if (!exit) {
            // Without an ad manager or a loaded ad the default back behaviour runs; otherwise the
            // finish dialog is shown instead, unless the activity is already finishing.
            // nativeAdManager is null for premium users.
            if (this.nativeAdManager != null && nativeAdLoaded) {
                if (this.finishDialog != null && !isFinishing()) {
                    this.finishDialog.show();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.app = (App) getApplication();
        this.sessionHelper = new SessionHelper(this);
        this.toastHelper = new ToastHelper(this);
        // The inner PurchaseListener handles the purchases this manager verifies.
        this.billingManager = new BillingManager(this, new PurchaseListener());
        (this.cameraView = new HeartRateCameraView(this)).setBackgroundColor(Color.BLACK);
        // The camera view is the root content and activity_main is added over it at full size, so
        // the controls draw on top of the preview.
        setContentView(this.cameraView);
        addContentView((RelativeLayout) View.inflate(this, R.layout.activity_main, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Premium collapses the native ad slot to height 0 and leaves nativeAdManager null, which
        // onBackPressed and onResume both check.
        if (App.isPremium()) {
            findViewById(R.id.frameLayoutNativeAd).getLayoutParams().height = 0;
        } else {
            (this.nativeAdManager = new NativeAdManager(this)).loadNativeAd(0);
            NativeAdManager adManager = this.nativeAdManager;
            a9.a_2.a(adManager.activity, NativeAdManager.adUnitIdInterstitial, NativeAdManager.adRequest, new PurchaseResultCallback(adManager));
            // The finish dialog gets a transparent window background so only the inflated
            // dialog_finish layout shows, without the default dialog frame.
            View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_finish, (ViewGroup) findViewById(R.id.linearLayoutFinish));
            (this.finishDialog = new AlertDialog.Builder(this).setView(view).create()).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.frameLayout);
            this.nativeAdManager.showBanner(frameLayout);
            view.findViewById(R.id.buttonPositive).setOnClickListener(new FinishDialogListener(this));
            view.findViewById(R.id.buttonNeutral).setOnClickListener(new PreviewDialogListener(this, frameLayout));
        }
        Intent intent = getIntent();
        String action = getIntent().getAction();
        String from = intent.getStringExtra("from");
        // The extra is removed after reading so later reads of getIntent in this activity no
        // longer see it.
        intent.removeExtra("from");
        if (from != null) {
            // Tile-service launches only log the action; notification launches clear
            // AppOpenManager.shouldShowOnStart, log the open, then show the update dialog or, for
            // non-premium users, forward a PurchaseActivity action to SettingsActivity.
            if (from.contains("TileService") && action != null) {
                App.logEvent("tile_service", "action", action);
            } else if (from.equals("notification")) {
                AppOpenManager.shouldShowOnStart = false;
                App.logEvent("notification", "action", "open");
                if (action != null) {
                    if (action.equals("update")) {
                        this.sessionHelper.showUpdateDialog();
                    } else if (action.equals("PurchaseActivity") && !App.isPremium()) {
                        Intent settingsIntent = new Intent(this, SettingsActivity.class);
                        settingsIntent.setAction(action);
                        startActivity(settingsIntent);
                    }
                }
            }
        }
        ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // A null camera or parameter failure is swallowed; the method still returns true
                // so the detector keeps tracking the pinch.
                try {
                    // The scale factor is relative to the previous scale event, so subtracting 1
                    // gives the change: 1.1 with maxZoom 60 adds about 6 steps and 0.9 removes
                    // about 6, the int cast truncating the sum.
                    float scaleFactor = detector.getScaleFactor() - 1.0f;
                    Camera.Parameters parameters = MainActivity.this.camera.getParameters();
                    if (parameters.isZoomSupported()) {
                        int maxZoom = parameters.getMaxZoom();
                        MainActivity.this.zoomLevel = (int) ((maxZoom * scaleFactor) + MainActivity.this.zoomLevel);
                        // Clamping keeps the index within 0..maxZoom, the range
                        // Camera.Parameters.setZoom accepts.
                        if (MainActivity.this.zoomLevel < 0) {
                            MainActivity.this.zoomLevel = 0;
                        } else if (MainActivity.this.zoomLevel > maxZoom) {
                            MainActivity.this.zoomLevel = maxZoom;
                        }
                        parameters.setZoom(MainActivity.this.zoomLevel);
                        MainActivity.this.camera.setParameters(parameters);
                    }
                } catch (Throwable unused) {
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                MainActivity.this.scaling = true;
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // scaling is cleared 100 ms after the pinch ends so the finger-up events that
                // close it are not taken as a focus tap.
                MainActivity.this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.this.scaling = false;
                    }
                }, 100);
            }
        });
        GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                // Returning true from onDown lets the GestureDetector go on to report taps and
                // flings for this gesture.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
                float x = motionEvent2.getX() - motionEvent.getX();
                // Only a clear diagonal swipe is ignored: focus runs when vertical or horizontal
                // travel is under 200 px or horizontal speed is under 100. Example: dx 300, dy 50
                // focuses; dx 300, dy 300 at speed 500 does not.
                if (Math.abs(motionEvent2.getY() - motionEvent.getY()) < 200.0f || Math.abs(x) < 200.0f || Math.abs(velocityX) < 100.0f) {
                    MainActivity.this.focusAt(motionEvent);
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {
            }

            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                MainActivity.this.focusAt(motionEvent);
                return false;
            }
        });
        this.cameraView.surfaceView.setOnTouchListener(new TouchListener(scaleGestureDetector, gestureDetector));
        try {
            this.cameraCount = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            // Scans cameras in index order; if none faces back, or the query throws, cameraId
            // stays or becomes 0.
            for (int i = 0; i < this.cameraCount; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                // Use the first back-facing camera
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    this.cameraId = i;
                    break;
                }
            }
        } catch (Throwable unused) {
            this.cameraId = 0;
        }
        (this.playButton = (ImageButton) findViewById(R.id.imageButtonPlay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stopping sets previewState 3, which makes focusAt ignore taps because it needs
                // previewState <= 0; starting restores 0 and restarts the preview.
                HeartRateCameraView heartRateCameraView = MainActivity.this.cameraView;
                MainActivity activity = heartRateCameraView.activity;
                if (activity.previewRunning) {
                    heartRateCameraView.previewState = 3;
                    heartRateCameraView.camera.stopPreview();
                    activity.previewRunning = false;
                    activity.toastHelper.show(R.string.camera_stop);
                    activity.playButton.setImageResource(R.drawable.ic_baseline_play_circle_outline_24);
                } else {
                    heartRateCameraView.previewState = 0;
                    heartRateCameraView.camera.startPreview();
                    activity.previewRunning = true;
                    activity.playButton.setImageResource(R.drawable.ic_baseline_pause_circle_outline_24);
                    activity.toastHelper.show(R.string.camera_start);
                }
            }
        });
        ((ImageButton) findViewById(R.id.imageButtonSettings)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                // Lets the next onResume treat this return as a chance to show an interstitial.
                MainActivity.openedSubActivity = true;
            }
        });
        ((ImageButton) findViewById(R.id.imageButtonCamera)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.startMeasurement();
            }
        });
        (this.startLayout = (LinearLayout) findViewById(R.id.linearLayoutStart)).setOnClickListener(new View.OnClickListener() {
            // The start layout itself also starts a measurement, like the camera button.
            @Override
            public void onClick(View view) {
                MainActivity.this.startMeasurement();
            }
        });
        this.measurementLayout = (RelativeLayout) findViewById(R.id.relativeLayoutMeasurement);
        (this.flashButton = (ImageButton) findViewById(R.id.imageButtonFlash)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefsHelper prefsHelper = App.prefs;
                // Flips flashEnable (default true) and refreshes the icon; startMeasurement reads
                // the same key to decide whether to light the torch.
                prefsHelper.editor.putBoolean("flashEnable", !prefsHelper.getBoolean("flashEnable", true)).apply();
                MainActivity.this.updateFlashButton();
            }
        });
        this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point(0, 0);
        // getRealSize includes system bars while getSize gives the usable area, so real and
        // display sizes can differ; rotation is stored as a Surface ROTATION_ constant.
        defaultDisplay.getRealSize(point);
        this.realWidth = point.x;
        this.realHeight = point.y;
        defaultDisplay.getSize(point);
        this.displayWidth = point.x;
        this.displayHeight = point.y;
        this.displayRotation = defaultDisplay.getRotation();
        // Example: a real width of 1080 gives 1080*16/9 = 1920; if the real width is 0 the usable
        // width is used instead.
        int width = this.displayWidth;
        int fullWidth = this.realWidth;
        // 16:9 preview height based on the screen width
        this.previewHeight = (int) ((fullWidth > 0 ? fullWidth : width) * 16.0f / 9.0f);
        try {
            String manufacturer = Build.MANUFACTURER;
            this.deviceName = Build.DEVICE;
            String release = Build.VERSION.RELEASE;
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            Locale.getDefault().getLanguage();
        } catch (Throwable unused) {
        }
        try {
            // Below Android M permissions are granted at install, so the flag is set directly;
            // from M on a missing camera permission triggers a request answered in
            // onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
                } else {
                    this.cameraPermissionGranted = true;
                }
            } else {
                this.cameraPermissionGranted = true;
            }
        } catch (Throwable unused) {
        }
        // One receiver object gets both screen-on and screen-off broadcasts; onDestroy unregisters
        // it.
        registerReceiver(this.screenStateReceiver = new ScreenStateReceiver(this), new IntentFilter(Intent.ACTION_SCREEN_ON));
        registerReceiver(this.screenStateReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        (this.progressBar = (ProgressBar) findViewById(R.id.progressBar)).setMax(this.progressMax);
        this.resultText = (TextView) findViewById(R.id.textViewResult);
        (this.tutorialText = (TextView) findViewById(R.id.textViewTutorial)).setOnClickListener(new MainPreviewListener(this));
        (this.soundButton = (ImageButton) findViewById(R.id.imageButtonSound)).setOnClickListener(new SoundToggleListener(this));
        findViewById(R.id.imageButtonHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, HistoryActivity.class));
                MainActivity.openedSubActivity = true;
            }
        });
    }

    /**
     * Closes billing and unregisters the screen receiver; a failure in either is swallowed so
     * destruction completes.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            BillingManager billingClient = this.billingManager;
            if (billingClient != null) {
                billingClient.destroy();
            }
            if (this.screenStateReceiver != null) {
                unregisterReceiver(this.screenStateReceiver);
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * Resets previewState to 0, saves the zoom for the next onResume, stops sensor updates and
     * ends any measurement, which also turns the flash off.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.cameraView.previewState = 0;
        App.prefs.setInt("zoomPosition", this.zoomLevel);
        this.sensorManager.unregisterListener(this);
        stopMeasurement();
    }

    /**
     * The real permission state is re-checked after every answer: granted restarts the app so the
     * camera opens with access; denied with a rationale allowed asks again; denied otherwise shows
     * the dialog offering settings or exit.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            granted = true;
        } else {
            granted = false;
        }
        this.cameraPermissionGranted = granted;
        if (granted) {
            this.app.restartApp();
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            showPermissionDialog();
        }
    }

    /**
     * Restores zoom, marks the preview as running, opens the camera only when none is held, and
     * registers the accelerometer and magnetometer that onPause unregisters.
     */
    @Override
    public final void onResume() {
        ads.get(this);
        super.onResume();
        this.zoomLevel = App.prefs.getInt("zoomPosition");
        this.cameraView.previewState = 0;
        this.playButton.setImageResource(R.drawable.ic_baseline_pause_circle_outline_24);
        this.previewRunning = true;
        if (this.camera == null) {
            try {
                this.camera = Camera.open(this.cameraId);
                this.cameraView.setCamera(this.camera);
            } catch (Exception unused) {
                // An open failure is reported only when permission was granted; without permission
                // the request flow handles it.
                if (this.cameraPermissionGranted) {
                    showCameraError(0);
                }
            }
        }
        this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
        // The tutorial check runs before this resume's session check, so a first session that sets
        // showTutorial below shows it on a later resume.
        if (showTutorial) {
            showTutorialDialog();
            showTutorial = false;
        }
        // Sessions are counted only once camera permission is granted.
        if (this.cameraPermissionGranted) {
            // A stored 0 counts as the first session: it always passes the 10-minute test and then
            // sets showTutorial.
            long lastSessionTime = App.prefs.getLong("sessionLastTime");
            long currentTimeMillis = System.currentTimeMillis();
            // A new session starts after 10 minutes away
            if (currentTimeMillis - lastSessionTime >= 600000) {
                App.prefs.setLong("sessionLastTime", currentTimeMillis);
                PrefsHelper prefsHelper = App.prefs;
                prefsHelper.editor.putInt("sessionNum", prefsHelper.getInt("sessionNum") + 1).apply();
                if (lastSessionTime == 0) {
                    showTutorial = true;
                }
            }
        }
        App.fetchRemoteConfig();
        NativeAdManager adManager = this.nativeAdManager;
        // loaded is reset, and when the session number is a multiple of
        // interstitialSessionInterval (with 3: sessions 3, 6, 9) an existing interstitial is
        // shown; openedSubActivity is cleared either way.
        if (adManager != null && openedSubActivity) {
            int sessionNum = App.prefs.getInt("sessionNum");
            adManager.loaded = false;
            a9.a_2 interstitialAd = adManager.interstitialAd;
            if (interstitialAd != null && sessionNum % NativeAdManager.interstitialSessionInterval == 0) {
                interstitialAd.d(adManager.activity);
            }
            openedSubActivity = false;
        }
        this.inForeground = true;
        this.initOnFocus = true;
    }

    /**
     * Keeps the latest accelerometer and magnetometer readings and, once both exist, converts them
     * to orientation angles in the frame remapped to AXIS_X and AXIS_Z.
     */
    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        int type = sensorEvent.sensor.getType();
        if (type == Sensor.TYPE_ACCELEROMETER) {
            // Values are cloned because the framework may reuse the SensorEvent array after this
            // call returns.
            this.accelerometerValues = sensorEvent.values.clone();
        } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
            this.magneticValues = sensorEvent.values.clone();
        }
        if (this.magneticValues != null) {
            if (this.accelerometerValues != null) {
                SensorManager.getRotationMatrix(this.rotationMatrix, null, this.accelerometerValues, this.magneticValues);
                SensorManager.remapCoordinateSystem(this.rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, this.remappedMatrix);
                SensorManager.getOrientation(this.remappedMatrix, this.orientation);
                double degrees = Math.toDegrees(this.orientation[0]);
                double degrees2 = Math.toDegrees(this.orientation[1]);
                double degrees3 = Math.toDegrees(this.orientation[2]);
                Math.floor(degrees);
                Math.floor(degrees2);
                Math.floor(degrees3);
            }
        }
    }

    /**
     * Called when the user leaves by choice, for example with Home; onResume sets inForeground
     * back to true.
     */
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        this.inForeground = false;
    }

    /**
     * The first focus change after each resume refreshes the flash and sound icons and updates the
     * active counters; initOnFocus blocks repeats until the next onResume.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.firstFocus) {
            this.firstFocus = false;
        }
        if (this.initOnFocus) {
            updateFlashButton();
            updateSoundButton();
            try {
                // First activation (count 0) records firstActiveDate and lastActiveDate and sets
                // the count to 1; later ones update lastActiveDate and add 1, stopping at
                // Integer.MAX_VALUE so the int cannot wrap negative.
                int activeCount = App.prefs.getInt("activeCount");
                if (activeCount != 0) {
                    App.prefs.setLong("lastActiveDate", System.currentTimeMillis());
                    if (activeCount < Integer.MAX_VALUE) {
                        App.prefs.setInt("activeCount", activeCount + 1);
                    }
                } else {
                    App.prefs.setLong("firstActiveDate", System.currentTimeMillis());
                    App.prefs.setLong("lastActiveDate", System.currentTimeMillis());
                    App.prefs.setInt("activeCount", activeCount + 1);
                }
            } catch (Throwable unused) {
            }
            try {
                throw null;
            } catch (Throwable unused) {
                this.initOnFocus = false;
            }
        }
    }

    /**
     * Tap-to-focus: maps a preview touch into the camera's -1000..1000 area space, sets a 100-wide
     * focus box there and starts autofocus; skipped while the preview is stopped, a pinch is
     * active, or the event is not a down or up.
     */
    public final void focusAt(MotionEvent motionEvent) {
        try {
            if (this.cameraView.previewState <= 0 && !this.scaling && (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_UP)) {
                Camera.Parameters parameters = this.camera.getParameters();
                if (parameters.getMaxNumFocusAreas() > 0) {
                    // Example: on a 1080x1920 surface a touch at (540, 1440) gives areaX
                    // (1440-960)*1000/960 = 500 and areaY (540-540)*1000/540 = 0, so screen y
                    // drives area x and screen x, inverted, drives area y.
                    int x = (int) motionEvent.getX();
                    int y = (int) motionEvent.getY();
                    int width = this.cameraView.surfaceView.getWidth();
                    int height = this.cameraView.surfaceView.getHeight();
                    // Map the touch point to camera focus coordinates (-1000..1000)
                    int areaX = ((y - (height / 2)) * 1000) / (height / 2);
                    int areaY = (((width / 2) - x) * 1000) / (width / 2);
                    // Clamping the centre to ±950 keeps the ±50 box inside -1000..1000, the range
                    // Camera.Area requires.
                    if (areaX < -950) {
                        areaX = -950;
                    } else if (areaX > 950) {
                        areaX = 950;
                    }
                    if (areaY < -950) {
                        areaY = -950;
                    } else if (areaY > 950) {
                        areaY = 950;
                    }
                    Rect rect = new Rect(areaX - 50, areaY - 50, areaX + 50, areaY + 50);
                    ArrayList<Camera.Area> arrayList = new ArrayList<>();
                    // One area with weight 1; weight only matters relative to other areas.
                    arrayList.add(new Camera.Area(rect, 1));
                    parameters.setFocusAreas(arrayList);
                    this.camera.setParameters(parameters);
                    // Focus mode switches to auto before Camera.autoFocus; the autoFocusing flag
                    // is set before the call so repeated taps do not start overlapping autofocus
                    // requests.
                    this.cameraView.setFocusMode("auto");
                    if (!this.cameraView.autoFocusing) {
                        this.cameraView.autoFocusing = true;
                        this.camera.autoFocus(this.cameraView.autoFocusListener);
                    }
                    if (this.showFocusIndicator) {
                        int offset = (this.previewHeight - this.realHeight) / 2;
                        throw null;
                    }
                }
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * errorCode 0 replaces the title with the open-error text and message; 102 selects the
     * overheat message; any other code keeps the stop-error title with the generic message. OK
     * dismisses and finishes the activity.
     */
    public final void showCameraError(int errorCode) {
        this.dialog = new AppDialog(this);
        this.dialog.setTitle(getString(R.string.camera_stop_error));
        if (errorCode == 0) {
            this.dialog.setTitle(getString(R.string.camera_open_error));
            this.dialog.setMessage(getString(R.string.camera_open_error_message));
        } else if (errorCode == 102) {
            this.dialog.setMessage(R.string.camera_stop_error_message_overheat);
        } else {
            this.dialog.setMessage(R.string.camera_stop_error_message);
        }
        this.dialog.setNeutralButton(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.dialog.dismiss();
                MainActivity.this.finish();
            }
        });
        this.dialog.show();
    }

    public final void showPermissionDialog() {
        this.dialog = new AppDialog(this);
        this.dialog.setTitle(getString(R.string.permission_title));
        this.dialog.setMessage(getString(R.string.permission_message_camera));
        this.dialog.setNeutralButton(R.string.permission_finish, new ExitConfirmListener(this));
        // Not cancelable, so the user must choose between exiting and opening settings.
        this.dialog.builder.setCancelable(false);
        this.dialog.setPositiveButton(R.string.settings, new AppSettingsListener(this));
        this.dialog.show();
    }

    public final void showTutorialDialog() {
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_tutorial, (ViewGroup) findViewById(R.id.linearLayoutDialog));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // The imageView background must be an AnimationDrawable or the cast below throws; the
        // animation starts before the dialog is shown.
        AlertDialog tutorialDialog = builder.create();
        ((AnimationDrawable) view.findViewById(R.id.imageView).getBackground()).start();
        view.findViewById(R.id.buttonFinish).setOnClickListener(new DismissListener(tutorialDialog));
        // Transparent window background leaves only the inflated tutorial layout visible.
        tutorialDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tutorialDialog.show();
    }

    /**
     * Replaces cameraView's sample lists and timing values with empty lists and zeros so each run
     * starts fresh, sets measuring to 1, and when flashEnable is on lights the torch with minimum
     * exposure compensation and fixed focus before the views switch.
     */
    public final void startMeasurement() {
        this.cameraView.frameBrightness = new ArrayList<>();
        this.cameraView.smoothedBrightness = new ArrayList<>();
        this.cameraView.frameTimes = new ArrayList<>();
        this.cameraView.peakFlags = new ArrayList<>();
        this.cameraView.beatFlags = new ArrayList<>();
        this.cameraView.measuring = 1;
        this.cameraView.startTime = 0L;
        this.cameraView.lastPeakValue = 0.0f;
        this.cameraView.lastPeakTime = 0L;
        this.cameraView.elapsedTime = 0L;
        if (App.prefs.getBoolean("flashEnable", true)) {
            try {
                Camera.Parameters parameters = this.camera.getParameters();
                parameters.setFlashMode("torch");
                parameters.getMaxExposureCompensation();
                parameters.setExposureCompensation(parameters.getMinExposureCompensation());
                parameters.setFocusMode("fixed");
                this.camera.setParameters(parameters);
            } catch (Throwable e) {
                // A failure here leaves the camera settings as they were but still switches the
                // views below.
                ya.g_2.a().b(e);
            }
        }
        updateMeasurementViews();
    }

    /**
     * Unacknowledged purchased items are consumed by their token, and purchased items seen while
     * not premium set each product key true in prefs and restart the app.
     */
    public final class PurchaseListener implements BillingManager.PurchaseListener {
        @Override
        public final void onPurchasesVerified(List<Purchase> list) {
            if (list.size() > 0) {
                for (Purchase purchase : list) {
                    // Any purchaseState other than 4 counts as purchased; a missing field defaults
                    // to 1.
                    boolean purchased = purchase.c.optInt("purchaseState", 1) != 4;
                    if (purchased
                            && !purchase.c.optBoolean("acknowledged", true)) {
                        String token = purchase.getPurchaseToken();
                        // A null token throws out of the callback, so later purchases in the list
                        // are not processed.
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        g2.a_2 params = new g2.a_2();
                        params.q = token;
                        MainActivity.this.billingManager.consumePurchase(params);
                    }
                    // Every product id is set true in prefs before restartApp, so the restarted
                    // app reads the new flags.
                    if (purchased && !App.isPremium()) {
                        for (String product : purchase.getSkus()) {
                            App.prefs.setTrue(product);
                        }
                        MainActivity.this.app.restartApp();
                    }
                }
            }
        }

        @Override
        public final void onBillingReady() {
        }
    }
}
