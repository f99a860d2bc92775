/*
 * Boots the app under Robolectric with native graphics, prints the visible view tree of the main
 * screen and saves it as a PNG. start first grants the camera permission and registers a back
 * camera, then builds MainActivity, so both exist when the activity sets up. The view tree is
 * printed before any explicit layout. Only after that is the decor view measured, laid out and
 * drawn into a 1080x1920 bitmap. print walks the tree recursively and indents two spaces per
 * level.
 */
package com.tallavia.HeartRatf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android would (the README's start command): App from the manifest, then
 * MainActivity with the camera permission and a back camera. Prints the main screen and saves a
 * screenshot to target/screens/main.png. Not picked up by the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers camera id 0 as back-facing; without it the shadow camera list is empty when
        // MainActivity looks for a camera.
        ShadowCamera.addCameraInfo(0, info);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("App: " + app.getClass().getName() + ", screen: " + activity.getClass().getSimpleName());
        print(root, "");
        // EXACTLY specs force the decor view to the full 1080x1920 size whatever its own layout
        // params say, so it matches the bitmap it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/main.png");
        // Creates target/screens when it is missing; opening the FileOutputStream in a directory
        // that does not exist would throw.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree, so hidden
        // layouts never reach the dump.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        // getResourceEntryName throws a RuntimeException for an id that names no resource; the
        // empty catch leaves id empty, so such a view prints only if it has text.
        try {
            if (view.getId() != View.NO_ID) id = view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException unnamed) {
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // A view with neither id nor text is not printed, but its children are still visited at
        // the deeper indent, so indentation shows tree depth rather than printed ancestors.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
