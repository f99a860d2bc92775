/*
 * Settings screen that gives each row a listener, hides rows for sibling apps that already have a
 * launch intent, and shows or hides a "new" label per row. onCreate builds the views, the native
 * ad for non-premium users and the session check. onResume refills the FeatureGate flags and then
 * sets every label and the premium switch, so they reflect changes made while another screen was
 * on top. The public helpers isAppInstalled, openAppOrStore and shareApp all decide whether a
 * package is present by asking the package manager for its launch intent. An intent action of
 * "PurchaseActivity" opens the purchase screen right after this one is created.
 */
package com.tallavia.HeartRatf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Locale;

public class SettingsActivity extends e.g_2 {

    /**
     * Display only: made unclickable in onCreate and set from App.isPremium() on every resume.
     */
    public Switch premiumSwitch;
    /**
     * The "new" labels are looked up in onCreate even for rows that get hidden, so onResume can
     * set each one's visibility without a null check.
     */
    public TextView premiumLabel;
    public TextView silentCameraLabel;
    public TextView textScannerLabel;
    public TextView qrCodeReaderLabel;
    public TextView flashlightLabel;
    public TextView compassLabel;
    public TextView calculatorLabel;
    public TextView idPhotoLabel;
    public TextView timerLabel;
    public TextView weatherLabel;
    public TextView fitnessLabel;

    /**
     * Holds the per-feature "new" flags; created in onCreate and refilled in onResume before the
     * labels are read from it.
     */
    public FeatureGate featureStatus;
    /**
     * Created in onCreate and kept in a field because RateListener calls its rate() later.
     */
    public SessionHelper sessionHelper;
    /**
     * Null for premium users, since the ad is only built when App.isPremium() is false.
     */
    public NativeAdManager nativeAdManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Built in onCreate so it exists before the first onResume, which reads and writes its
        // fields without a null check.
        featureStatus = new FeatureGate(this);

        setContentView(R.layout.activity_settings);

        // Each listener is given this activity so its onClick can call back into it, for example
        // to finish it or reach its fields.
        findViewById(R.id.imageButtonReturn).setOnClickListener(new FinishListener(this));

        // イベント

        findViewById(R.id.imageButtonLine).setOnClickListener(new LineShareListener(this));
        findViewById(R.id.imageButtonFacebook).setOnClickListener(new FacebookShareListener(this));
        findViewById(R.id.imageButtonTwitter).setOnClickListener(new TwitterShareListener(this));
        findViewById(R.id.imageButtonGmail).setOnClickListener(new GmailListener(this));

        premiumLabel = findViewById(R.id.textViewNewLabelPremiumEdition);
        premiumSwitch = findViewById(R.id.switchPremiumEdition);
        // With the switch unclickable, taps land on the enclosing premium row and go to
        // PremiumListener, which does nothing once the user is premium.
        premiumSwitch.setClickable(false);

        findViewById(R.id.linearLayoutPremiumEdition).setOnClickListener(new PremiumListener(this));
        findViewById(R.id.linearLayoutRate).setOnClickListener(new RateListener(this));
        findViewById(R.id.linearLayoutReport).setOnClickListener(new SettingsAdDestroyListener(this));
        findViewById(R.id.linearLayoutShare).setOnClickListener(new ShareAppListener(this));
        findViewById(R.id.linearLayoutPrivacyPolicy).setOnClickListener(new PrivacyPolicyListener(this));

