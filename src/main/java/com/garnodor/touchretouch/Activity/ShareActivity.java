/*
 * Reads the path in Glob.final_pic_uri in two ways: it is parsed as a URI for the preview, and
 * wrapped as a File for the share intent, so the value is a plain file path. The share button
 * sends that file as JPEG through a chooser, and back closes the screen.
 */
package com.garnodor.touchretouch.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.garnodor.touchretouch.R;
import com.garnodor.touchretouch.Subfile.Glob;

import java.io.File;

/**
 * Shows the picture just saved by the editor (Glob.final_pic_uri) and hands it to a share chooser.
 */
public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.share_image)).setImageURI(Uri.parse(Glob.final_pic_uri));
        findViewById(R.id.share).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.final_pic_uri)));
                // The chooser asks for the target app on every share instead of reusing a default.
                startActivity(Intent.createChooser(share, "Share"));
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
