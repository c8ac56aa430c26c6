/*
 * Robolectric test for the alphabet grid. The test compares every cell with db/characters.txt and
 * then checks that tapping the Ñ cell plays only that letter's audio asset.
 */
package com.norvotia.learnspanish;

import android.view.View;
import android.widget.GridView;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

import static com.norvotia.learnspanish.TopicsListActivityTest.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CharactersActivityTest {
    @Test
    public void alphabetListsCharactersFileAndTapPlaysTheLetter() throws IOException {
        CharactersActivity activity = Robolectric.buildActivity(CharactersActivity.class).setup().get();
        // Each line holds pipe-separated fields; the first is the character and the second its
        // spelling.
        List<String> lines = WordsListActivityTest.lines("db/characters.txt");
        GridView grid = activity.findViewById(R.id.gridView);
        assertEquals(lines.size(), grid.getAdapter().getCount());
        int enye = -1;
        for (int i = 0; i < lines.size(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            // The pipe is escaped because split takes a regular expression, and an unescaped |
            // would split between every character.
            String[] f = lines.get(i).split("\\|");
            assertEquals(f[0] + "|" + f[1], text(cell, R.id.txtChar) + "|" + text(cell, R.id.txtSpelling));
            if (f[0].equals("Ñ")) enye = i;
        }
        // Recording starts after the grid is built, so the set holds only players created by the
        // click.
        Set<DataSource> played = WordsListActivityTest.recordPlayers();
        grid.performItemClick(null, enye, enye);
        // The Ñ letter maps to the asset audio/letter_.enye.mp3, and it must be the only data
        // source played.
        assertEquals(WordsListActivityTest.asset("audio/letter_.enye.mp3"), played);
    }
}
