/*
 * Handles playback completion. If a layout is present it calls g() on it, cancels the pending
 * timeout and clears isLoadingShown. It then reports completion once: completeReported guards both
 * onVideoCompleted and the track event, so later runs report nothing.
 */
package app.videoplayer;

import com.bytedance.sdk.openadsdk.core.m_2;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.l_2;

import app.model.MaterialMeta;
import app.stats.TrackEventFactory;

public final class PlaybackEndTask implements Runnable {
	public final VideoController.Listener owner;

	public PlaybackEndTask(VideoController.Listener owner, long reserved) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		l_2 t = owner.controller.nativeVideoLayout;
		if (t != null) {
			t.g();
			VideoController c = owner.controller;
			c.handler.removeCallbacks(c.timeoutRunnable);
			owner.controller.isLoadingShown = false;
		}
		VideoController c = owner.controller;
		if (!c.completeReported) {
			c.onVideoCompleted();
			MaterialMeta meta = c.materialMeta;
			if (meta != null) {
				// The event is built from the material's track list and passed to the object
				// returned by m_2.h(); a null material skips the event but still sets the flag.
				m_2.h().a(TrackEventFactory.createTrackEvent(meta.trackList, meta));
			}
			owner.controller.completeReported = true;
		}
	}
}
