package com.garnodor.touchretouch;

import android.graphics.Bitmap;

import com.garnodor.touchretouch.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app: runs the launcher MainActivity in Robolectric, the host here, and writes a
 * picture of its screen to target/launcher.png. Not part of the test suite; see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Idle runs posted tasks so the rendered screen is complete.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Screens.idle();
        Bitmap screen = Screens.render(main.getWindow().getDecorView());
        // The path is relative to the working directory; target must exist or the write throws.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launcher screen written to target/launcher.png");
    }
}
