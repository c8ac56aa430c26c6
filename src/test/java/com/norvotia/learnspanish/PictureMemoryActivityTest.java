/*
 * Plays the picture-memory game opened from the Colors topic menu. The helpers read the grid
 * adapter's items as VocabWord cards and tap positions through the grid's item-click path. idle
 * moves the main looper clock so that flip-back delays, the round timer and the result overlay get
 * to run. The tests cover a fully matched round, a mismatched pair turning back next to a matched
 * pair staying up, and the timer running out before any match.
 */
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

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PictureMemoryActivityTest {
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Adapter cards(Activity a) {
        return ((GridView) a.findViewById(R.id.gridView)).getAdapter();
    }

    static VocabWord card(Activity a, int pos) {
        return (VocabWord) cards(a).getItem(pos);
    }

    static void tap(Activity a, int pos) {
        GridView grid = a.findViewById(R.id.gridView);
        // Builds a fresh view for the position and clicks it through the grid, so the game's
        // item-click listener receives the position as both the position and the id.
        grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
    }

    /** Turns up every pair of equal cards, then waits for the result panel. */
    static void matchAllPairs(Activity a) {
        // Pairs each card with every later one. The isMatched check skips a card already turned
        // up, so each pair is tapped once: a 12-card deck takes six pair taps. The adapter is read
        // again on every step.
        for (int i = 0; i < cards(a).getCount(); i++)
            for (int j = i + 1; j < cards(a).getCount(); j++)
                if (!card(a, i).isMatched() && card(a, i).getWord().equals(card(a, j).getWord())) {
                    tap(a, i);
                    tap(a, j);
                }
        // 3.1 s of looper time after the last pair lets the result overlay appear before callers
        // check it.
        idle(3100);
    }

    static PictureMemoryActivity open() {
        ActionsActivity menu = Robolectric.buildActivity(ActionsActivity.class, new Intent().putExtra("Topic", "Colors")).setup().get();
        menu.findViewById(R.id.btnPictureMemory).performClick();
        return Robolectric.buildActivity(PictureMemoryActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    @Test
    public void sixPairsMatchedShowTheRoundResultWithSixPointsAndExitCloses() {
        PictureMemoryActivity game = open();
        assertEquals(12, cards(game).getCount());
        HashSet<String> words = new HashSet<>();
        for (int i = 0; i < 12; i++) words.add(card(game, i).getWord());
        // Twelve cards with six distinct words form the deck for six pairs.
        assertEquals(6, words.size());
        matchAllPairs(game);
        // Once all pairs are matched, the course result panel stays hidden and the overlay shows
        // instead, with one point per pair: 6.
        assertEquals(View.INVISIBLE, game.findViewById(R.id.relCourseResult).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.relOverlay).getVisibility());
        assertEquals("COMPLETED", text(game, R.id.correctText));
        assertEquals("6", text(game, R.id.score));
        game.findViewById(R.id.btnExit).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void differentPairTurnsBackAfterOneSecondEqualPairStaysUp() {
        PictureMemoryActivity game = open();
        // other is the first card whose word differs from card 0, and twin is the first card with
        // the same word. Both searches start at 1, so card 0 is never picked against itself.
        int other = 1, twin = 1;
        while (card(game, other).getWord().equals(card(game, 0).getWord())) other++;
        while (!card(game, twin).getWord().equals(card(game, 0).getWord())) twin++;
        tap(game, 0);
        tap(game, other);
        // At 900 ms the mismatched pair is still face up, and by 1100 ms both are face down, which
        // places the flip-back delay between those two times.
        idle(900);
        assertTrue(card(game, 0).isFaceUp() && card(game, other).isFaceUp());
        idle(200);
        assertFalse(card(game, 0).isFaceUp() || card(game, other).isFaceUp());
        tap(game, 0);
        tap(game, twin);
        // The equal pair is still face up after 1.1 s and is marked matched.
        idle(1100);
        assertTrue(card(game, 0).isFaceUp() && card(game, twin).isFaceUp() && card(game, twin).isMatched());
    }

    @Test
    public void timerEndingFirstShowsTimeOverContinueDealsNewRoundExitCloses() {
        PictureMemoryActivity game = open();
        Adapter first = cards(game);
        // 150.5 s of looper time outlasts the round timer, so the round ends before any pair is
        // matched.
        idle(150_500);
        assertEquals("TIME OVER", text(game, R.id.correctText));
        assertEquals(View.VISIBLE, game.findViewById(R.id.relOverlay).getVisibility());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.cardView).getVisibility());
        game.findViewById(R.id.btnContinue).performClick();
        idle(1500);
        // Continue deals a new round with a new adapter object, again 12 cards, and hides the
        // overlay.
        assertNotSame(first, cards(game));
        assertEquals(12, cards(game).getCount());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.relOverlay).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.cardView).getVisibility());
        // A progress value above 140000 shows the timer bar was reset for the new round rather
        // than left empty.
        assertTrue(((ProgressBar) game.findViewById(R.id.progressBar)).getProgress() > 140_000);
        // The second round also times out, so exit is tapped from the overlay once more.
        idle(150_500);
        game.findViewById(R.id.btnExit).performClick();
        assertTrue(game.isFinishing());
    }
}
