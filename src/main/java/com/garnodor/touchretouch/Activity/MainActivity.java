/*
 * Wires seven buttons to one click handler. Six of them start a screen at once; edit instead sends
 * a content picker request. When the picker comes back with OK and a URI, that URI is written to
 * the static Glob.edit_image_uri as a string, and only then is the editor started. The chosen
 * picture therefore travels through that shared field, not through the intent.
 */
package com.garnodor.touchretouch.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.garnodor.touchretouch.R;
import com.garnodor.touchretouch.Subfile.Glob;

/**
 * Launcher: one button for each screen. Edit photo first asks for an image and opens the editor
 * on it.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult compares against, so replies to other requests are
     * ignored.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Each id listed here also needs a case in onClick; an id without one gets the listener
        // but does nothing when clicked.
        int[] buttons = {R.id.btn_edit, R.id.btn_creation, R.id.btn_gallery, R.id.btn_tutorial,
                R.id.btn_quick_video, R.id.btn_object_video, R.id.btn_clone_video};
        for (int button : buttons) {
            findViewById(button).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_edit:
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_IMAGE);
                break;
            case R.id.btn_creation:
                startActivity(new Intent(this, MyCreation.class));
                break;
            case R.id.btn_gallery:
                startActivity(new Intent(this, MyCreation1.class));
                break;
            case R.id.btn_tutorial:
                startActivity(new Intent(this, TutoMainActivity.class));
                break;
            case R.id.btn_quick_video:
                startActivity(new Intent(this, RemoveQuickTutorialsActivity.class));
                break;
            case R.id.btn_object_video:
                startActivity(new Intent(this, RemoveObjectTutorialsActivity.class));
                break;
            case R.id.btn_clone_video:
                startActivity(new Intent(this, ClonetTutorialsActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a reply with no URI, leaves Glob unchanged and opens nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Glob.edit_image_uri = data.getData().toString();
            startActivity(new Intent(this, Image_Edite.class));
        }
    }
}
