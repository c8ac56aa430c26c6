/*
 * Plays the clue game from its first clue to its last, checking button colors, the continue, fact
 * and finish panels, the score and the stored progress. A third test checks that a new start
 * resumes from that stored progress. Each test builds the launcher before the game screen. tap
 * clicks an answer button and then drains the main looper, so that work posted by the click has
 * run before the assertions read the screen.
 */
package com.norvotia.learnspanish;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.dialogs.ElearningPrefsKt;
import app.dialogs.ProgressKind;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindWordViaClueActivityTest {
    // answers of the clues in content/find_words_by_clue.txt; clue 3 has no fact
    private static final String[] ANSWERS = {"perro", "plátano", "libro", "sol", "agua"};
    private static final int[] BUTTONS = {R.id.btnAnswer1, R.id.btnAnswer2, R.id.btnAnswer3, R.id.btnAnswer4};

    @Before
    public void startFromLauncher() {
        Robolectric.buildActivity(TopicsListActivity.class).setup();
    }

    /**
     * Compares each button's text with ANSWERS[clue]. With right set to true it clicks the button
     * that matches; with false it clicks the first button that does not match. If no button
     * qualifies it throws, so a clue whose buttons lack the expected answer fails at once.
     */
    private static Button tap(FindWordViaClueActivity a, int clue, boolean right) {
        for (int id : BUTTONS) {
            Button b = a.findViewById(id);
            if (b.getText().toString().equals(ANSWERS[clue]) == right) {
                b.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return b;
            }
        }
        throw new AssertionError("no such answer");
    }

    private static int shown(FindWordViaClueActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static String clue(FindWordViaClueActivity a) {
        return ((TextView) a.findViewById(R.id.txtClue)).getText().toString();
    }

    @Test
    public void rightFirstTapsScoreThreeEachAndTheLastClueShowsTheFinishPanel() {
        FindWordViaClueActivity a = Robolectric.buildActivity(FindWordViaClueActivity.class).setup().get();
        assertEquals("It barks and wags its tail.", clue(a));
        for (int i = 0; i < ANSWERS.length; i++) {
            Button right = tap(a, i, true);
            assertEquals(R.drawable.button_bgr_green, shadowOf(right.getBackground()).getCreatedFromResId());
            assertEquals(View.VISIBLE, shown(a, R.id.relContinue));
            // Index 2 is the clue with no fact, so only there does the fact text stay hidden.
            assertEquals(i == 2 ? View.INVISIBLE : View.VISIBLE, shown(a, R.id.txtFact));
            // The stored progress after answering clue i is i, for example "0" after the first
            // clue. The resume test seeds this same value.
            assertEquals(String.valueOf(i), AppUtils.INSTANCE.getStorage().getValue(ProgressKind.WORD_DETECTIVE_PROGRESS));
            // Continue moves on to the next clue. After the fifth clue there is none left, and the
            // finish panel shows.
            a.findViewById(R.id.btnContinue).performClick();
        }
        // Five clues, each answered right on the first tap at three points, give 5 × 3 = 15.
        assertEquals("15", ((TextView) a.findViewById(R.id.score)).getText().toString());
        assertEquals(View.VISIBLE, shown(a, R.id.relFinish));
    }

    @Test
    public void aWrongTapTurnsRedAndTheLaterRightTapScoresNothing() {
        FindWordViaClueActivity a = Robolectric.buildActivity(FindWordViaClueActivity.class).setup().get();
        Button wrong = tap(a, 0, false);
        assertEquals(R.drawable.button_bgr_red, shadowOf(wrong.getBackground()).getCreatedFromResId());
        // A wrong tap leaves the continue panel hidden, so the player must still find the right
        // answer.
        assertEquals(View.INVISIBLE, shown(a, R.id.relContinue));
        tap(a, 0, true);
        assertEquals(View.VISIBLE, shown(a, R.id.relContinue));
        // The right tap after a wrong one still opens the continue panel but adds no points, so
        // the score stays at 0.
        assertEquals(0, ElearningPrefsKt.getScore(a));
    }

    @Test
    public void aNewStartResumesAfterTheStoredClueOrFinishesAfterTheLast() {
        // With "1" stored, the screen opens on clue index 2, the book clue, and the finish panel
        // is hidden.
        AppUtils.INSTANCE.getStorage().saveValue(ProgressKind.WORD_DETECTIVE_PROGRESS, "1");
        FindWordViaClueActivity a = Robolectric.buildActivity(FindWordViaClueActivity.class).setup().get();
        assertEquals("It has pages and you read it.", clue(a));
        assertEquals(View.INVISIBLE, shown(a, R.id.relFinish));

        // "4" is the index of the last clue, so there is no clue left and the finish panel shows
        // as soon as the screen opens.
        AppUtils.INSTANCE.getStorage().saveValue(ProgressKind.WORD_DETECTIVE_PROGRESS, "4");
        a = Robolectric.buildActivity(FindWordViaClueActivity.class).setup().get();
        assertEquals(View.VISIBLE, shown(a, R.id.relFinish));
    }
}
