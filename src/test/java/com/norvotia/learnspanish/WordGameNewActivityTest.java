package com.norvotia.learnspanish;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.dialogs.ElearningPrefsKt;
import app.dialogs.VocabWord;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WordGameNewActivityTest {
    static String answer(Activity a) {
        return ((TextView) a.findViewById(R.id.txtAnswer)).getText().toString();
    }

    static Button letter(Activity a, String c) {
        ViewGroup letters = a.findViewById(R.id.flowButtons);
        for (int i = 0; i < letters.getChildCount(); i++) {
            Button b = (Button) letters.getChildAt(i);
            if (b.isEnabled() && b.getText().toString().equals(c)) return b;
        }
        return null;
    }

    /** Taps the letters of each word the picture may show until one is right (NEXT shows); undoes the misses. */
    static String solve(Activity a, List<VocabWord> words) {
        for (VocabWord w : words) {
            for (char c : w.getWord().toCharArray()) {
                Button b = letter(a, String.valueOf(c));
                if (b == null) break;
                b.performClick();
            }
            if (a.findViewById(R.id.btnNext).getVisibility() == View.VISIBLE) return w.getWord();
            while (!answer(a).isEmpty()) a.findViewById(R.id.imgClearAnswer).performClick();
        }
        return null;
    }

    static WordGameNewActivity openFromTopicMenu() {
        ActionsActivity actions = Robolectric.buildActivity(ActionsActivity.class,
                new Intent().putExtra("Topic", "Colors")).setup().get();
        actions.findViewById(R.id.btnWordBuilder).performClick();
        Intent started = shadowOf(actions).getNextStartedActivity();
        return Robolectric.buildActivity(WordGameNewActivity.class, started).setup().get();
    }

    @Test
    public void rightSpellingScoresFiveLocksLettersAndNextGoesOn() {
        WordGameNewActivity game = openFromTopicMenu();
        ArrayList<VocabWord> colors = AppUtils.INSTANCE.loadTopicWords(game, "Colors");
        ViewGroup letters = game.findViewById(R.id.flowButtons);
        assertEquals(16, letters.getChildCount());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.btnNext).getVisibility());

        String first = solve(game, colors);
        assertNotNull(first);
        assertEquals(first, answer(game));
        assertEquals(5, ElearningPrefsKt.getScore(game));
        for (int i = 0; i < 16; i++) assertFalse(letters.getChildAt(i).isEnabled());
        assertFalse(game.findViewById(R.id.imgClearAnswer).isEnabled());

        game.findViewById(R.id.btnNext).performClick();
        assertEquals("", answer(game));
        assertEquals(View.INVISIBLE, game.findViewById(R.id.btnNext).getVisibility());
        for (int i = 0; i < 16; i++) assertTrue(letters.getChildAt(i).isEnabled());
        String second = solve(game, colors);
        assertNotNull(second);
        assertNotEquals(first, second);
        assertEquals(10, ElearningPrefsKt.getScore(game));
    }

    @Test
    public void undoGivesBackTheLastLetterAndNextWrapsAfterTheLastWord() {
        WordGameNewActivity game = openFromTopicMenu();
        ViewGroup letters = game.findViewById(R.id.flowButtons);
        Button a = (Button) letters.getChildAt(0), b = (Button) letters.getChildAt(1);
        a.performClick();
        b.performClick();
        assertEquals("" + a.getText() + b.getText(), answer(game));
        game.findViewById(R.id.imgClearAnswer).performClick();
        assertEquals(a.getText().toString(), answer(game));
        assertTrue(b.isEnabled());
        assertFalse(a.isEnabled());
        game.findViewById(R.id.imgClearAnswer).performClick();
        assertEquals("", answer(game));
        assertTrue(a.isEnabled());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.imgClearAnswer).getVisibility());

        ArrayList<VocabWord> colors = AppUtils.INSTANCE.loadTopicWords(game, "Colors");
        ArrayList<String> played = new ArrayList<>();
        for (int i = 0; i <= colors.size(); i++) {
            played.add(solve(game, colors));
            game.findViewById(R.id.btnNext).performClick();
        }
        assertEquals(colors.size(), new HashSet<>(played).size());
        assertEquals(played.get(0), played.get(colors.size()));
    }
}
