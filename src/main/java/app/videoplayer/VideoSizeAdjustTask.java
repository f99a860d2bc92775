/*
 * Sizes the controller's render view to match the video. A material whose screen ratio is not 100
 * percent is fitted inside its container with the aspect ratio kept. A full-ratio material goes to
 * fill-screen when it has a full-screen style, when forceFillScreen is set or when layoutMode is
 * 3. layoutMode 0 goes through adaptVideoSize and every other case goes through a screen-scale
 * pass. Each helper catches any Throwable and only logs it, so a sizing failure does not escape
 * run().
 */
package app.videoplayer;

import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.core.m_2;

import java.lang.ref.Reference;

import app.log.LogUtil;
import app.model.MaterialMeta;
import app.model.MaterialMetaUtil;
import app.ui.ScreenUtil;

public final class VideoSizeAdjustTask implements Runnable {
	public final VideoController.Listener owner;

	public VideoSizeAdjustTask(VideoController.Listener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		MaterialMeta meta = this.owner.controller.materialMeta;
		// A null material also takes this branch; every material check inside it is null-guarded,
		// so a null material ends in adjustToScreenScale.
		if (meta == null || meta.getScreenRatioPercent() == 100.0F) {
			if (meta != null && (MaterialMetaUtil.isFullScreenStyle(meta) || this.owner.controller.forceFillScreen)) {
				this.owner.controller.setFillScreen(true);
				return;
			}

			VideoController controller = this.owner.controller;
			if (meta != null) {
				if (meta.layoutMode == 3) {
					controller.setFillScreen(true);
					return;
				}
			}

			if (meta != null && meta.layoutMode == 0) {
				adaptToScreen(controller);
			} else {
				adjustToScreenScale(controller);
			}

		} else {
			// the video only takes part of the screen: fit it inside its container
			adjustForInteraction(this.owner.controller);
		}
	}

