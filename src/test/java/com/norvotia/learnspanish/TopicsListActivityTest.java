/*
 * Robolectric tests for the launcher grid. Each TopicItem from AppUtils.getTopicList gets one
 * cell, showing the topic's Spanish name and its name in the stored language, and the header shows
 * the stored score. A tap on a cell starts ActionsActivity, or CharactersActivity for Alphabet.
 * The language dialog stores the chosen code, relabels the button and the grid subtitles, and
 * highlights the chosen row when it is opened again.
 */
package com.norvotia.learnspanish;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.dialogs.ElearningPrefsKt;
import app.dialogs.LanguageObj;
import app.dialogs.ProgressKind;
import app.dialogs.Topic;
import app.dialogs.TopicItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicsListActivityTest {
    private static TopicsListActivity start() {
        TopicsListActivity activity = Robolectric.buildActivity(TopicsListActivity.class).setup().get();
        // Runs posted work so the grid and header are filled before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Package-private so other tests import it statically.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String cell(GridView grid, int position, int id) {
        return text(grid.getAdapter().getView(position, null, grid), id);
    }

    /**
     * Searches the adapter for the topic's position with no bound, so the topic must be in the
     * grid.
     */
    private static Intent tap(TopicsListActivity activity, GridView grid, Topic topic) {
        int i = 0;
        while (((TopicItem) grid.getAdapter().getItem(i)).getTopic() != topic) i++;
        // Calls the grid's item click listener for position i with no cell view, then returns the
        // intent that click started.
        grid.performItemClick(null, i, i);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherGridShowsEveryTopicInOrderWithItsSpanishName() {
        // Stored before the activity starts, so the header reads 42.
        ElearningPrefsKt.setScore(RuntimeEnvironment.getApplication(), 42);
        TopicsListActivity activity = start();
        GridView grid = activity.findViewById(R.id.gridView);
        ArrayList<TopicItem> topics = AppUtils.INSTANCE.getTopicList();
        assertEquals(topics.size(), grid.getAdapter().getCount());
        for (int i = 0; i < topics.size(); i++) {
            assertEquals(topics.get(i).getTopic(), ((TopicItem) grid.getAdapter().getItem(i)).getTopic());
            assertEquals(topics.get(i).getTopic().spanishName(), cell(grid, i, R.id.text));
            assertEquals(topics.get(i).getTopicName(), cell(grid, i, R.id.textSub));
        }
        assertEquals("42", text(activity.getWindow().getDecorView(), R.id.score));

        Intent next = tap(activity, grid, Topic.Colors);
        assertEquals(ActionsActivity.class.getName(), next.getComponent().getClassName());
        // Colors passes its enum name under Topic, while Alphabet opens CharactersActivity
        // instead.
        assertEquals("Colors", next.getStringExtra("Topic"));
        assertEquals(CharactersActivity.class.getName(), tap(activity, grid, Topic.Alphabet).getComponent().getClassName());
    }

    /**
     * Reads the most recently shown dialog, so it has to be called after a tap on btnLanguage
     * opens it; returns the row's button for the given code.
     */
    private static View languageRow(String code) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lstList);
        int i = 0;
        while (!((LanguageObj) list.getAdapter().getItem(i)).getCode().equals(code)) i++;
        return list.getAdapter().getView(i, null, list).findViewById(R.id.btnLanguage);
    }

    private static int color(View view) {
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void pickingFrenchStoresItAndRelabelsButtonAndGrid() {
        TopicsListActivity activity = start();
        View button = activity.findViewById(R.id.btnLanguage);
        button.performClick();
        View french = languageRow("fr");
        assertEquals("French (Français)", ((Button) french).getText().toString());
        french.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("fr", AppUtils.INSTANCE.getStorage().getValue(ProgressKind.USER_LANGUAGE));
        // The button shows the code in upper case after the choice.
        assertEquals("FR", ((Button) button).getText().toString());
        assertEquals(Topic.Alphabet.frenchName(), cell(activity.findViewById(R.id.gridView), 0, R.id.textSub));

        button.performClick();
        // On reopening, the stored language's row is highlighted and the others stay white.
        assertEquals(0xFF90CAF9, color(languageRow("fr")));
        assertEquals(0xFFFFFFFF, color(languageRow("en")));
    }

    @Test
    public void polishCodeShowsPlAndSpanishHidesTheSubtitle() {
        // start() only supplies a Context here; the activity that follows reads "po" when it is
        // created.
        AppUtils.INSTANCE.setUserLanguage(start(), "po");
        TopicsListActivity activity = start();
        // The code "po" is labelled PL, so the label is not always the stored code in upper case.
        assertEquals("PL", text(activity.getWindow().getDecorView(), R.id.btnLanguage));
        assertEquals(Topic.Alphabet.polishName(), cell(activity.findViewById(R.id.gridView), 0, R.id.textSub));

        AppUtils.INSTANCE.setUserLanguage(activity, "es");
        GridView grid = start().findViewById(R.id.gridView);
        // With Spanish chosen the subtitle would repeat the Spanish title, so it is GONE.
        assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.textSub).getVisibility());
    }
}
