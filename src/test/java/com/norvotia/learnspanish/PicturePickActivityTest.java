/*
 * Plays the picture-pick game opened from the Colors topic menu. One test makes nine right picks
 * in a row, and another makes a wrong pick and then uses the skip button. The right picture is the
 * one whose tag matches the shown word, ignoring case. Pausing the choreographer makes frames
 * follow the looper clock, and play steps that clock 15 ms at a time so animations and delayed
 * posts run in order.
 */
package com.norvotia.learnspanish;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.dialogs.ElearningPrefsKt;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PicturePickActivityTest {
    private static final int[] PICS = {R.id.imgPic1, R.id.imgPic2, R.id.imgPic3, R.id.imgPic4, R.id.imgPic5,
            R.id.imgPic6, R.id.imgPic7, R.id.imgPic8, R.id.imgPic9};

    @Before
    public void framesFollowTheLooperClock() {
        // the screen's tada/bounce animations restart themselves on end; unpaused frames would never let idle() return
        ShadowChoreographer.setPaused(true);
    }

    /** Moves the main looper clock on frame by frame, so animations and delayed posts run. */
    private static void play(long ms) {
        // The step count rounds up to the next 15 ms. For example, play(1000) runs 67 steps, which
        // is 1005 ms, and play(3000) runs 200 steps.
        for (long t = 0; t < ms; t += 15) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
    }

    private static PicturePickActivity openFromTopicMenu() {
        Intent topic = new Intent(RuntimeEnvironment.getApplication(), ActionsActivity.class).putExtra("Topic", "Colors");
        ActionsActivity menu = Robolectric.buildActivity(ActionsActivity.class, topic).setup().get();
        menu.findViewById(R.id.btnPickAPicture).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(PicturePickActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PicturePickActivity.class, next).setup().get();
    }

    private static String word(PicturePickActivity game) {
        return ((TextView) game.findViewById(R.id.txtWord)).getText().toString();
    }

    @Test
    public void topicRoundScoresDimsAdvancesAsksReviewOnSeventhAndEndsWithWellDone() {
        PicturePickActivity game = openFromTopicMenu();
        for (int n = 1; n <= 9; n++) {
            View right = null;
            for (int id : PICS) {
                // The null check fails on a second match, so each shown word must have exactly one
                // picture.
                if (game.findViewById(id).getTag().toString().equalsIgnoreCase(word(game))) {
                    assertEquals(null, right);
                    right = game.findViewById(id);
                }
            }
            right.performClick();
            // Each right pick adds 2, so after the nth pick the score is 2n, for example 14 after
            // the seventh.
            assertEquals(2 * n, ElearningPrefsKt.getScore(game));
            assertEquals(String.valueOf(2 * n), ((TextView) game.findViewById(R.id.score)).getText().toString());
            // After a pick, the chosen picture keeps full alpha and every other picture is dimmed
            // to 0.4, compared with zero tolerance.
            for (int id : PICS) assertEquals(game.findViewById(id) == right ? 1f : 0.4f, game.findViewById(id).getAlpha(), 0f);
            String before = word(game);
            // Three seconds of frames carry the screen on to the next word.
            play(3000);
            // the Play review flow fails, so the 7th right pick opens the app's own prompt
            assertEquals(n >= 7, ShadowDialog.getLatestDialog() != null);
            // The word must change after each of the first eight picks. After the ninth, the round
            // ends instead.
            if (n < 9) assertNotEquals(before, word(game));
        }
        assertEquals(View.VISIBLE, game.findViewById(R.id.relCourseResult).getVisibility());
        assertEquals("WELL-DONE", ((TextView) game.findViewById(R.id.textLargeMsg)).getText().toString());
        // The next button is checked only after four more seconds of frames.
        play(4000);
        View next = game.findViewById(R.id.btnCourseNext);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void wrongPickTurnsRedAndNextWordSkipsWithoutScoring() {
        PicturePickActivity game = openFromTopicMenu();
        String first = word(game);
        View wrong = game.findViewById(PICS[0]);
        // Takes the first picture unless its tag is the shown word, in which case it takes the
        // second. This assumes the first two pictures do not both carry that word.
        if (wrong.getTag().toString().equalsIgnoreCase(first)) wrong = game.findViewById(PICS[1]);
        wrong.performClick();
        assertEquals(Color.parseColor("#F2A7A7"), ((ColorDrawable) wrong.getBackground()).getColor());
        // A wrong pick keeps the same word, so only the next-word button moves on, and the score
        // stays at 0.
        assertEquals(first, word(game));
        game.findViewById(R.id.nextWord).performClick();
        play(1000);
        assertNotEquals(first, word(game));
        assertEquals(0, ElearningPrefsKt.getScore(game));
    }
}