	/**
	 * Letterboxes the video inside videoContainer: the side with the larger video-to-container
	 * ratio is matched and the other is scaled by aspect. Example: container 1000x500 and video
	 * 1920x1080 give ratios 1.92 and 2.16, so the height stays 500 and the width becomes
	 * 500/1080*1920, about 888.
	 */
	private static void adjustForInteraction(VideoController controller) {
		try {
			if (controller.getRenderView() != null && controller.mediaPlayer != null) {
				View view = controller.videoContainer;
				if (view != null) {
					int containerWidth = view.getWidth();
					int containerHeight = controller.videoContainer.getHeight();
					float videoWidth = (float) controller.mediaPlayer.getVideoWidth();
					float videoHeight = (float) controller.mediaPlayer.getVideoHeight();
					float visibleWidth = (float) containerWidth;
					float visibleHeight = (float) containerHeight;
					if (videoWidth / visibleWidth <= videoHeight / visibleHeight) {
						visibleWidth = visibleHeight / videoHeight * videoWidth;
					} else {
						visibleHeight = visibleWidth / videoWidth * videoHeight;
					}

					// The params are RelativeLayout params centered in the parent, so the
					// centering works only under a RelativeLayout parent; only TextureView or
					// SurfaceView render views receive them.
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) visibleWidth, (int) visibleHeight);
					params.addRule(RelativeLayout.CENTER_IN_PARENT);
					if (controller.getRenderView() instanceof TextureView) {
						controller.getRenderView().setLayoutParams(params);
					} else if (controller.getRenderView() instanceof SurfaceView) {
						controller.getRenderView().setLayoutParams(params);
					}
				}
			}

		} catch (Throwable ex) {
			LogUtil.warn("changeVideoSize", "changeVideoSizeSupportInteraction error", ex);
		}
	}

	/**
	 * Returns silently unless the context reference is live and the render view, player and
	 * material are all present. A material orientation of 1 becomes the vertical flag for
	 * adaptVideoSize, and the screen size comes from ScreenUtil.
	 */
	private static void adaptToScreen(VideoController controller) {
		try {
			Reference ref = controller.contextRef;
			if (ref == null || ref.get() == null || controller.getRenderView() == null || controller.mediaPlayer == null
					|| controller.materialMeta == null) {
				return;
			}
			boolean isVerticalVideo = controller.materialMeta.getOrientation() == 1;
			int[] screenSize = ScreenUtil.getScreenSize(m_2.a());
			controller.adaptVideoSize((float) screenSize[0], (float) screenSize[1], (float) controller.mediaPlayer.getVideoWidth(), (float) controller.mediaPlayer.getVideoHeight(), isVerticalVideo);
			LogUtil.debug("changeVideoSize", "changeSize=end");
		} catch (Throwable ex) {
			LogUtil.error("changeVideoSize", "changeSize error", ex);
		}
	}

	/**
	 * Nothing changes when shouldSkipResize is true. When the material orientation and the video
	 * shape disagree, meaning a vertical material with a landscape video or the reverse,
	 * adaptVideoSize handles it. Otherwise the view covers the full screen, except where a narrow
	 * or wide screen meets an exact 9:16 or 16:9 video.
	 */
	private static void adjustToScreenScale(VideoController controller) {
		try {
			LogUtil.info("changeVideoSize", "changeVideoSize start.......mMaterialMeta.getAdSlot()=" + controller.materialMeta.adSlot);
			if (controller.shouldSkipResize()) {
				return;
			}
			LogUtil.info("changeVideoSize", "changeVideoSize start check condition complete ... go ..");
			int[] screenSize = ScreenUtil.getScreenSize(m_2.a());
			boolean isVertical = controller.materialMeta.getOrientation() == 1;
			float screenWidth = (float) screenSize[0];
			float screenHeight = (float) screenSize[1];
			float videoWidth = (float) controller.mediaPlayer.getVideoWidth();
			float videoHeight = (float) controller.mediaPlayer.getVideoHeight();
			if (isVertical) {
				if (videoWidth > videoHeight) {
					LogUtil.debug("changeVideoSize", "Separate adaptation for landscape to portrait .....");
					controller.adaptVideoSize(screenWidth, screenHeight, videoWidth, videoHeight, true);
					return;
				}
			} else if (videoWidth < videoHeight) {
				LogUtil.debug("changeVideoSize", "Separate adaptation for portrait to landscape.....");
				controller.adaptVideoSize(screenWidth, screenHeight, videoWidth, videoHeight, false);
				return;
			}

			// A square video passes both mismatch checks above and reaches this ratio pass for
			// either orientation.
			float videoScale = videoWidth / videoHeight;
			float screenScale = screenWidth / screenHeight;
			LogUtil.debug("changeVideoSize", "screenHeight=" + screenHeight + ",screenWidth=" + screenWidth);
			LogUtil.debug("changeVideoSize", "videoHeight=" + videoHeight + ",videoWidth=" + videoWidth);
			LogUtil.debug("changeVideoSize", "video w/h,videoScale=" + videoScale + ",screen  w/h .screenScale=" + screenScale + ",VERTICAL_SCALE(9:16)=" + 0.5625F + ",HORIZONTAL_SCALE(16:9) =" + 1.7777778F);
			boolean isAdsorb = false;
			float adsorptionWidth = videoWidth;
			float adsorptionHeight = videoHeight;
			if (isVertical) {
				// The test uses exact float equality. Example: a 1080x2400 screen has a scale of
				// 0.45, below 0.5625, and a 720x1280 video divides to exactly 0.5625, so the view
				// becomes 2400 tall and 2400*9/16 = 1350 wide, centered.
				if (screenScale < 0.5625F && videoScale == 0.5625F) {
					isAdsorb = true;
					adsorptionHeight = screenHeight;
					adsorptionWidth = screenHeight * 9.0F / 16.0F;
				}
			} else if (screenScale > 1.7777778F && videoScale == 1.7777778F) {
				isAdsorb = true;
				adsorptionWidth = screenWidth;
				adsorptionHeight = screenWidth * 9.0F / 16.0F;
			}

			LogUtil.info("changeVideoSize", "适配后宽高：videoHeight=" + adsorptionHeight + ",videoWidth=" + adsorptionWidth);
			float finalWidth;
			float finalHeight;
			if (isAdsorb) {
				finalWidth = adsorptionWidth;
				finalHeight = adsorptionHeight;
			} else {
				// Without snapping the view takes the full screen size whatever the video's aspect
				// ratio.
				finalWidth = screenWidth;
				finalHeight = screenHeight;
				LogUtil.info("changeVideoSize", " Screen w/h == Video w/h and in other cases，use screen width and height，videoHeight=" + screenHeight + "，videoWidth=" + screenWidth);
			}

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) finalWidth, (int) finalHeight);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			if (controller.getRenderView() != null) {
				if (controller.getRenderView() instanceof TextureView) {
					controller.getRenderView().setLayoutParams(layoutParams);
				} else if (controller.getRenderView() instanceof SurfaceView) {
					controller.getRenderView().setLayoutParams(layoutParams);
				}

				// The container gets the same final size as the render view; a container with no
				// layout params keeps its current size.
				ViewGroup.LayoutParams containerParams = controller.videoContainer.getLayoutParams();
				if (containerParams != null) {
					containerParams.height = (int) finalHeight;
					containerParams.width = (int) finalWidth;
					controller.videoContainer.setLayoutParams(containerParams);
				}

			}
			LogUtil.debug("changeVideoSize", "changeVideoSize .... complete ... end !!!");
		} catch (Throwable ex) {
			LogUtil.warn("changeVideoSize", "changeSize error", ex);
			}
	}
}
