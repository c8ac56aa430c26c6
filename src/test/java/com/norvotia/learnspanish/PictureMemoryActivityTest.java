package com.norvotia.learnspanish;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dialogs.VocabWord;

import java.time.Duration;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PictureMemoryActivityTest {
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static VocabWord card(Activity a, int pos) {
        return (VocabWord) ((GridView) a.findViewById(R.id.gridView)).getAdapter().getItem(pos);
    }

    static void tap(Activity a, int pos) {
        GridView grid = a.findViewById(R.id.gridView);
        grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
    }

    /** Turns up every pair of equal cards and waits for the result panel. */
    static void matchAllPairs(Activity a) {
        Adapter cards = ((GridView) a.findViewById(R.id.gridView)).getAdapter();
        for (int i = 0; i < cards.getCount(); i++)
            for (int j = i + 1; j < cards.getCount(); j++)
                if (!card(a, i).isMatched() && card(a, i).getWord().equals(card(a, j).getWord())) {
                    tap(a, i);
                    tap(a, j);
                }
        idle(3100);
    }

    static PictureMemoryActivity openFromTopicMenu() {
        ActionsActivity actions = Robolectric.buildActivity(ActionsActivity.class,
                new Intent().putExtra("Topic", "Colors")).setup().get();
        actions.findViewById(R.id.btnPictureMemory).performClick();
        Intent started = shadowOf(actions).getNextStartedActivity();
        return Robolectric.buildActivity(PictureMemoryActivity.class, started).setup().get();
    }

    @Test
    public void sixPairsMatchedShowWellDoneAndContinueCloses() {
        PictureMemoryActivity game = openFromTopicMenu();
        Adapter cards = ((GridView) game.findViewById(R.id.gridView)).getAdapter();
        assertEquals(12, cards.getCount());
        HashSet<String> words = new HashSet<>();
        for (int i = 0; i < 12; i++) words.add(card(game, i).getWord());
        assertEquals(6, words.size());

        matchAllPairs(game);
        for (int i = 0; i < 12; i++) assertTrue(card(game, i).isMatched());
        assertEquals(View.VISIBLE, game.findViewById(R.id.relCourseResult).getVisibility());
        assertEquals("WELL-DONE", text(game, R.id.textLargeMsg));
        idle(4000);
        game.findViewById(R.id.btnCourseNext).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void differentPairTurnsBackAfterOneSecondEqualPairStaysUp() {
        PictureMemoryActivity game = openFromTopicMenu();
        int other = 1;
        while (card(game, other).getWord().equals(card(game, 0).getWord())) other++;
        tap(game, 0);
        tap(game, other);
        assertTrue(card(game, 0).isFaceUp() && card(game, other).isFaceUp());
        idle(900);
        assertTrue(card(game, 0).isFaceUp());
        idle(200);
        assertFalse(card(game, 0).isFaceUp() || card(game, other).isFaceUp());

        int twin = 1;
        while (!card(game, twin).getWord().equals(card(game, 0).getWord())) twin++;
        tap(game, 0);
        tap(game, twin);
        idle(1100);
        assertTrue(card(game, 0).isMatched() && card(game, twin).isMatched() && card(game, 0).isFaceUp());
    }

    @Test
    public void timerEndingFirstShowsTimeOverContinueDealsNewRoundExitCloses() {
        PictureMemoryActivity game = openFromTopicMenu();
        Adapter first = ((GridView) game.findViewById(R.id.gridView)).getAdapter();
        idle(150_500);
        assertEquals("TIME OVER", text(game, R.id.correctText));
        assertEquals(View.VISIBLE, game.findViewById(R.id.relOverlay).getVisibility());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.cardView).getVisibility());

        game.findViewById(R.id.btnContinue).performClick();
        idle(1500);
        Adapter fresh = ((GridView) game.findViewById(R.id.gridView)).getAdapter();
        assertTrue(fresh != first);
        assertEquals(12, fresh.getCount());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.relOverlay).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.cardView).getVisibility());
        assertTrue(((ProgressBar) game.findViewById(R.id.progressBar)).getProgress() > 140_000);

        idle(150_500);
        game.findViewById(R.id.btnExit).performClick();
        assertTrue(game.isFinishing());
    }
}
