/*
 * Robolectric tests that play course 1 end to end. Continue on the lesson screen starts whichever
 * game matches the stored scene. Each game's result panel then starts the next game. The tests
 * also check the scene and course values stored in preferences after a round is won, after a round
 * is failed and retried, and when the word builder resumes partway through.
 */
package com.norvotia.learnspanish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.dialogs.ElearningPrefsKt;
import app.dialogs.VocabWord;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import static com.norvotia.learnspanish.PictureMemoryActivityTest.idle;
import static com.norvotia.learnspanish.PictureMemoryActivityTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Course 1 (4 words) from its lesson screen; each game is built from the intent the one before started. */
@RunWith(RobolectricTestRunner.class)
public class CourseChainTest {
    /**
     * Nine picture slots in layout order; the listening game uses only the first four.
     */
    static final int[] PICS = {R.id.imgPic1, R.id.imgPic2, R.id.imgPic3, R.id.imgPic4, R.id.imgPic5,
            R.id.imgPic6, R.id.imgPic7, R.id.imgPic8, R.id.imgPic9};
    final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void framesFollowTheLooperClock() {
        // Pick a picture's tada/bounce restart on end: unpaused frames would never let idle() return
        ShadowChoreographer.setPaused(true);
    }

    static void play(long ms) {
        // Advances the looper clock in 15 ms steps and rounds up. For example, play(4100) runs 274
        // steps, which is 4110 ms.
        for (long t = 0; t < ms; t += 15) idle(15);
    }

