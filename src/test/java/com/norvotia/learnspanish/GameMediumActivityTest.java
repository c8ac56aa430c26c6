/*
 * Plays the listening game opened from the Colors topic menu. One right pick scores and moves on,
 * a second tap during the pause scores only once, and a wrong pick turns pink. The game does some
 * work on worker threads that sleep real time before posting to the main looper. The tests
 * therefore mix Thread.sleep with looper idling, and the @After wait lets the last of those
 * threads post before the test ends.
 */
package com.norvotia.learnspanish;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.dialogs.ElearningPrefsKt;
import app.dialogs.Topic;
import app.dialogs.VocabWord;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameMediumActivityTest {
    private static final int[] PICS = {R.id.imgPic1, R.id.imgPic2, R.id.imgPic3, R.id.imgPic4};

    @After
    public void letWorkerThreadsPost() throws Exception {
        // each question's audio thread sleeps 1 s, then posts to the main looper
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static GameMediumActivity openFromTopicMenu() {
        // The "Topic" extra selects Colors, and the checks below compare the title and the shown
        // word against that topic.
        Intent topic = new Intent(RuntimeEnvironment.getApplication(), ActionsActivity.class).putExtra("Topic", "Colors");
        ActionsActivity menu = Robolectric.buildActivity(ActionsActivity.class, topic).setup().get();
        menu.findViewById(R.id.btnListening).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(GameMediumActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(GameMediumActivity.class, next).setup().get();
    }

    /**
     * Tag "1" marks the right picture and "0" a wrong one. Returns the first of the four picture
     * views carrying the tag, or null if none does.
     */
    private static View pic(GameMediumActivity game, String tag) {
        for (int id : PICS) if (tag.equals(game.findViewById(id).getTag())) return game.findViewById(id);
        return null;
    }

    private static String text(GameMediumActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /**
     * The cast fails with a ClassCastException if the background is not a plain ColorDrawable.
     */
    private static int color(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    @Test
    public void topicRoundScoresRightPickMovesOnAndEndsWithWellDoneThatCloses() throws Exception {
        // Starting at 10 lets the three points of a right pick show up as 13 below. Starting
        // progress at 38 puts it just below the next gift.
        ElearningPrefsKt.setScore(RuntimeEnvironment.getApplication(), 10);
        AppUtils.INSTANCE.setProgress(38);
        GameMediumActivity game = openFromTopicMenu();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Topic.Colors.getTitle(), text(game, R.id.form_title));
        assertEquals("10", text(game, R.id.score));
        assertEquals("Which image is correct?", text(game, R.id.txtInfo1));
        int answers = 0;
        // Exactly one of the four pictures must carry tag "1", so pic(game, "1") finds the single
        // right answer.
        for (int id : PICS) if ("1".equals(game.findViewById(id).getTag())) answers++;
        assertEquals(1, answers);

        View right = pic(game, "1");
        right.performClick();
        assertEquals(13, ElearningPrefsKt.getScore(game));
        assertEquals("13", text(game, R.id.score));
        assertEquals(1, ElearningPrefsKt.getGifts(game)); // progress 38 + 3 makes one gift
        boolean isWord = false;
        // After a right pick, txtInfo1 changes from the prompt to a word. The loop ORs every
        // comparison, so the check passes when the text equals any Colors word.
        for (VocabWord w : AppUtils.INSTANCE.loadTopicWords(game, "Colors")) isWord |= w.getWord().equals(text(game, R.id.txtInfo1));
        assertTrue(isWord);
        // the advance sleeps 1.5 s on a worker thread, then posts to the main looper
        for (int i = 0; i < 50 && color(right) != Color.TRANSPARENT; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Color.TRANSPARENT, color(right));

        View result = game.findViewById(R.id.relCourseResult);
        // At most 20 rounds. The loop stops at the first round after which the result panel is
        // visible.
        for (int i = 0; i < 20 && result.getVisibility() != View.VISIBLE; i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181)); // each question's 3 min timer runs out
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals("WELL-DONE", text(game, R.id.textLargeMsg));
        // The next button is checked only after four more seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        View next = game.findViewById(R.id.btnCourseNext);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void secondTapOnTheRightPictureDuringThePauseScoresOnce() {
        GameMediumActivity game = openFromTopicMenu();
        View right = pic(game, "1");
        right.performClick();
        // The second click comes before any looper idle, while the move to the next question is
        // still pending, so only one pick's 3 points are counted.
        right.performClick();
        assertEquals(3, ElearningPrefsKt.getScore(game));
        assertEquals("3", text(game, R.id.score));
    }

    @Test
    public void wrongPictureTurnsPinkAndScoresNothing() {
        GameMediumActivity game = openFromTopicMenu();
        View wrong = pic(game, "0");
        wrong.performClick();
        // The pink background marks the wrong pick, and the score stays at 0.
        assertEquals(Color.rgb(255, 198, 192), color(wrong));
        assertEquals(0, ElearningPrefsKt.getScore(game));
        assertEquals("0", text(game, R.id.score));
    }
}
