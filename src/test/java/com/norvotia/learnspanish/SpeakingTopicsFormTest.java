/*
 * Robolectric tests for the speaking-topics screen, which lays topics out two per row and shows
 * each topic's Spanish title over a subtitle in the stored language. Tapping a panel opens
 * SpeakingPhrasesForm with that topic's id and title. A search box filters the rows, and the star
 * button stores the topic id under SPEAKING_TOPICS, which feeds the favourites tab. Each test sets
 * up the launcher first, then calls start.
 */
package com.norvotia.learnspanish;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.dialogs.ProgressKind;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeakingTopicsFormTest {
    private SpeakingTopicsForm form;
    private ListView list;

    @Before
    public void startFromLauncher() {
        Robolectric.buildActivity(TopicsListActivity.class).setup();
    }

    private void start() {
        form = Robolectric.buildActivity(SpeakingTopicsForm.class).setup().get();
        list = form.findViewById(R.id.lstList);
    }

    /**
     * getView builds a fresh row on each call, so each read reflects the adapter's current
     * contents.
     */
    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void topicsShowTwoPerRowInSpanishWithTheStoredLanguageAndATapOpensItsPhrases() {
        AppUtils.INSTANCE.setUserLanguage(RuntimeEnvironment.getApplication(), "fr");
        start();
        // Three topics give two rows: row 0 holds topics 1 and 2, and row 1 holds topic 3 with its
        // right panel hidden.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Saludos", text(list, 0, R.id.txtLeftTitle));
        assertEquals("Salutations", text(list, 0, R.id.txtLeftSubtitle));
        assertEquals("De compras", text(list, 1, R.id.txtLeftTitle));
        assertEquals(View.INVISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.relRightPanel).getVisibility());

        // The right panel of row 0 is topic 2, so the intent carries topic_id "2".
        list.getAdapter().getView(0, null, list).findViewById(R.id.relRightPanel).performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(SpeakingPhrasesForm.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("topic_id"));
        assertEquals("En el restaurante", next.getStringExtra("title"));
    }

    @Test
    public void typingInTheSearchBoxFiltersRows() {
        start();
        ((EditText) form.findViewById(R.id.txtSearch)).setText("COMPRAS");
        // Upper-case COMPRAS still matches De compras, so the filter ignores case, and only the
        // one row left is built.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("De compras", text(list, 0, R.id.txtLeftTitle));
        ((EditText) form.findViewById(R.id.txtSearch)).setText("");
        // Clearing the search restores every row.
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aStarredTopicIsStoredAndListedOnTheFavouritesTabWhichIsEmptyBefore() {
        start();
        form.findViewById(R.id.btnFavoriteTopics).performClick();
        // Before any star the favourites tab shows the empty panel.
        assertEquals(View.VISIBLE, form.findViewById(R.id.relEmptyFav).getVisibility());

        form.findViewById(R.id.btnAllTopics).performClick();
        // The left panel of row 1 is topic 3, so its star stores the value "3".
        list.getAdapter().getView(1, null, list).findViewById(R.id.btnFavoriteLeft).performClick();
        assertEquals("[3]", AppUtils.INSTANCE.getStorage().getValues(ProgressKind.SPEAKING_TOPICS).toString());
        form.findViewById(R.id.btnFavoriteTopics).performClick();
        assertEquals(View.INVISIBLE, form.findViewById(R.id.relEmptyFav).getVisibility());
        // Favourites have their own list view, built from the stored ids.
        ListView favourites = form.findViewById(R.id.lstFavorites);
        assertEquals(1, favourites.getAdapter().getCount());
        assertEquals("De compras", text(favourites, 0, R.id.txtLeftTitle));
    }
}
