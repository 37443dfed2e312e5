/*
 * Plays a tutorial clip bundled in the app's raw resources on a loop, and closes the screen when
 * the back image is tapped.
 */
package com.garnodor.touchretouch.Activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.garnodor.touchretouch.R;

public class ClonetTutorialsActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView backButton;
    VideoView videoView;
    private void bindview() {
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        videoView = (VideoView) findViewById(R.id.videoView);
        // The android.resource URI is built from the package name and the raw resource id, so
        // VideoView reads the clip straight from the app package.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.videoe));
        videoView.start();
        videoView.setOnPreparedListener(new LoopingPreparedListener());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.back) {
            return;
        }
        finish();
    }

    class LoopingPreparedListener implements MediaPlayer.OnPreparedListener {
        /**
         * Looping is switched on once the player is prepared, so the clip restarts by itself until
         * the screen closes.
         */
        public void onPrepared(MediaPlayer mediaPlayer) {
            mediaPlayer.setLooping(true);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clonet_tutorials);
        bindview();
    }
    @Override
    protected void onDestroy() {
        // Asks the VM for a garbage collection, which it may ignore, before the usual teardown
        // runs.
        System.gc();
        super.onDestroy();
    }
}
