/*
 * Exercises the screens that show saved pictures: the share screen reached through the editor's
 * save, the creations grid, which reads a folder on external storage, and the gallery grid.
 * putFiles writes test files into the folder named by Glob.Edit_Folder_name1. Read permission is
 * granted or denied through the application's shadow before a screen opens, because the screens
 * check it when they start. Native graphics mode gives Bitmap real pixels, compression and
 * decoding.
 */
package com.garnodor.touchretouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.garnodor.touchretouch.Activity.Image_Edite;
import com.garnodor.touchretouch.Activity.MyCreation;
import com.garnodor.touchretouch.Activity.MyCreation1;
import com.garnodor.touchretouch.Activity.ShareActivity;
import com.garnodor.touchretouch.Subfile.Glob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedPicturesTest {

    private static File folder() {
        // mkdirs returns false when the folder already exists, and that result is ignored, so this
        // also works when the folder is already there.
        File folder = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name1);
        folder.mkdirs();
        return folder;
    }

    /** a.jpg, b.jpeg and c.png are pictures; small.jpg (1 KB) and notes.txt are not. */
    private static String[] putFiles() throws IOException {
        File folder = folder();
        // A fixed seed of 1 gives the same noise on every run, and noise compresses poorly, so
        // each JPEG at quality 100 is far larger than the 1024-byte small.jpg.
        Bitmap noise = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                noise.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
            }
        }
        // c.png also gets JPEG bytes; only its name differs from the other two.
        for (String name : new String[]{"a.jpg", "b.jpeg", "c.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                noise.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, "small.jpg"))) {
            // 1024 zero bytes: a picture extension but no image content. notes.txt below is
            // bigger, at 4096 bytes, but has no picture extension.
            out.write(new byte[1024]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, "notes.txt"))) {
            out.write(new byte[4096]);
        }
        // The expected list runs from the greatest name to the least (c, b, a) and leaves out
        // small.jpg and notes.txt.
        return new String[]{new File(folder, "c.png").getPath(), new File(folder, "b.jpeg").getPath(), new File(folder, "a.jpg").getPath()};
    }

    private static void grantRead() {
        // The grant is made on the application's shadow, so permission checks by activities
        // created afterwards see it as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static void assertTapOpensFullScreen(GridView grid) {
        // Clicks position 0 with a null view; the full-screen dialog is then taken as the latest
        // dialog shown, and its image view must hold a drawable.
        grid.performItemClick(null, 0, 0);
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        assertNotNull(((ImageView) full.findViewById(R.id.iv_image)).getDrawable());
    }

    @Test
    public void shareScreenShowsTheSavedPictureAndSharesItsFile() throws Exception {
        // openEditor loads a 320 x 320 photo, so the width of 320 checked below ties the shared
        // picture to that photo.
        Image_Edite editor = Screens.openEditor();
        editor.findViewById(R.id.save).performClick();
        // Save is expected to start the share screen; that intent is then built into a new
        // ShareActivity by hand, since Robolectric records started activities but does not launch
        // them.
        Intent next = shadowOf(editor).getNextStartedActivity();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        // Runs the work queued on the main looper so that anything posted while loading the
        // picture has finished before the drawable is measured.
        Screens.idle();
        ImageView shown = share.findViewById(R.id.share_image);
        assertEquals(320, shown.getDrawable().getIntrinsicWidth());

        share.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing goes through a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The stream must be a file URI built from Glob.final_pic_uri, which save is expected to
        // have set to the written file's path.
        assertEquals(Uri.fromFile(new File(Glob.final_pic_uri)), send.getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.back).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void myCreationListsPicturesGreatestNameFirstOpensAndDeletesThem() throws Exception {
        String[] pictures = putFiles();
        grantRead();
        MyCreation creation = Screens.open(MyCreation.class, R.id.btn_creation);
        GridView grid = creation.findViewById(R.id.lv_my_creation);
        View placeholder = creation.findViewById(R.id.novideoimg);
        // The paths must match exactly and in order, so the two non-pictures are excluded and
        // names are sorted from c down to a.
        assertEquals(Arrays.asList(pictures), Glob.IMAGEALLARY);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(View.GONE, placeholder.getVisibility());
        assertTapOpensFullScreen(grid);

        // Deletes the first row three times, with left counting the rows still shown: 2, 1, 0.
        // Each time, the file that headed the list must be gone from disk. The placeholder shows
        // and the grid hides only when left reaches 0.
        for (int left = 2; left >= 0; left--) {
            String first = Glob.IMAGEALLARY.get(0);
            // Row 0 is built straight from the adapter and its delete button is clicked, so the
            // check relies on that button acting on position 0 of the current list.
            grid.getAdapter().getView(0, null, grid).findViewById(R.id.creation_delete).performClick();
            assertFalse(new File(first).exists());
            assertEquals(left, grid.getAdapter().getCount());
            assertEquals(left == 0, placeholder.getVisibility() == View.VISIBLE);
            assertEquals(left == 0, grid.getVisibility() == View.GONE);
        }
    }

    @Test
    public void myCreationShowsThePlaceholderForAnEmptyFolderAndFillsOnceReadIsGranted() throws Exception {
        // Makes sure the folder exists but writes nothing into it, so the screen must open on the
        // placeholder.
        folder();
        grantRead();
        MyCreation creation = Screens.open(MyCreation.class, R.id.btn_creation);
        assertEquals(View.VISIBLE, creation.findViewById(R.id.novideoimg).getVisibility());
        assertEquals(View.GONE, creation.findViewById(R.id.lv_my_creation).getVisibility());

        // With read denied, reopening the screen must produce a permission request instead of a
        // list.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        creation = Screens.open(MyCreation.class, R.id.btn_creation);
        ShadowActivity.PermissionsRequest request = shadowOf(creation).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        // once granted, the grid fills without leaving the screen
        String[] pictures = putFiles();
        grantRead();
        // Sends back the granted result with the request code and permission the screen asked for;
        // the grant just above makes the screen's own check agree with this result.
        creation.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        GridView grid = creation.findViewById(R.id.lv_my_creation);
        assertEquals(Arrays.asList(pictures), Glob.IMAGEALLARY);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, creation.findViewById(R.id.novideoimg).getVisibility());
    }

    @Test
    public void galleryShowsPicturesOpensThemAndCountsRatedVisits() throws Exception {
        String[] pictures = putFiles();
        Context app = RuntimeEnvironment.getApplication();
        // isRated true and dialog_count 5 are seeded in the preferences named after the package.
        // The checks below expect a visit not to count on from 5: the first visit leaves 1 and the
        // second 2.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putBoolean("isRated", true).putInt("dialog_count", 5).commit();
        MyCreation1 gallery = Screens.open(MyCreation1.class, R.id.btn_gallery);
        GridView grid = gallery.findViewById(R.id.lv_my_creation);
        // Compared as sets, because only MyCreation's order is checked; the gallery keeps its list
        // in its own static MyCreation1.IMAGEALLARY.
        assertEquals(new HashSet<>(Arrays.asList(pictures)), new HashSet<>(MyCreation1.IMAGEALLARY));
        assertEquals(3, grid.getAdapter().getCount());
        assertTapOpensFullScreen(grid);
        assertEquals(1, Glob.getPref(app, "dialog_count"));

        // A second, separate instance also raises the count, which shows the counter is kept in
        // preferences rather than in the activity.
        Screens.open(MyCreation1.class, R.id.btn_gallery);
        assertEquals(2, Glob.getPref(app, "dialog_count"));
        gallery.findViewById(R.id.Iv_back_creation).performClick();
        assertTrue(gallery.isFinishing());
    }
}
