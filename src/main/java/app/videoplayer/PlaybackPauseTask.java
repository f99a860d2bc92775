/*
 * Cancels the controller's pending timeout whether or not a layout exists, then calls g() on the
 * layout if one is set; unlike the hide task it leaves isLoadingShown unchanged.
 */
package app.videoplayer;

import com.bytedance.sdk.openadsdk.core.video.nativevideo.l_2;

public final class PlaybackPauseTask implements Runnable {
	public final VideoController.Listener owner;

	public PlaybackPauseTask(VideoController.Listener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		VideoController c = owner.controller;
		c.handler.removeCallbacks(c.timeoutRunnable);
		l_2 t = owner.controller.nativeVideoLayout;
		if (t != null) {
			t.g();
		}
	}
}
