/*
 * Robolectric tests for ad behaviour. Screens must still add their banner views, hide them once
 * loading fails, and move on without showing an interstitial. The first test walks from the
 * launcher to a topic menu and then opens the speaking screen. The second test uses the course
 * "next" button in picture memory.
 */
package com.norvotia.learnspanish;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The banner must be the container's first child and must be an AdView. A non-null ad size
     * shows it was configured before the load request, and GONE shows the failure callback hid it.
     */
    private static void assertBannerAddedThenHidden(android.app.Activity activity, int containerId) {
        View banner = ((LinearLayout) activity.findViewById(containerId)).getChildAt(0);
        assertTrue(((AdView) banner).getAdSize() != null); // built and sent to load, then hidden on the failure
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void bannersAreAddedThenHiddenOnTheStandInsFailureAndTheLauncherNavigatesWithoutAnInterstitial() {
        // Checks that Robolectric created the manifest's App class as the application, not a
        // default one.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        TopicsListActivity launcher = Robolectric.buildActivity(TopicsListActivity.class).setup().get();
        // Runs work posted to the main looper during setup, so the grid is ready before the click.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = launcher.findViewById(R.id.gridView);
        // Simulates a tap on grid position 1 (id 1); no item view is needed for the click listener
        // to fire.
        grid.performItemClick(null, 1, 1);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ActionsActivity.class.getName(), next.getComponent().getClassName());
        // The menu is built from the launcher's own intent, so it gets the same Topic extra a real
        // tap would pass.
        assertBannerAddedThenHidden(Robolectric.buildActivity(ActionsActivity.class, next).setup().get(), R.id.adViewContainerMain);
        assertBannerAddedThenHidden(Robolectric.buildActivity(SpeakingTopicsForm.class).setup().get(), R.id.adViewContainer);
    }

    @Test
    public void pictureMemoryCourseNextGoesOnWithoutAnInterstitial() {
        // These extras put the memory game into course mode for lesson 1 with 6 words, which makes
        // the course "next" button work.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureMemoryActivity.class)
                .putExtra("called_from_course", true).putExtra("course_id", 1)
                .putExtra("course_title", "Lesson 1").putExtra("words_count", 6);
        PictureMemoryActivity activity = Robolectric.buildActivity(PictureMemoryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnCourseNext).performClick();
        // The first activity started is the word builder itself, so no interstitial screen sits
        // between the two games.
        assertEquals(WordGameNewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
