/*
 * Tests the tutorial screens reached from the launcher. The slide tutorial is checked through
 * three things: which of four slide views is visible, which of four dots has the active colour,
 * and the background colour of the slide area. Its Next and Skip buttons step between slides and
 * change their labels. The three video tutorials are each checked for the clip they play, for
 * looping, and for closing with back.
 */
package com.garnodor.touchretouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import com.garnodor.touchretouch.Activity.ClonetTutorialsActivity;
import com.garnodor.touchretouch.Activity.RemoveObjectTutorialsActivity;
import com.garnodor.touchretouch.Activity.RemoveQuickTutorialsActivity;
import com.garnodor.touchretouch.Activity.TutoMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class TutorialsTest {

    /**
     * SLIDES, BACKGROUNDS and DOTS are parallel by slide index, from 0 to 3.
     */
    private static final int[] SLIDES = {R.id.in_slidemain, R.id.in_quickeraser, R.id.in_robject, R.id.in_colne};
    private static final int[] BACKGROUNDS = {R.color.bg_slide_0, R.color.bg_slide_1, R.color.bg_slide_2, R.color.bg_slide_3};
    private static final int[] DOTS = {R.id.dot0, R.id.dot1, R.id.dot2, R.id.dot3};

    private static int color(View view) {
        // Expects a plain colour background on each view checked; any other drawable makes the
        // cast throw ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static void assertOnSlide(Activity tutorial, int slide) {
        for (int i = 0; i < 4; i++) {
            assertEquals(i == slide, tutorial.findViewById(SLIDES[i]).getVisibility() == View.VISIBLE);
            // getColor turns the colour resource into an ARGB value, the same form
            // ColorDrawable.getColor returns.
            int dot = tutorial.getColor(i == slide ? R.color.dot_active : R.color.dot_inactive);
            assertEquals(dot, color(tutorial.findViewById(DOTS[i])));
        }
        assertEquals(tutorial.getColor(BACKGROUNDS[slide]), color(tutorial.findViewById(R.id.slide_main)));
    }

    @Test
    public void nextWalksTheSlidesBackStepsBackAndFinFinishes() {
        TutoMainActivity tutorial = Screens.open(TutoMainActivity.class, R.id.btn_tutorial);
        Button next = tutorial.findViewById(R.id.btn_next);
        Button skip = tutorial.findViewById(R.id.btn_skip);
        // Three Next presses walk from slide 0 to slide 3, checking each slide before leaving it.
        for (int slide = 0; slide < 3; slide++) {
            assertOnSlide(tutorial, slide);
            next.performClick();
        }
        assertOnSlide(tutorial, 3);
        // On the last slide, Next must read FIN and Skip must read BACK.
        assertEquals("FIN", next.getText().toString());
        assertEquals("BACK", skip.getText().toString());

        // Back from slide 3 goes to slide 2, and Next reads NEXT again; two more presses reach
        // slide 0, where Skip reads CANCEL and the screen stays open.
        skip.performClick();
        assertOnSlide(tutorial, 2);
        assertEquals("NEXT", next.getText().toString());
        skip.performClick();
        skip.performClick();
        assertOnSlide(tutorial, 0);
        assertEquals("CANCEL", skip.getText().toString());
        assertFalse(tutorial.isFinishing());

        // From slide 0, three presses reach slide 3, and the fourth press, now on FIN, finishes
        // the screen.
        for (int press = 0; press < 3; press++) {
            next.performClick();
        }
        next.performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void cancelOnTheFirstSlideFinishes() {
        TutoMainActivity tutorial = Screens.open(TutoMainActivity.class, R.id.btn_tutorial);
        // On slide 0, Skip acts as CANCEL and must close the screen at once.
        tutorial.findViewById(R.id.btn_skip).performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void eachVideoTutorialLoopsItsOwnClipAndBackCloses() {
        int[] buttons = {R.id.btn_quick_video, R.id.btn_object_video, R.id.btn_clone_video};
        Class<?>[] screens = {RemoveQuickTutorialsActivity.class, RemoveObjectTutorialsActivity.class, ClonetTutorialsActivity.class};
        int[] clips = {R.raw.videoa, R.raw.videob, R.raw.videoe};
        for (int i = 0; i < buttons.length; i++) {
            Activity tutorial = Screens.open(screens[i].asSubclass(Activity.class), buttons[i]);
            ShadowVideoView video = shadowOf((VideoView) tutorial.findViewById(R.id.videoView));
            assertEquals("android.resource://com.garnodor.touchretouch/" + clips[i], video.getVideoURIString());
            // START means start was called on the view after its URI was set.
            assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

            // No real preparation happens here, so the prepared listener is called by hand with a
            // new MediaPlayer and must turn looping on.
            MediaPlayer player = new MediaPlayer();
            video.getOnPreparedListener().onPrepared(player);
            assertTrue(player.isLooping());

            tutorial.findViewById(R.id.back).performClick();
            assertTrue(tutorial.isFinishing());
        }
    }
}
