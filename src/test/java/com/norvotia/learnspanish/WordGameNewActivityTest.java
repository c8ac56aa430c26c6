/*
 * Robolectric tests for the word-builder game, opened from the Colors menu. Letter buttons are
 * disabled once used. A correct spelling shows Next, scores 5 and locks the letters and the undo
 * button. solve finds the current word by trying every Colors word, clicking its letters and
 * undoing the misses, because the tests do not read which word is asked.
 */
package com.norvotia.learnspanish;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.dialogs.ElearningPrefsKt;
import app.dialogs.VocabWord;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.norvotia.learnspanish.PictureMemoryActivityTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WordGameNewActivityTest {
    /**
     * Returns the first enabled button labelled c, or null; used letters are disabled, so a
     * repeated letter needs a second button.
     */
    static View letter(Activity a, char c) {
        ViewGroup letters = a.findViewById(R.id.flowButtons);
        for (int i = 0; i < letters.getChildCount(); i++)
            if (letters.getChildAt(i).isEnabled() && label(letters, i).equals("" + c)) return letters.getChildAt(i);
        return null;
    }

    static String label(ViewGroup letters, int i) {
        return ((android.widget.Button) letters.getChildAt(i)).getText().toString();
    }

    /** Spells each candidate word until one is right (NEXT shows); undoes the misses. */
    static String solve(Activity a, List<VocabWord> words) {
        for (VocabWord w : words) {
            for (char c : w.getWord().toCharArray()) {
                // Example: for "rojo" the second 'o' needs another enabled 'o'; if there is none
                // the word cannot be this one, and the partial answer is cleared below.
                if (letter(a, c) == null) break;
                letter(a, c).performClick();
            }
            // Next only shows after a right spelling, so this word is the one being asked.
            if (a.findViewById(R.id.btnNext).getVisibility() == View.VISIBLE) return w.getWord();
            while (!text(a, R.id.txtAnswer).isEmpty()) a.findViewById(R.id.imgClearAnswer).performClick();
        }
        return null;
    }

    static WordGameNewActivity open() {
        // Reaches the game through the menu so it receives the extras the word-builder button puts
        // on its intent.
        ActionsActivity menu = Robolectric.buildActivity(ActionsActivity.class, new Intent().putExtra("Topic", "Colors")).setup().get();
        menu.findViewById(R.id.btnWordBuilder).performClick();
        return Robolectric.buildActivity(WordGameNewActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    @Test
    public void rightSpellingScoresFiveLocksLettersAndNextGoesOn() {
        WordGameNewActivity game = open();
        ArrayList<VocabWord> colors = AppUtils.INSTANCE.loadTopicWords(game, "Colors");
        ViewGroup letters = game.findViewById(R.id.flowButtons);
        // The board holds 16 letter buttons.
        assertEquals(16, letters.getChildCount());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.btnNext).getVisibility());
        String first = solve(game, colors);
        assertEquals(first, text(game, R.id.txtAnswer));
        // The first right answer on a fresh score gives 5.
        assertEquals(5, ElearningPrefsKt.getScore(game));
        for (int i = 0; i < 16; i++) assertFalse(letters.getChildAt(i).isEnabled());
        assertFalse(game.findViewById(R.id.imgClearAnswer).isEnabled());

        game.findViewById(R.id.btnNext).performClick();
        assertEquals("", text(game, R.id.txtAnswer));
        assertEquals(View.INVISIBLE, game.findViewById(R.id.btnNext).getVisibility());
        for (int i = 0; i < 16; i++) assertTrue(letters.getChildAt(i).isEnabled());
        // Next moves to a different word.
        assertNotEquals(first, solve(game, colors));
    }

    @Test
    public void undoGivesBackTheLastLetterAndNextWrapsAfterTheLastWord() {
        WordGameNewActivity game = open();
        ViewGroup letters = game.findViewById(R.id.flowButtons);
        letters.getChildAt(0).performClick();
        letters.getChildAt(1).performClick();
        assertEquals(label(letters, 0) + label(letters, 1), text(game, R.id.txtAnswer));
        game.findViewById(R.id.imgClearAnswer).performClick();
        // Undo removes only the last letter and re-enables its button.
        assertEquals(label(letters, 0), text(game, R.id.txtAnswer));
        assertTrue(letters.getChildAt(1).isEnabled() && !letters.getChildAt(0).isEnabled());
        game.findViewById(R.id.imgClearAnswer).performClick();
        assertEquals("", text(game, R.id.txtAnswer));
        // The undo icon hides once the answer is empty.
        assertEquals(View.INVISIBLE, game.findViewById(R.id.imgClearAnswer).getVisibility());

        ArrayList<VocabWord> colors = AppUtils.INSTANCE.loadTopicWords(game, "Colors");
        ArrayList<String> played = new ArrayList<>();
        // Plays one word more than the topic has.
        for (int i = 0; i <= colors.size(); i++) {
            played.add(solve(game, colors));
            game.findViewById(R.id.btnNext).performClick();
        }
        // The first colors.size() words are all distinct, so each word comes up once, and the
        // extra round repeats the first word, so Next wraps around.
        assertEquals(colors.size(), new HashSet<>(played).size());
        assertEquals(played.get(0), played.get(colors.size()));
    }
}