    static <T extends Activity> T next(Activity from, Class<T> game) {
        Intent started = shadowOf(from).getNextStartedActivity();
        // The class is checked before building, so a wrong screen fails here and not later on a
        // missing view.
        assertEquals(game.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(game, started).setup().get();
    }

    static Activity lesson() {
        // Course 1 with its title; the stored vocab scene decides which game Continue opens.
        Intent course = new Intent().putExtra("course_id", 1).putExtra("course_title", "Colors 1");
        Activity lesson = Robolectric.buildActivity(ReviewWordsActivity.class, course).setup().get();
        lesson.findViewById(R.id.btnContinue).performClick();
        return lesson;
    }

    /** Checks the result panel, waits for its button and taps it. */
    static void result(Activity game, String large, String button) {
        assertEquals(View.VISIBLE, game.findViewById(R.id.relCourseResult).getVisibility());
        assertEquals(large, text(game, R.id.textLargeMsg));
        // The panel's button label is checked only after about 4.1 s, once the button has its
        // final text.
        play(4100);
        assertEquals(button, text(game, R.id.btnCourseNext));
        game.findViewById(R.id.btnCourseNext).performClick();
    }

    @Test
    public void allRightThroughTheFourGamesStoresTheCourseAsPassed() throws Exception {
        GameMediumActivity listening = next(lesson(), GameMediumActivity.class);
        while (listening.findViewById(R.id.relCourseResult).getVisibility() != View.VISIBLE) {
            View right = null;
            // The listening game tags its correct picture with "1".
            for (int i = 0; i < 4; i++) if ("1".equals(listening.findViewById(PICS[i]).getTag())) right = listening.findViewById(PICS[i]);
            right.performClick();
            // the advance sleeps 1.5 s on a worker thread, then posts to the main looper
            for (int t = 0; t < 100 && ((ColorDrawable) right.getBackground()).getColor() != Color.TRANSPARENT
                    && listening.findViewById(R.id.relCourseResult).getVisibility() != View.VISIBLE; t++) {
                Thread.sleep(50);
                idle(15);
            }
        }
        // Winning the listening round advances the stored scene to 1, which Continue then maps to
        // picture pick.
        assertEquals(1, ElearningPrefsKt.getVocabCourseScene(ctx));
        result(listening, "WELL-DONE", "CONTINUE");

        PicturePickActivity pick = next(listening, PicturePickActivity.class);
        for (int q = 0; q < 4; q++) {
            for (int id : PICS)
                if (pick.findViewById(id).getTag().toString().equalsIgnoreCase(text(pick, R.id.txtWord))) {
                    pick.findViewById(id).performClick();
                    break;
                }
            // A 3.1 s wait per question lets the answer feedback finish before the next word.
            play(3100);
        }
        assertEquals(2, ElearningPrefsKt.getVocabCourseScene(ctx));
        result(pick, "WELL-DONE", "CONTINUE");

        PictureMemoryActivity memory = next(pick, PictureMemoryActivity.class);
        PictureMemoryActivityTest.matchAllPairs(memory);
        assertEquals(3, ElearningPrefsKt.getVocabCourseScene(ctx));
        result(memory, "WELL-DONE", "CONTINUE");

        WordGameNewActivity builder = next(memory, WordGameNewActivity.class);
        // The builder asks the course words in stored order, so each one is solved in turn before
        // moving on with Next.
        for (VocabWord w : AppUtils.INSTANCE.getCourseWords(ctx, 1)) {
            assertNotNull(WordGameNewActivityTest.solve(builder, Collections.singletonList(w)));
            builder.findViewById(R.id.btnNext).performClick();
        }
        assertTrue(builder.isFinishing());
        assertEquals(1, ElearningPrefsKt.getVocabCourse(ctx));
        // Finishing the builder records course 1 as passed and resets the scene to 0 for the next
        // course.
        assertEquals(0, ElearningPrefsKt.getVocabCourseScene(ctx));
    }

    @Test
    public void aMissedWordFailsTheRoundAndTryAgainReplaysIt() {
        GameMediumActivity listening = next(lesson(), GameMediumActivity.class);
        // Each idle of just over 180 seconds lets one question's time run out unanswered, and this
        // is repeated for the four words.
        for (int q = 0; q < 4; q++) idle(180_100);
        result(listening, "FAIL", "Try again");
        // Try again hides the panel and restarts the round in place, not in a new activity.
        assertEquals(View.INVISIBLE, listening.findViewById(R.id.relCourseResult).getVisibility());
        int tagged = 0;
        // The restarted round again tags exactly one picture as correct.
        for (int i = 0; i < 4; i++) if ("1".equals(listening.findViewById(PICS[i]).getTag())) tagged++;
        assertEquals(1, tagged);

        // With the scene set to 1, a fresh lesson's Continue opens picture pick directly.
        ElearningPrefsKt.setVocabCourseScene(ctx, 1);
        PicturePickActivity pick = next(lesson(), PicturePickActivity.class);
        for (int q = 0; q < 4; q++) {
            // nextWord skips the word without answering, so all four words count as missed.
            pick.findViewById(R.id.nextWord).performClick();
            play(1000);
        }
        result(pick, "FAIL", "Try again");
        assertEquals(View.INVISIBLE, pick.findViewById(R.id.relCourseResult).getVisibility());
        // A failed round leaves the stored scene unchanged.
        assertEquals(1, ElearningPrefsKt.getVocabCourseScene(ctx));
    }

    @Test
    public void wordBuilderResumesAtTheStoredWordIndex() {
        ElearningPrefsKt.setVocabCourseScene(ctx, 3);
        // Scene 3 opens the word builder, and word index 2 makes it start at the third word. That
        // is why only subList(2, 4), words 3 and 4, is solved.
        ElearningPrefsKt.setWordGame(ctx, 2);
        WordGameNewActivity builder = next(lesson(), WordGameNewActivity.class);
        for (VocabWord w : AppUtils.INSTANCE.getCourseWords(ctx, 1).subList(2, 4)) {
            assertNotNull(WordGameNewActivityTest.solve(builder, Collections.singletonList(w)));
            builder.findViewById(R.id.btnNext).performClick();
        }
        assertTrue(builder.isFinishing());
        assertEquals(1, ElearningPrefsKt.getVocabCourse(ctx));
    }
}
