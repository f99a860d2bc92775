// Stand-in for the ad SDK's identity provider: one id made for this install and kept in the app's prefs.
package identity;

import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.core.m_2;

import java.util.UUID;

public final class IdentityProvider {
    private static final IdentityProvider INSTANCE = new IdentityProvider();

    public static IdentityProvider getInstance() {
        return INSTANCE;
    }

    public synchronized String getIdentifier() {
        SharedPreferences prefs = m_2.a().getSharedPreferences("ads_identity", 0);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }
}
