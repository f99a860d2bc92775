/*
 * Calls g() on the controller's layout, cancels the pending timeout runnable and clears
 * isLoadingShown; when there is no layout it does none of these, so the timeout stays armed.
 */
package app.videoplayer;

import com.bytedance.sdk.openadsdk.core.video.nativevideo.l_2;

public final class PlaybackHideTask implements Runnable {
	public final VideoController.Listener owner;

	public PlaybackHideTask(VideoController.Listener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		l_2 layout = owner.controller.nativeVideoLayout;
		if (layout != null) {
			layout.g();
			VideoController c = owner.controller;
			c.handler.removeCallbacks(c.timeoutRunnable);
			owner.controller.isLoadingShown = false;
		}
	}
}