        // The same pattern repeats for each sibling app: when the package manager has a launch
        // intent for the package, its row is hidden; otherwise the row gets a click listener. The
        // label is fetched in both cases.
        silentCameraLabel = findViewById(R.id.textViewNewLabelSilentCamera);
        if (isAppInstalled("com.tallavia.SilentCamera")) {
            findViewById(R.id.linearLayoutSilentCamera).setVisibility(View.GONE);
        } else {
            findViewById(R.id.linearLayoutSilentCamera).setOnClickListener(new SilentCameraListener(this));
        }
        textScannerLabel = findViewById(R.id.textViewNewLabelTextScanner);
        if (isAppInstalled("com.tallavia.TextScanner")) {
            findViewById(R.id.linearLayoutTextScanner).setVisibility(View.GONE);
        } else {
            findViewById(R.id.linearLayoutTextScanner).setOnClickListener(new TextScannerListener(this));
        }
        qrCodeReaderLabel = findViewById(R.id.textViewNewLabelQrCodeReader);
        if (isAppInstalled("com.tallavia.QRcodeReader")) {
            findViewById(R.id.linearLayoutQrCodeReader).setVisibility(View.GONE);
        } else {
            findViewById(R.id.linearLayoutQrCodeReader).setOnClickListener(new QrCodeReaderListener(this));
        }
        flashlightLabel = findViewById(R.id.textViewNewLabelFlashlight);
        if (isAppInstalled("com.tallavia.Flashlight")) {
            findViewById(R.id.linearLayoutFlashlight).setVisibility(View.GONE);
        } else {
            findViewById(R.id.linearLayoutFlashlight).setOnClickListener(new FlashlightListener(this));
        }
        compassLabel = findViewById(R.id.textViewNewLabelCompass);
        if (isAppInstalled("com.tallavia.Compass")) {
            findViewById(R.id.linearLayoutCompass).setVisibility(View.GONE);
        } else {
            findViewById(R.id.linearLayoutCompass).setOnClickListener(new CompassListener(this));
        }
        calculatorLabel = findViewById(R.id.textViewNewLabelCalculator);
        if (isAppInstalled("com.tallavia.Calculator")) {
            findViewById(R.id.linearLayoutCalculator).setVisibility(View.GONE);
        } else {
            findViewById(R.id.linearLayoutCalculator).setOnClickListener(new CalculatorListener(this));
        }
        idPhotoLabel = findViewById(R.id.textViewNewLabelIdPhoto);
        if (isAppInstalled("com.tallavia.IdPhoto")) {
            findViewById(R.id.linearLayoutIdPhoto).setVisibility(View.GONE);
        } else {
            findViewById(R.id.linearLayoutIdPhoto).setOnClickListener(new IdPhotoListener(this));
        }
        timerLabel = findViewById(R.id.textViewNewLabelTimer);
        if (isAppInstalled("com.tallavia.Timer")) {
            findViewById(R.id.linearLayoutTimer).setVisibility(View.GONE);
        } else {
            findViewById(R.id.linearLayoutTimer).setOnClickListener(new TimerListener(this));
        }
        weatherLabel = findViewById(R.id.textViewNewLabelWeather);
        // The weather row is the exception: it shows only when the default locale's language
        // equals Japanese and the app is absent. Example: language "en" hides the row even without
        // the app installed; "ja" with no launch intent for the weather package shows it with a
        // listener.
        if ((Locale.getDefault().getLanguage().equals(Locale.JAPAN.getLanguage())) && !isAppInstalled("com.tallavia.Weather")) {
            findViewById(R.id.linearLayoutWeather).setOnClickListener(new WeatherListener(this));
        } else {
            findViewById(R.id.linearLayoutWeather).setVisibility(View.GONE);
        }
        fitnessLabel = findViewById(R.id.textViewNewLabelFitness);
        if (isAppInstalled("com.tallavia.Fitness")) {
            findViewById(R.id.linearLayoutFitness).setVisibility(View.GONE);
        } else {
            findViewById(R.id.linearLayoutFitness).setOnClickListener(new FitnessListener(this));
        }

        // Premium users get no native ad and nativeAdManager stays null, which onDestroy checks before
        // destroying it.
        if (App.isPremium()) {
            // GONE removes the ad frame from layout entirely, so it leaves no empty space for
            // premium users.
            findViewById(R.id.frameLayoutNativeAd).setVisibility(View.GONE);
        } else {
            nativeAdManager = new NativeAdManager(this);
            nativeAdManager.loadNativeAd(getResources().getColor(R.color.background));
        }

        // The session counters are read from App.prefs and handed to checkSession; the helper
        // stays in a field for RateListener to use afterwards.
        sessionHelper = new SessionHelper(this);
        int sessionNum = App.prefs.getInt("sessionNum");
        int uncaughtException = App.prefs.getInt("uncaughtException");
        sessionHelper.checkSession(sessionNum, uncaughtException);

