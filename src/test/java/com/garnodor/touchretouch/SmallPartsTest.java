/*
 * Tests small parts on their own: the list picker that hands back the tapped row, the overlay
 * adapter's border marking, and the ad banner that five screens build. The picker and banner cases
 * create activities from hand-made intents instead of going through the launcher. The banner
 * checks step the main looper by hand, so the error that AdView.loadAd posts to it is delivered
 * before the banner is inspected.
 */
package com.garnodor.touchretouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garnodor.touchretouch.Activity.DialogSaveSendActivity;
import com.garnodor.touchretouch.Activity.MyCreation;
import com.garnodor.touchretouch.Activity.MyCreation1;
import com.garnodor.touchretouch.Activity.TutoMainActivity;
import com.garnodor.touchretouch.Adpater.OverlayAdapter;
import com.garnodor.touchretouch.Model.OverlayModel;
import com.garnodor.touchretouch.Subfile.Glob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {

    private static Intent picker(String... items) {
        // The picker takes its rows from the "save_items" string list extra, in the order given.
        return new Intent(RuntimeEnvironment.getApplication(), DialogSaveSendActivity.class)
                .putStringArrayListExtra("save_items", new ArrayList<>(Arrays.asList(items)));
    }

    @Test
    public void listPickerHandsBackTheTappedRow() {
        DialogSaveSendActivity picker = Robolectric.buildActivity(DialogSaveSendActivity.class, picker("Save", "Send", "Cancel")).setup().get();
        ListView list = picker.findViewById(R.id.save_list);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Send", list.getAdapter().getItem(1));

        // Clicks position 1 with id 1; the picker must then store that index in the static
        // ClickedItem, set RESULT_OK and finish.
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(1, DialogSaveSendActivity.ClickedItem);
        assertTrue(picker.isFinishing());
    }

    private static View row(OverlayAdapter adapter, int position, View recycled) {
        // A new FrameLayout is passed as the parent on each call; the test never attaches the row
        // to it.
        return adapter.getView(position, recycled, new FrameLayout(RuntimeEnvironment.getApplication()));
    }

    private static void assertRow(View row, int image, int border) {
        // Compares resource ids rather than pixels, using the shadow's record of which resource
        // each drawable was created from.
        assertEquals(image, shadowOf(((ImageView) row.findViewById(R.id.overlay_image)).getDrawable()).getCreatedFromResId());
        assertEquals(border, shadowOf(row.findViewById(R.id.overlay_main).getBackground()).getCreatedFromResId());
    }

    @Test
    public void overlayAdapterBordersOnlyTheMarkedPosition() {
        OverlayAdapter adapter = new OverlayAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                new OverlayModel(R.drawable.s1, R.drawable.s2), new OverlayModel(R.drawable.s3, R.drawable.s4)));
        // Marks position 1; the marked row must get thumb_border, and the other row thumb_border1.
        adapter.background(1);
        View first = row(adapter, 0, null);
        assertRow(first, R.drawable.s1, R.drawable.thumb_border1);
        assertRow(row(adapter, 1, null), R.drawable.s3, R.drawable.thumb_border);

        // a recycled row takes the image and the border of its new position
        assertRow(row(adapter, 1, first), R.drawable.s3, R.drawable.thumb_border);
        adapter.background(0);
        // After the mark moves to 0, the same view, reused once more, must now carry the marked
        // border.
        assertRow(row(adapter, 0, first), R.drawable.s1, R.drawable.thumb_border);
    }

    /** Creates the screen and lets its ad requests answer, for at most ten main-thread tasks. */
    private static ViewGroup bannerOf(Class<? extends Activity> screen, Intent intent) {
        // Only create runs, not start or resume; the banner is looked up by id and cast to
        // RelativeLayout.
        ViewGroup banner = (RelativeLayout) Robolectric.buildActivity(screen, intent).create().get().findViewById(R.id.bnr);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The loop stops after at most ten tasks in case a screen keeps posting work; the
        // assertion after it then fails, naming the screen, if the looper is still busy.
        for (int task = 0; task < 10 && !looper.isIdle(); task++) {
            looper.runOneTask();
        }
        assertTrue(screen.getSimpleName(), looper.isIdle());
        return banner;
    }

    @Test
    public void bannerIsAddedOnlyWhenConnectedAndStopsAfterBothNetworksFail() {
        // Image_Edite is among the screens below and is opened from a bare intent, so the shared
        // URI is set beforehand to a file path that does not exist.
        Glob.edit_image_uri = "file:///none.png";
        Context app = RuntimeEnvironment.getApplication();
        Class<?>[] screens = {TutoMainActivity.class, DialogSaveSendActivity.class, MyCreation.class, MyCreation1.class,
                com.garnodor.touchretouch.Activity.Image_Edite.class};
        for (boolean connected : new boolean[]{true, false}) {
            if (!connected) {
                // A null active network makes the second pass run with no connection; the setting
                // stays in force for the rest of the test.
                shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            }
            for (Class<?> screen : screens) {
                // The picker gets a one-item list, and every other screen a bare intent for its
                // class.
                Intent intent = screen == DialogSaveSendActivity.class ? picker("Save") : new Intent(app, screen);
                ViewGroup banner = bannerOf(screen.asSubclass(Activity.class), intent);
                // When connected, the banner must hold exactly one child; when not, none.
                assertEquals(screen.getSimpleName(), connected ? 1 : 0, banner.getChildCount());
                if (connected) {
                    assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
                    // no ad network is reachable here: Facebook fails, AdMob fails once and is
                    // taken out, and the banner stays hidden
                    assertEquals(View.GONE, banner.getVisibility());
                }
            }
        }
    }
}
