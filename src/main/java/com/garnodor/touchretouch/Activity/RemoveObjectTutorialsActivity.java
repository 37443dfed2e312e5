/*
 * Plays a bundled tutorial clip from the app's raw resources on a loop, and closes the screen when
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

public class RemoveObjectTutorialsActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView backButton;
    VideoView videoView;
    private void bindview() {
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        videoView = (VideoView) findViewById(R.id.videoView);
        // The URI joins the package name with the raw resource id, so VideoView reads the clip
        // from inside the app package.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.videob));
        videoView.start();
        videoView.setOnPreparedListener(new RemoveObjectLoopingPreparedListener());
    }

    @Override
    public void onClick(View view) {
        // Taps on any view other than the back image are ignored.
        if (view.getId() != R.id.back) {
            return;
        }
        finish();
    }

    class RemoveObjectLoopingPreparedListener implements MediaPlayer.OnPreparedListener {
        /**
         * Turns on looping once the player is prepared, so the clip keeps repeating until the user
         * leaves.
         */
        public void onPrepared(MediaPlayer mediaPlayer) {
            mediaPlayer.setLooping(true);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_object_tutorials);
        bindview();
    }
    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }
}