        String action = getIntent().getAction();
        // The null check covers the usual case of an intent without an action. Because this runs
        // in onCreate, recreating the activity with the same intent, such as after a configuration
        // change, opens the purchase screen again.
        if ((action != null) && action.equals("PurchaseActivity")) {
            startActivity(new Intent(this, PurchaseActivity.class));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (nativeAdManager != null) {
            nativeAdManager.destroy();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reload the "new" label flags before updating the labels
        featureStatus.promptCount = 0;
        featureStatus.purchaseEnabled = featureStatus.shouldPrompt("PurchaseActivity");
        featureStatus.silentCameraEnabled = featureStatus.shouldPrompt("com.tallavia.SilentCamera");
        featureStatus.fitnessEnabled = featureStatus.shouldPrompt("com.tallavia.Fitness");
        featureStatus.weatherEnabled = featureStatus.shouldPrompt("com.tallavia.Weather");
        featureStatus.idPhotoEnabled = featureStatus.shouldPrompt("com.tallavia.IdPhoto");
        featureStatus.textScannerEnabled = featureStatus.shouldPrompt("com.tallavia.TextScanner");
        featureStatus.qrCodeReaderEnabled = featureStatus.shouldPrompt("com.tallavia.QRcodeReader");
        featureStatus.compassEnabled = featureStatus.shouldPrompt("com.tallavia.Compass");
        featureStatus.flashlightEnabled = featureStatus.shouldPrompt("com.tallavia.Flashlight");
        featureStatus.timerEnabled = featureStatus.shouldPrompt("com.tallavia.Timer");
        featureStatus.calculatorEnabled = featureStatus.shouldPrompt("com.tallavia.Calculator");
        // From here each label is set from isFeatureEnabled, read only after all eleven flags
        // above are refilled; labels of rows hidden in onCreate are still updated.
        if (featureStatus.isFeatureEnabled("PurchaseActivity")) {
            premiumLabel.setVisibility(View.VISIBLE);
        } else {
            premiumLabel.setVisibility(View.GONE);
        }
        // Read on every resume so a change to App.isPremium() made while another screen was on top
        // shows when the user comes back.
        premiumSwitch.setChecked(App.isPremium());
        if (featureStatus.isFeatureEnabled("com.tallavia.SilentCamera")) {
            silentCameraLabel.setVisibility(View.VISIBLE);
        } else {
            silentCameraLabel.setVisibility(View.GONE);
        }
        if (featureStatus.isFeatureEnabled("com.tallavia.TextScanner")) {
            textScannerLabel.setVisibility(View.VISIBLE);
        } else {
            textScannerLabel.setVisibility(View.GONE);
        }
        if (featureStatus.isFeatureEnabled("com.tallavia.QRcodeReader")) {
            qrCodeReaderLabel.setVisibility(View.VISIBLE);
        } else {
            qrCodeReaderLabel.setVisibility(View.GONE);
        }
        if (featureStatus.isFeatureEnabled("com.tallavia.IdPhoto")) {
            idPhotoLabel.setVisibility(View.VISIBLE);
        } else {
            idPhotoLabel.setVisibility(View.GONE);
        }
        if (featureStatus.isFeatureEnabled("com.tallavia.Flashlight")) {
            flashlightLabel.setVisibility(View.VISIBLE);
        } else {
            flashlightLabel.setVisibility(View.GONE);
        }
        if (featureStatus.isFeatureEnabled("com.tallavia.Compass")) {
            compassLabel.setVisibility(View.VISIBLE);
        } else {
            compassLabel.setVisibility(View.GONE);
        }
        if (featureStatus.isFeatureEnabled("com.tallavia.Calculator")) {
            calculatorLabel.setVisibility(View.VISIBLE);
        } else {
            calculatorLabel.setVisibility(View.GONE);
        }
        if (featureStatus.isFeatureEnabled("com.tallavia.Timer")) {
            timerLabel.setVisibility(View.VISIBLE);
        } else {
            timerLabel.setVisibility(View.GONE);
        }
        if (featureStatus.isFeatureEnabled("com.tallavia.Weather")) {
            weatherLabel.setVisibility(View.VISIBLE);
        } else {
            weatherLabel.setVisibility(View.GONE);
        }
        if (featureStatus.isFeatureEnabled("com.tallavia.Fitness")) {
            fitnessLabel.setVisibility(View.VISIBLE);
        } else {
            fitnessLabel.setVisibility(View.GONE);
        }
    }

    /**
     * A package counts as installed only when it has a launch intent, so one installed without a
     * launcher entry is treated as absent and its row stays visible. On Android 11 and later the
     * answer also depends on the package visibility the app declares.
     */
    public final boolean isAppInstalled(String packageName) {
        final Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            return true;
        }
        return false;
    }

