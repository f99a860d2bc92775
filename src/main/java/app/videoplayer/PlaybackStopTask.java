/*
 * Cancels the controller's pending timeout, first checking that the handler is non-null, then
 * calls g() on the layout when one is set; isLoadingShown is left as it is.
 */
package app.videoplayer;

import android.os.Handler;

import com.bytedance.sdk.openadsdk.core.video.nativevideo.l_2;

public final class PlaybackStopTask implements Runnable {
	public final VideoController.Listener owner;

	public PlaybackStopTask(VideoController.Listener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		VideoController c = owner.controller;
		Handler h = c.handler;
		if (h != null) {
			h.removeCallbacks(c.timeoutRunnable);
		}
		l_2 t = owner.controller.nativeVideoLayout;
		if (t != null) {
			t.g();
		}
	}
}
