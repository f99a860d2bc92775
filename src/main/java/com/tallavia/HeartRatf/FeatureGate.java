/*
 * Decides whether a related app or the purchase screen is enabled, and whether the user should be
 * prompted about it. isFeatureEnabled maps a name onto one of the boolean flag fields, and several
 * names are always disabled. shouldPrompt reads a per-feature counter stored in App.prefs under
 * versionCodeOpen_ plus the id. A stored value of 4 or more suppresses the prompt, and any call
 * that decides not to prompt writes 4, so that decision is remembered. The per-app click listeners
 * also write 4 to the same key after opening their app.
 */
package com.tallavia.HeartRatf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class FeatureGate {
    /**
     * This counts the app prompts granted during this object's lifetime and is not persisted.
     * shouldPrompt allows at most three; for example, the fourth uninstalled app gets false and is
     * then also marked with 4 in prefs.
     */
    public int promptCount = 0;
    public boolean purchaseEnabled = false;
    public boolean silentCameraEnabled = false;
    public boolean textScannerEnabled = false;
    public boolean qrCodeReaderEnabled = false;
    public boolean idPhotoEnabled = false;
    public boolean compassEnabled = false;
    public boolean flashlightEnabled = false;
    public boolean calculatorEnabled = false;
    public boolean timerEnabled = false;
    public boolean weatherEnabled = false;
    public boolean fitnessEnabled = false;

    public App app;

    public FeatureGate(Context context) {
        app = (App) context.getApplicationContext();
    }

    /**
     * Matching is exact and case-sensitive. Unknown names, and the CameraMute, LinkCamera,
     * ArtFilter and ArMeasure ids, always return false. Every flag starts false, so a feature is
     * enabled only when something writes its public field.
     */
    public final boolean isFeatureEnabled(String name) {
        if (name.equals("PurchaseActivity")) {
            return purchaseEnabled;
        }
        if (name.equals("com.tallavia.CameraMute")) {
            return false;
        }
        if (name.equals("com.tallavia.SilentCamera")) {
            return silentCameraEnabled;
        }
        if (name.equals("com.tallavia.TextScanner")) {
            return textScannerEnabled;
        }
        if (name.equals("com.tallavia.QRcodeReader")) {
            return qrCodeReaderEnabled;
        }
        if (name.equals("com.tallavia.LinkCamera")) {
            return false;
        }
        if (name.equals("com.tallavia.ArtFilter")) {
            return false;
        }
        if (name.equals("com.tallavia.ArMeasure")) {
            return false;
        }
        if (name.equals("com.tallavia.IdPhoto")) {
            return idPhotoEnabled;
        }
        if (name.equals("com.tallavia.Compass")) {
            return compassEnabled;
        }
        if (name.equals("com.tallavia.Flashlight")) {
            return flashlightEnabled;
        }
        if (name.equals("com.tallavia.Calculator")) {
            return calculatorEnabled;
        }
        if (name.equals("com.tallavia.Timer")) {
            return timerEnabled;
        }
        if (name.equals("com.tallavia.Weather")) {
            return weatherEnabled;
        }
        if (name.equals("com.tallavia.Fitness")) {
            return fitnessEnabled;
        }
        return false;
    }

    public final boolean shouldPrompt(String featureId) {
        int count = App.prefs.getInt("versionCodeOpen_" + featureId);
        boolean prompt = false;

        // Any id containing com.tallavia is treated as a related app. PurchaseActivity is the only
        // other id that can yield a prompt; every other id falls through to false.
        if (featureId.contains("com.tallavia")) {
            boolean deviceSupported = true;
            // ArMeasure is only offered on devices from the supported list
            if (featureId.equals("com.tallavia.ArMeasure")) {
                deviceSupported = false;
                try {
                    String device = Build.DEVICE;
                    if (device != null) {
                        String[] devices = SettingsActivity.deviceCodenames;
                        // Checks the first 365 entries of deviceCodenames; a shorter array throws
                        // and is caught below.
                        for (int i = 0; i < 365; i++) {
                            if (device.equals(devices[i])) {
                                deviceSupported = true;
                                break;
                            }
                        }
                    }
                } catch (Throwable e) {
                    deviceSupported = false;
                }
            }

            // For example, with promptCount 1, the app not installed and a stored count of 0, the
            // result is true and promptCount becomes 2. If the app is installed, the result is
            // false and the app is marked with 4.
            if (deviceSupported) {
                boolean belowLimit = promptCount < 3;
                if (belowLimit) {
                    // A null launch intent is taken to mean the app is not installed, or at least
                    // has no launchable activity.
                    Intent intent = app.getPackageManager().getLaunchIntentForPackage(featureId);
                    boolean installed = intent != null;

                    if (!installed && count < 4) {
                        prompt = true;
                    }

                    if (prompt) {
                        promptCount++;
                    }
                }
            }
        } else if (featureId.equals("PurchaseActivity")) {
            // The purchase screen is offered only to non-premium users whose counter is still
            // below 4; it does not consume promptCount.
            if (count < 4 && !App.isPremium()) {
                prompt = true;
            }
        }

        // Every negative result writes 4, whatever the reason: app installed, limit reached,
        // device unsupported, user premium or id unrecognized. Later calls for that id then return
        // false at once, without checking again.
        if (!prompt) {
            App.prefs.setInt("versionCodeOpen_" + featureId, 4);
        }

        return prompt;
    }
}