    public final void openAppOrStore(String packageName) {
        try {
            Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                App.logEvent("link_app", "app", packageName);
                String url = "https://play.google.com/store/apps/details?id=" + packageName;
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setPackage("com.android.vending");
            }
            startActivity(intent);
        } catch (Throwable t) {
        }
    }

    /**
     * Shares this app's store link into the app named by packageName. The launch intent only
     * serves as an installed check: when it is null nothing happens, otherwise it is replaced by a
     * fresh intent. The link is built from getPackageName() and the default language, so language
     * "ja" gives ...details?id=<this package>&hl=ja. Failures are caught and ignored, as in
     * openAppOrStore.
     */
    public final void shareApp(String packageName) {
        try {
            Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
            String url = "https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=" + (Locale.getDefault().getLanguage());
            if (intent != null) {
                intent = new Intent();
                if (packageName.equals("jp.naver.line.android")) {
                    intent.setAction(Intent.ACTION_VIEW);
                    url = getString(R.string.recommend_text) + "     " + url;
                    intent.setData(Uri.parse("line://msg/text/" + Uri.encode(url)));
                } else {
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setPackage(packageName);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, url);
                }
                startActivity(intent);
            }
        } catch (Throwable t) {
        }

    }
    // Device model and codename identifiers
    public static final String[] deviceCodenames = {
            "scarlet_cheets",
            "ASUS_I01WD",
            "ASUS_A002",
            "ASUS_Z01QD_1",
            "ASUS_A002_2",
            "ASUS_A002_1",
            "ASUS_I001_1",
            "bullhead",
            "blueline",
            "sailfish",
            "crosshatch",
            "sargo",
            "bonito",
            "walleye",
            "marlin",
            "generic_x86",
            "generic_x86_64",
            "taimen",
            "HWEML",
            "HWCLT",
            "HW-01K",
            "HWCOL",
            "HWEVR",
            "HWELE",
            "HWJKM-H",
            "HWVOG",
            "HW-02L",
            "HWHMA",
            "HWINE",
            "HWANE",
            "angler",
            "HWVCE",
            "HWJSN-H",
            "HWLYA",
            "HWPAR",
            "HWPCT",
            "HWNEO",
            "HWTNY",
            "HWSNE",
            "Infinix-X610",
            "cv7an",
            "anna",
            "L-02K",
            "alphalm",
            "alphaplus",
            "mhn",
            "mh",
            "bullhead",
            "falcon",
            "lucye",
            "cv7as",
            "L-01L",
            "judyln",
            "L-01K",
            "judyp",
            "phoenix_sprout",
            "betalm",
            "judypn",
            "tf10",
            "flashlm",
            "flashlmdd",
            "joan",
            "ocean",
            "ocean_n",
            "kane_sprout",
            "lake_n",
            "troika_sprout",
            "foles",
            "river",
            "river_n",
            "sanders_n",
            "sanders",
            "sanders_nt",
            "beckham",
            "payton",
            "payton_sprout",
            "deen_sprout",
            "channel",
            "nash",
            "messi",
            "parker",
            "ali_n",
            "ali",
            "chef_sprout",
            "evert_n",
            "evert_nt",
            "evert",
            "PL2_sprout",
            "A1N_sprout",
            "A1N",
            "CTL_sprout",
            "B2N_sprout",
            "B2N",
            "NB1",
            "DRG_sprout",
            "PNX_sprout",
            "PNXN",
            "OnePlus7ProNR",
            "OnePlus7Pro",
            "OP7ProNRSpr",
            "OnePlus7ProTMO",
            "OnePlus5T",
            "OnePlus7",
            "OnePlus3T",
            "OnePlus5",
            "OnePlus6T",
            "OnePlus6TSingle",
            "OnePlus6",
            "3658MB",
            "OP4847",
            "OP4847L1",
            "RMX1853",
            "RMX1851",
            "OP4845",
            "OP4845L1",
            "RMX1901CN",
            "OP48A1",
            "OP48A1L1",
            "OP47CFL1",
            "5624MB",
            "5535MB",
            "CPH1877",
            "PBDM00",
            "PBDT00",
            "raphael",
            "lavender",
            "davinci",
            "davinciin",
            "dreamlteks",
            "dreamqltecmcc",
            "dreamqltechn",
            "SC-02J",
            "dreamqltecan",
            "dreamqltesq",
            "dreamqlteue",
            "dreamlte",
            "SCV36",
            "gts3llte",
            "gts3lltekx",
            "gts3lltevzw",
            "gts3lltechn",
            "gts3lwifi",
            "gts3lwifichn",
            "gts3llteusc",
            "SCV37",
            "greatqlteue",
            "greatqlte",
            "greatlteks",
            "greatqltecs",
            "greatqltechn",
            "greatlte",
            "SC-01K",
            "greatqltecmcc",
            "d1x",
            "jackpotltecan",
            "jackpotlteks",
            "jackpotlte",
            "a5y17lte",
            "a5y17ltecan",
            "a5y17ltelgt",
            "a5y17ltektt",
            "a5y17lteskt",
            "beyond1q",
            "SCV41",
            "beyond1",
            "SC-03L",
            "beyond0q",
            "beyond0",
            "d2q",
            "d2s",
            "jackpot2lte",
            "j7poplteusc",
            "j7popelteue",
            "j75ltektt",
            "j7toplteue",
            "j7y17lte",
            "j7ltechn",
            "j7elte",
            "j7toplteatt",
            "j7e3g",
            "j7y17ltektt",
            "d1",
            "d1q",
            "a60q",
            "hero2qltecctvzw",
            "hero2lte",
            "hero2lteskt",
            "SCV33",
            "hero2qlteatt",
            "hero2qlteue",
            "hero2ltelgt",
            "hero2qltevzw",
            "hero2ltektt",
            "hero2qltetmo",
            "hero2ltebmc",
            "SC-02H",
            "hero2qltechn",
            "hero2qltespr",
            "hero2qlteusc",
            "j5y17lte",
            "j5y17ltextc",
            "j5y17ltedx",
            "SCV43-j",
            "a30",
            "SCV43-u",
            "SCV43",
            "a3y17lte",
            "d2x",
            "d2xq",
            "a6elteatt",
            "a6eltemtr",
            "a6elteaio",
            "a6lte",
            "a6eltetmo",
            "a6elteue",
            "a6eltespr",
            "a6lteks",
            "a7y17lteskt",
            "a7y17lte",
            "star2lte",
            "star2qltecs",
            "star2qltesq",
            "SCV39",
            "star2lteks",
            "star2qltechn",
            "SC-03K",
            "star2qlteue",
            "SC-01L",
            "crownqltechn",
            "crownlteks",
            "crownqltecs",
            "crownlte",
            "crownqltesq",
            "crownqlteue",
            "SCV40",
            "gts4lltespr",
            "gts4llteatt",
            "gts4lwifi",
            "gts4llte",
            "gts4lltechn",
            "gts4llteusc",
            "gts4lltetmo",
            "gts4lltekx",
            "gts4lltevzw",
            "gts4lwifichn",
            "SC-02K",
            "starqltechn",
            "starqltecs",
            "SCV38",
            "starqltecmcc",
            "starlte",
            "starqlteue",
            "starqltesq",
            "starlteks",
            "heroqltemtr",
            "heroltebmc",
            "heroltelgt",
            "heroqltespr",
            "heroqltechn",
            "heroqltevzw",
            "heroqlteue",
            "heroqlteaio",
            "heroltektt",
            "heroqlteatt",
            "heroqltelra",
            "herolteskt",
            "heroqlteusc",
            "heroqlteacg",
            "heroqltetfnvzw",
            "heroqltetmo",
            "heroqltecctvzw",
            "herolte",
            "r3q",
            "beyondx",
            "beyondxq",
            "r1q",
            "gts6l",
            "gts6lwifi",
            "SC-05L",
            "beyond2q",
            "beyond2",
            "SC-04L",
            "SCV42",
            "winner",
            "a40",
            "a7y18lte",
            "a7y18lteks",
            "SCV35",
            "dream2lteks",
            "dream2lte",
            "dream2qltecan",
            "dream2qlteue",
            "dream2qltechn",
            "dream2qltesq",
            "SC-03J",
            "a50s",
            "a50",
            "a70q",
            "gts4lv",
            "gts4lvwifi",
            "gts4lvwifichn",
            "NAX",
            "SH-04L",
            "SG808SH",
            "SH-R10",
            "H8216",
            "H8266",
            "H8276",
            "H8296",
            "SO-03K",
            "SOV37",
            "702SO",
            "SO-04J",
            "G8142",
            "G8141",
            "G8188",
            "701SO",
            "G8342",
            "G8343",
            "SOV36",
            "G8341",
            "SO-01K",
            "SO-04K",
            "H8166",
            "H8116",
            "SOV38",
            "801SO",
            "H9493",
            "H9436",
            "SOV39",
            "SO-01L",
            "H8416",
            "H8314",
            "H8324",
            "SO-05K",
            "SO-03L",
            "J8110",
            "J9110",
            "J8170",
            "802SO",
            "SOV40",
            "G8441",
            "SO-02K",
            "channel",
            "lake_n",
            "TECNO-CC9",
            "TECNO-AB7",
            "PD1824",
            "PD1805",
            "1805",
            "1813",
            "polaris",
            "sirius",
            "perseus",
            "dipper",
            "raphael",
            "grus",
            "beryllium",
            "violet",
            "cepheus",
            "laurel_sprout",
            "TC72",
            "TC77",
            "TC52",
            "TC57"
            };
}
