/*
 * Robolectric tests for the topic word grid and for the topic word files. Each non-empty line of a
 * topic's asset file becomes one cell, showing the Spanish word over its translation in the stored
 * language, and a tap plays the word's audio asset. recordPlayers and asset make the DataSource of
 * an asset comparable, so the test can check exactly which file played.
 */
package com.norvotia.learnspanish;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.view.View;
import android.widget.GridView;

import app.dialogs.Topic;
import app.dialogs.VocabWord;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static com.norvotia.learnspanish.TopicsListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WordsListActivityTest {
    /** Records the data source of every MediaPlayer; a source on an asset is named by its offset in the package. */
    static Set<DataSource> recordPlayers() {
        Set<DataSource> played = new HashSet<>();
        // Names an asset source by its offset in the package, so two descriptors on the same asset
        // give equal DataSources.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // Records each source that any player is given and gives it a 100 ms MediaInfo, so every
        // source can play.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> { played.add(ds); return new ShadowMediaPlayer.MediaInfo(100, 0); });
        return played;
    }

    /**
     * Builds the DataSource that setDataSource on this asset's descriptor would give; as a
     * one-element set it matches played only if exactly this source was used.
     */
    static Set<DataSource> asset(String path) throws IOException {
        AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getAssets().openFd(path);
        return Set.of(DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength()));
    }

    /**
     * Reads the asset as UTF-8 and drops empty lines, giving the number of words a topic file
     * should yield.
     */
    static List<String> lines(String path) throws IOException {
        return new BufferedReader(new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open(path), "UTF-8"))
                .lines().filter(l -> !l.isEmpty()).toList();
    }

    @Test
    public void listShowsEveryWordInSpanishAndStoredLanguageAndTapPlaysIt() throws IOException {
        // The launcher activity serves as the Context for storing French.
        AppUtils.INSTANCE.setUserLanguage(Robolectric.buildActivity(TopicsListActivity.class).setup().get(), "fr");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordsListActivity.class).putExtra("Topic", "Colors");
        GridView grid = Robolectric.buildActivity(WordsListActivity.class, intent).setup().get().findViewById(R.id.gridView);
        assertEquals(lines("db/colors.txt").size(), grid.getAdapter().getCount());
        int red = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            VocabWord word = (VocabWord) grid.getAdapter().getItem(i);
            View cell = grid.getAdapter().getView(i, null, grid);
            String shown = text(cell, R.id.text) + "|" + text(cell, R.id.textSub);
            assertEquals(word.getSpanish() + "|" + word.getFrench(), shown);
            // Remembers the cell for red, whose audio is checked below.
            if (shown.equals("rojo|rouge")) red = i;
        }
        // Installed after the grid is built, so only the tap's playback is recorded.
        Set<DataSource> played = recordPlayers();
        grid.performItemClick(null, red, red);
        assertEquals(asset("audio/red.mp3"), played);
    }

    @Test
    public void topicFilesGiveNineWordsWithEveryTranslationKey() {
        for (Topic topic : Topic.values()) {
            // Topics with no word file name are skipped.
            if (AppUtils.INSTANCE.getTopicFileName(topic.name()).isEmpty()) continue;
            HashSet<String> distinct = new HashSet<>();
            for (VocabWord w : AppUtils.INSTANCE.loadTopicWords(RuntimeEnvironment.getApplication(), topic.name())) {
                // Distinct English words are counted, so duplicate lines do not count toward the
                // minimum.
                distinct.add(w.getEnglish());
                assertTrue(topic + " " + w.getEnglish(), !w.getPolish().isEmpty() && !w.getGreek().isEmpty()
                        && !w.getChineseSimplified().isEmpty() && !w.getNorwegian().isEmpty());
            }
            // Days of the week need at least 7 words; every other topic needs at least 9.
            assertTrue(topic.name(), distinct.size() >= (topic == Topic.DaysOfWeek ? 7 : 9));
        }
    }
}
