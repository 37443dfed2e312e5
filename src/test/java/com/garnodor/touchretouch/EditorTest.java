/*
 * Runs the editor under Robolectric with native graphics. Screens helpers open the editor, deliver
 * touches and render the frame to a bitmap that the tests read pixel by pixel. The tests cover
 * effect filters, sticker selection, movement, scaling, raising and deletion, the text dialog, and
 * saving. Their coordinates assume a 320-pixel frame, which is the screen width, holding a
 * 96-pixel sticker.
 */
package com.garnodor.touchretouch;

import static com.garnodor.touchretouch.Screens.PHOTO_COLOR;
import static com.garnodor.touchretouch.Screens.isReddish;
import static com.garnodor.touchretouch.Screens.render;
import static com.garnodor.touchretouch.Screens.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.garnodor.touchretouch.Activity.Image_Edite;
import com.garnodor.touchretouch.Activity.ShareActivity;
import com.garnodor.touchretouch.Activity.StickerView;
import com.garnodor.touchretouch.Subfile.Glob;
import com.garnodor.touchretouch.Subfile.HorizontalListView;
import com.garnodor.touchretouch.TextDemo.CustomTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    // A 96 x 96 sticker in the 320 x 320 frame starts centred: its corners are at 112 and 208.
    private static final int LOW = 112;
    /**
     * HIGH is LOW plus the 96-pixel sticker side.
     */
    private static final int HIGH = 208;

    /**
     * Reads the 20 floats of a view's ColorMatrixColorFilter. The cast fails if the view is not an
     * ImageView, or if its filter is of another kind.
     */
    private static float[] filterOf(View view) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) ((ImageView) view).getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    /**
     * Opens the sticker dialog, checks that it offers 30 stickers, and picks the one at the given
     * position. It expects the dialog to close, then returns the frame's last child as the new
     * sticker.
     */
    private static StickerView addSticker(Image_Edite editor, int position) {
        editor.findViewById(R.id.sticker).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gridview);
        assertEquals(30, grid.getAdapter().getCount());
        grid.performItemClick(null, position, position);
        assertFalse(dialog.isShowing());
        Screens.idle();
        FrameLayout frame = editor.findViewById(R.id.FLmain);
        return (StickerView) frame.getChildAt(frame.getChildCount() - 1);
    }

    @Test
    public void pickedPhotoShowsInTheSquareFrame() throws Exception {
        Image_Edite editor = Screens.openEditor();
        FrameLayout frame = editor.findViewById(R.id.FLmain);
        int side = editor.getResources().getDisplayMetrics().widthPixels;
        assertEquals(side, frame.getWidth());
        assertEquals(side, frame.getHeight());
        // The rendered frame's centre pixel must be the photo's colour.
        assertEquals(PHOTO_COLOR, render(frame).getPixel(side / 2, side / 2));
    }

    @Test
    public void effectIconsAndStripSetTheirFilterAndOriginalTakesItOff() throws Exception {
        Image_Edite editor = Screens.openEditor();
        ImageView photo = editor.findViewById(R.id.main_image);
        editor.findViewById(R.id.effect).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.effect_lin).getVisibility());

        Set<String> effects = new HashSet<>();
        // Looks up ef1 to ef22 by resource name. Each click must give the photo exactly the icon's
        // own filter, and collecting 22 distinct matrices shows no two icons share an effect.
        for (int i = 1; i <= 22; i++) {
            View icon = editor.findViewById(editor.getResources().getIdentifier("ef" + i, "id", editor.getPackageName()));
            icon.performClick();
            assertArrayEquals(filterOf(icon), filterOf(photo), 0);
            effects.add(java.util.Arrays.toString(filterOf(icon)));
        }
        assertEquals(22, effects.size());

        HorizontalListView strip = editor.findViewById(R.id.effectlist);
        strip.performItemClick(null, 5, 5);
        assertArrayEquals(filterOf(editor.findViewById(R.id.ef5)), filterOf(photo), 0);

        editor.findViewById(R.id.ef_original).performClick();
        assertNull(photo.getColorFilter());
        strip.performItemClick(null, 3, 3);
        strip.performItemClick(null, 0, 0);
        assertNull(photo.getColorFilter());
    }

    @Test
    public void stickersAreAddedSelectedMovedScaledRaisedAndDeleted() throws Exception {
        Image_Edite editor = Screens.openEditor();
        FrameLayout frame = editor.findViewById(R.id.FLmain);
        StickerView first = addSticker(editor, 0);
        // the selected sticker draws its delete handle in red on its top left corner
        assertEquals(Color.RED, render(frame).getPixel(LOW, LOW));

        // a tap outside every sticker reaches the frame, which clears the selection
        touch(frame, 10, 10, 10, 10);
        // With no selection the handle is gone, and the pixel shows the photo again.
        assertEquals(PHOTO_COLOR, render(frame).getPixel(LOW, LOW));

        StickerView second = addSticker(editor, 14);
        assertEquals(Color.RED, render(frame).getPixel(LOW, LOW));
        // drag the second 100 px to the right, uncovering the first
        touch(frame, 160, 160, 260, 160);
        // The second sticker now spans x 212 to 308, leaving (160, 160) on the first.
        assertTrue(isReddish(render(frame).getPixel(160, 160)));

        // a tap on the first selects it; its to-top handle raises it above the second
        touch(frame, 160, 160, 160, 160);
        // (208, 112) is the first sticker's top-right corner, where its blue to-top handle sits.
        touch(frame, HIGH, LOW, HIGH, LOW);
        assertSame(first, frame.getChildAt(frame.getChildCount() - 1));

        // its scale handle dragged from 48 to 96 px off the centre doubles it
        touch(frame, HIGH, HIGH, 256, 256);
        // Doubling around the centre at 160 makes the first sticker span 64 to 256, so (80, 160)
        // now falls inside it.
        assertTrue(isReddish(render(frame).getPixel(80, 160)));

        // its delete handle, now at 64, 64, removes it
        touch(frame, 64, 64, 64, 64);
        // The doubled sticker's top-left corner is now at (64, 64), so this tap hits its delete
        // handle.
        assertEquals(-1, frame.indexOfChild(first));
        assertTrue(frame.indexOfChild(second) >= 0);
    }

    @Test
    public void textDialogStylesTheTextAndDoneAddsItOnlyWhenNotEmpty() throws Exception {
        Image_Edite editor = Screens.openEditor();
        FrameLayout frame = editor.findViewById(R.id.FLmain);
        // Child count before the dialog, used to check whether Done added a layer.
        int layers = frame.getChildCount();
        editor.findViewById(R.id.text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.idle();
        EditText text = dialog.findViewById(R.id.edittext);

        ((GridView) dialog.findViewById(R.id.gvfontlist)).performItemClick(null, 2, 2);
        // Font grid position 2 must apply the "Always Forever.ttf" asset to the edit text.
        assertSame(Typeface.createFromAsset(editor.getAssets(), "Always Forever.ttf"), text.getTypeface());
        ((GridView) dialog.findViewById(R.id.gvcolorlist)).performItemClick(null, 0, 0);
        assertEquals(Color.RED, text.getCurrentTextColor());
        View gravity = dialog.findViewById(R.id.iv_gravity);
        // Each press moves the alignment one step through right, left and centre, and the fourth
        // press wraps back to right.
        for (int expected : new int[]{Gravity.RIGHT, Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT}) {
            gravity.performClick();
            assertEquals(expected, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }

        View done = dialog.findViewById(R.id.iv_done);
        done.performClick();
        // Done with empty text shows a toast, adds no layer, and keeps the dialog open.
        assertEquals("text empty", ShadowToast.getTextOfLatestToast());
        assertEquals(layers, frame.getChildCount());
        assertTrue(dialog.isShowing());

        text.setText("Hi");
        done.performClick();
        assertFalse(dialog.isShowing());
        Screens.idle();
        assertTrue(frame.getChildAt(layers) instanceof CustomTextView);
        Bitmap shown = render(frame);
        int red = 0;
        // The middle row is scanned across its whole width because the text's exact position is
        // not fixed, so any red pixel counts.
        for (int x = 0; x < shown.getWidth(); x++) {
            red += isReddish(shown.getPixel(x, shown.getHeight() / 2)) ? 1 : 0;
        }
        assertTrue(red > 0);
    }

    @Test
    public void textThatDrawsNothingAddsAnEmptyLayerThatTakesNoTouch() throws Exception {
        Image_Edite editor = Screens.openEditor();
        FrameLayout frame = editor.findViewById(R.id.FLmain);
        StickerView sticker = addSticker(editor, 0);
        editor.findViewById(R.id.text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.idle();
        ((EditText) dialog.findViewById(R.id.edittext)).setText("   ");
        dialog.findViewById(R.id.iv_done).performClick();
        Screens.idle();
        assertTrue(frame.getChildAt(frame.getChildCount() - 1) instanceof CustomTextView);
        // the sticker below still gets the tap on its delete handle
        touch(frame, 160, 160, 160, 160);
        touch(frame, LOW, LOW, LOW, LOW);
        assertEquals(-1, frame.indexOfChild(sticker));
    }

    @Test
    public void saveWritesTheEditedFrameAsJpegAndOpensTheShareScreen() throws Exception {
        Image_Edite editor = Screens.openEditor();
        editor.findViewById(R.id.effect).performClick();
        editor.findViewById(R.id.ef1).performClick();
        addSticker(editor, 0);

        editor.findViewById(R.id.save).performClick();
        File saved = new File(Glob.final_pic_uri);
        // The picture must land directly in the edit folder under external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name1), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpeg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding only the header reads the real format, so the check covers the content and not
        // just the .jpeg name.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);

        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(320, picture.getWidth());
        // the photo in grey, the sticker on it, and no selection handle
        int corner = picture.getPixel(5, 5);
        // The grey effect leaves red and blue nearly equal; the margin of 12 allows for JPEG
        // error.
        assertTrue(Math.abs(Color.red(corner) - Color.blue(corner)) < 12);
        assertTrue(isReddish(picture.getPixel(160, 160)));
        // The saved picture must not show the red delete handle at the sticker's corner.
        assertFalse(isReddish(picture.getPixel(LOW, LOW)));

        assertEquals(ShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // After starting the share screen, the editor closes itself.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveThatCannotWriteStaysInTheEditor() throws Exception {
        Image_Edite editor = Screens.openEditor();
        // a plain file where the edit folder belongs
        new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name1).createNewFile();
        editor.findViewById(R.id.save).performClick();
        assertFalse(new File(Glob.final_pic_uri).exists());
        // On failure the share screen must not start, the editor stays open, and a toast reports
        // it.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
        assertEquals("save failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesTheEditor() throws Exception {
        Image_Edite editor = Screens.openEditor();
        editor.findViewById(R.id.back).performClick();
        assertTrue(editor.isFinishing());
    }
}
