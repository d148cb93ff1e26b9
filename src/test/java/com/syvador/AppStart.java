/*
 * Runs the app from its launcher activity to the home screen and records each screen with show.
 * next waits for the intent a screen starts and builds that activity from its class name, so the
 * chain follows whatever the app launches instead of fixed classes. show walks the visible view
 * tree for texts and prints them. It then measures, lays out and draws the whole window into a PNG
 * numbered by the shots counter.
 */
package com.syvador;

import static app.api.TestServer.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.api.TestServer;

/**
 * The start command (README): runs the app in Robolectric against the backend stand-in, from the manifest's
 * launcher activity through PIN, splash and login to the home screen; prints what each screen shows and saves
 * it to target/screens/NN-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /** Started before any app class reads the base URL. */
    static final String BACKEND = TestServer.server.baseUrl();
    /**
     * Counts saved screens. show increments it before formatting, so file names start at 01.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in at " + BACKEND);
        // The manifest's launcher intent decides the first activity, which is loaded by class name
        // through reflection.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.syvador");
        Activity pin = show(Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get());
        // The first four digits create the PIN, and entering the same digits again unlocks. The
        // show between the two entries records the changed prompt.
        enterPin(pin);
        show(pin);
        enterPin(pin);
        // Two started screens follow the PIN screen, and each is shown as it appears; the second
        // is the login screen.
        Activity login = show(next(show(next(pin))));
        ((EditText) login.findViewById(R.id.input_username)).setText("9876543210");
        ((EditText) login.findViewById(R.id.input_password)).setText("retail123");
        show(login).findViewById(R.id.btn_login).performClick();
        // Home is built as soon as login starts it, but its data arrives later. Waiting for the
        // badge to become visible makes the last picture show the loaded screen.
        Activity home = next(login);
        await(() -> home.findViewById(R.id.badge).getVisibility() == View.VISIBLE);
        show(home);
    }

    private static void enterPin(Activity pin) {
        // Taps 1, 2, 3 and 4 in order: a four-digit code.
        for (int id : new int[] {R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4}) {
            pin.findViewById(id).performClick();
        }
    }

    private static Activity next(Activity from) throws Exception {
        // Polls because the next activity starts only after a server reply. getNextStartedActivity
        // then consumes the intent, so a later call sees the following one.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** Prints the screen's visible texts and saves its picture. */
    private Activity show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        String name = String.format("%02d-%s", ++shots, activity.getClass().getSimpleName());
        System.out.println("== " + name + ": " + String.join(" | ", texts));
        // The decor view is measured and laid out to exactly the display size from the configured
        // qualifiers, so the drawn bitmap covers the whole window.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        // ARGB_8888 keeps alpha. PNG is lossless, so the quality value 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // mkdirs creates target/screens when it is absent, and its result is ignored, so an
        // existing folder is fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }

    private static void collect(View view, List<String> texts) {
        // isShown also checks every ancestor, so a hidden view's whole subtree is skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // as drawn: a password as dots, an all-caps button in capitals, an empty field's hint
            if (text.getText().length() > 0) {
                texts.add(text.getTransformationMethod() == null ? text.getText().toString()
                        : text.getTransformationMethod().getTransformation(text.getText(), text).toString());
            } else if (text.getHint() != null) {
                texts.add(text.getHint().toString());
            }
        }
        // Depth-first, so texts are listed in view-tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
