/*
 * Follows the launcher's library button to the library list and checks its two rows by title. It
 * taps each row's container to check which screen it starts, then closes the list with the back
 * button.
 */
package com.norvotia.learnspanish;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryActivityTest {
    @Test
    public void libraryButtonOpensTwoCardsThatStartTheirScreensAndBackCloses() {
        TopicsListActivity launcher = Robolectric.buildActivity(TopicsListActivity.class).setup().get();
        launcher.findViewById(R.id.btnLibrary).performClick();
        Intent toLibrary = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LibraryActivity.class.getName(), toLibrary.getComponent().getClassName());

        LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class, toLibrary).setup().get();
        // Idles the main looper so anything posted while the list was built has run before the
        // adapter count is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = library.findViewById(R.id.lstList);
        assertEquals(2, list.getAdapter().getCount());
        String[] titles = {"Daily Sentences", "Word Finder"};
        Class<?>[] next = {SpeakingTopicsForm.class, FindWordViaClueActivity.class};
        // titles and next are matched by index: row 0 must open the sentence topics and row 1 the
        // clue game.
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
            // The click goes to relContainer inside the row rather than to the list item, so the
            // row view's own click listener is what starts the screen.
            row.findViewById(R.id.relContainer).performClick();
            assertEquals(next[i].getName(), shadowOf(library).getNextStartedActivity().getComponent().getClassName());
        }
        library.findViewById(R.id.backbutton).performClick();
        assertTrue(library.isFinishing());
    }
}
