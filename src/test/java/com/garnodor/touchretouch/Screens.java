/*
 * Drives screens the way a user does. It starts MainActivity, clicks a launcher button, and builds
 * a new activity from the intent that click started, since Robolectric records started activities
 * without launching them. openEditor adds a written photo file and a picker result on top of this
 * path. render, touch and isReddish let tests look at and act on what a view draws. openEditor and
 * touch end with idle, so work posted to the main looper has run before the caller asserts.
 */
package com.garnodor.touchretouch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.garnodor.touchretouch.Activity.Image_Edite;
import com.garnodor.touchretouch.Activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test helper: reaches the screens the way a user does, from the launcher, and reads what they show.
 */
final class Screens {

    /**
     * The colour the editor's test photo is filled with, so tests can compare drawn pixels against
     * it.
     */
    static final int PHOTO_COLOR = Color.BLUE;

    private Screens() {
    }

    /** Presses a launcher button and returns the intent that it starts. */
    static Intent fromLauncher(int button) {
        // Each call uses a new launcher, so an intent left unread by an earlier call can never be
        // returned here.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(button).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> screen, int button) {
        // setup runs create, start, resume and makes the activity visible, so the returned screen
        // has already run its start-up code.
        return Robolectric.buildActivity(screen, fromLauncher(button)).setup().get();
    }

    /** Edit photo, then a 320 x 320 photo of PHOTO_COLOR picked. */
    static Image_Edite openEditor() throws IOException {
        // Written to the app's cache as a PNG and handed over as a file URI, so the editor opens a
        // local file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO_COLOR);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_edit).performClick();
        ShadowActivity launcher = shadowOf(main);
        // Answers the picker with the photo as though the user chose it; the launcher then starts
        // the editor, and that intent is read on the next line.
        launcher.receiveResult(launcher.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Image_Edite editor = Robolectric.buildActivity(Image_Edite.class, launcher.getNextStartedActivity()).setup().get();
        idle();
        return editor;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap render(View view) {
        // The view must already have a size: a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A tap, or a drag when the points differ, made of down, move and up. */
    static void touch(View view, float x, float y, float toX, float toY) {
        // Event times are 0, 10 and 20 ms; when the start and end points are equal, the move stays
        // put and the sequence is a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }

    static boolean isReddish(int color) {
        // Red must exceed 180, and green and blue must stay below 90: for example, 200,40,40
        // passes, while 180,0,0 fails on red.
        return Color.red(color) > 180 && Color.green(color) < 90 && Color.blue(color) < 90;
    }
}
