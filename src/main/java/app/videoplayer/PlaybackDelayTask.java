/*
 * Runnable for a video controller listener that does nothing unless the controller has a layout.
 * With a layout it calls V() on it, picks a delay from the controller's network type, re-arms the
 * controller's timeout runnable with that delay and sets isLoadingShown. Calling removeCallbacks
 * before postDelayed leaves at most one pending copy of the timeout.
 */
package app.videoplayer;

import com.bytedance.sdk.openadsdk.core.m_2;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.l_2;

import java.util.Objects;

import app.process.AppStateUtil;
import app.report.ReportController;
import app.settings.SettingsStore;

public final class PlaybackDelayTask implements Runnable {
	public final VideoController.Listener owner;

	public PlaybackDelayTask(VideoController.Listener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		l_2 layout = owner.controller.nativeVideoLayout;
		if (layout != null) {
			layout.V();
			VideoController c = owner.controller;
			int networkType = c.getNetworkType();
			int videoInitDelayTime = 5;
			// For network types 1 and 2 the delay comes from the "vbtt" setting, stored in seconds
			// with a default of 5 and multiplied by 1000, so a value of 5 posts the timeout after
			// 5000 ms.
			if (networkType == 2 || networkType == 1) {
				ReportController settings = m_2.i();
				// value in seconds, loaded lazily and cached
				if (settings.videoBufferTimeout == Integer.MAX_VALUE) {
					// In multi-process mode the value is read through the static store by the
					// "tt_sdk_settings" file name; otherwise the settings object's own store
					// instance is used.
					if (AppStateUtil.isMultiProcess()) {
						settings.videoBufferTimeout = SettingsStore.getInt("tt_sdk_settings", "vbtt", 5);
					} else {
						settings.videoBufferTimeout = settings.settingsStore.getInt("vbtt", 5);
					}
				}
				videoInitDelayTime = settings.videoBufferTimeout;
				videoInitDelayTime *= 1000;
			} else if (networkType == 3) {
				ReportController settings = m_2.i();
				String codeId = String.valueOf(c.codeId);
				Objects.requireNonNull(settings);
				// Network type 3 uses bufferTimeMs, which is already in milliseconds, from the
				// slot settings looked up by the controller's codeId as a string.
				videoInitDelayTime = codeId == null ? 1500 : m_2.i().getSlotSettings(codeId).bufferTimeMs;
			}
			c.handler.removeCallbacks(c.timeoutRunnable);
			c.handler.postDelayed(c.timeoutRunnable, videoInitDelayTime);
			owner.controller.isLoadingShown = true;
		}
	}
}
