/*
 * Checks the launcher screen from a user's side under Robolectric: it clicks the launcher's
 * buttons and reads back, from the activity's shadow, the intent each click starts. One test
 * matches six buttons to the six screens they open. The other follows the edit button through the
 * image picker result: a cancelled pick starts nothing, and a picked image has its URI stored in
 * Glob before the editor opens.
 */
package com.garnodor.touchretouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import com.garnodor.touchretouch.Activity.ClonetTutorialsActivity;
import com.garnodor.touchretouch.Activity.Image_Edite;
import com.garnodor.touchretouch.Activity.MainActivity;
import com.garnodor.touchretouch.Activity.MyCreation;
import com.garnodor.touchretouch.Activity.MyCreation1;
import com.garnodor.touchretouch.Activity.RemoveObjectTutorialsActivity;
import com.garnodor.touchretouch.Activity.RemoveQuickTutorialsActivity;
import com.garnodor.touchretouch.Activity.TutoMainActivity;
import com.garnodor.touchretouch.Subfile.Glob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(main);
        // The two arrays are parallel, and button i must open screens[i], so a new button needs
        // its screen at the same index.
        int[] buttons = {R.id.btn_creation, R.id.btn_gallery, R.id.btn_tutorial,
                R.id.btn_quick_video, R.id.btn_object_video, R.id.btn_clone_video};
        Class<?>[] screens = {MyCreation.class, MyCreation1.class, TutoMainActivity.class,
                RemoveQuickTutorialsActivity.class, RemoveObjectTutorialsActivity.class, ClonetTutorialsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the oldest recorded intent, so each click's intent is
            // used up before the next click; a button that started nothing would give null here
            // and fail on getComponent.
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void editPhotoPicksAnImageThenOpensTheEditor() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(main);
        assertEquals("Edit photo", ((Button) main.findViewById(R.id.btn_edit)).getText().toString());
        main.findViewById(R.id.btn_edit).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A cancelled pick comes back with no data intent, and the next assertion holds only if
        // nothing was started in answer to it.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The picked URI must be in the static Glob.edit_image_uri, as a string, by the time the
        // editor intent is checked.
        assertEquals(picked.toString(), Glob.edit_image_uri);
        assertEquals(Image_Edite.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
