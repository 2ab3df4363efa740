/*
 * Boots the app under Robolectric on a fixed 360x640 dp xhdpi screen, renders the launched
 * activity and any showing dialog into one bitmap, and prints the visible texts as it draws. start
 * resolves and builds the launcher activity, then draws the window and overlays the dialog before
 * writing the PNG. draw measures, lays out, paints and then prints one view tree.
 */
package com.welnetix.gallery;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test (surefire's default names leave it out): `mvn -B test -Dtest=StartApp` builds the app and
 * starts it under Robolectric as Android does, the manifest's App first, then the activity of the launcher intent.
 * It prints the texts on the screen and saves the screen as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws IOException, ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the merged manifest, so the activity that holds the
        // launcher filter is the one that gets built.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start, resume and visible, as a real launch
        // does.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // Runs tasks posted during startup before anything is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(app.getClass().getName() + " started " + activity.getClass().getName());

        // For w360dp-h640dp at xhdpi (density 2), this is 720 by 1280 pixels.
        int width = app.getResources().getDisplayMetrics().widthPixels;
        int height = app.getResources().getDisplayMetrics().heightPixels;
        Bitmap screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        draw(activity.getWindow().getDecorView(), canvas, width, height, View.MeasureSpec.EXACTLY);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            // Half-transparent black dims the activity behind the dialog.
            canvas.drawColor(0x80000000);
            // On a 720 px screen, the dialog starts 36 px from the left and is 648 px wide, so it
            // is centred; it sits a third of the way down.
            canvas.translate(width / 20f, height / 3f);
            // AT_MOST lets the dialog take only the height its content needs.
            draw(dialog.getWindow().getDecorView(), canvas, width * 9 / 10, height, View.MeasureSpec.AT_MOST);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved as target/screen.png");
    }

    private static void draw(View view, Canvas canvas, int width, int height, int heightMode) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, heightMode));
        // Layout reads the measured size, and draw needs both steps done, so the order cannot
        // change.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);
        printTexts(view);
    }

    /** The texts shown, one line for the texts side by side in one layout. */
    private static void printTexts(View view) {
        // A TextView or any other leaf returns here; its text is collected by its parent's loop
        // instead.
        if (view.getVisibility() != View.VISIBLE || !(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        List<String> line = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Buttons and other TextView subclasses count as texts too. An invisible TextView
            // falls to the else branch and is dropped by the visibility check there.
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                String text = ((TextView) child).getText().toString();
                if (!text.isEmpty()) line.add(text);
            } else {
                printTexts(child);
            }
        }
        // Nested layouts print during the loop, so their lines come before the enclosing layout's
        // own line.
        if (!line.isEmpty()) System.out.println("  " + String.join("   ", line));
    }
}
