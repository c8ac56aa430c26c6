/*
 * Drives the sentences screen, whose list mixes label rows with sentence rows. Tapping a sentence
 * opens its detail panel, where buttons pronounce a sample from the network or play a saved
 * recording. Robolectric's ShadowMediaPlayer needs a MediaInfo registered for each data source a
 * player opens, so the tests register the exact sources the screen will use.
 * startAndTapFirstSentence keeps the activity, list and tapped row in fields for the assertions
 * that follow.
 */
package com.norvotia.learnspanish;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SentencesActivityTest {
    private SentencesActivity a;
    private ListView list;
    private View row;

    /** Starts the screen and taps the first sentence (row 1, after the label row). */
    private void startAndTapFirstSentence() {
        a = Robolectric.buildActivity(SentencesActivity.class).setup().get();
        list = a.findViewById(R.id.lstList);
        row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.relPhrase).performClick();
        // Draining the looper lets the detail panel finish opening before the tests read it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void sentencesWithLabelsOpenTheDetailAndPronouncePlaysTheSample() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://audio.example/elearning_spanish_sentences/commonly_used.1.mp3"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        startAndTapFirstSentence();
        // Ten rows including the label rows, with row 5 being the "Questions" label.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("Questions", text(list.getAdapter().getView(5, null, list), R.id.txtLabel));
        assertEquals("Muchas gracias.", text(row, R.id.txtPhrase));
        assertEquals("Thank you very much.", text(row, R.id.txtSubPhrase));
        assertEquals(View.VISIBLE, a.findViewById(R.id.relSpeakingDetail).getVisibility());
        View decor = a.getWindow().getDecorView();
        assertEquals("Muchas gracias.", text(decor, R.id.txtText));

        a.findViewById(R.id.btnPronounce).performClick();
        assertEquals("Loading...", text(decor, R.id.txtLoading));
        // Binds row 1 again, reusing its old view, so the highlight set when pronounce started is
        // read from the current list state.
        row = list.getAdapter().getView(1, row, list);
        assertEquals(0xFF91D113, ((ColorDrawable) row.findViewById(R.id.relPhrase).getBackground()).getColor());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the 1 s sample has played out, the loading text is empty again.
        assertEquals("", text(decor, R.id.txtLoading));
    }

    @Test
    public void pronounceWithoutNetworkShowsTheInternetUnavailableDialog() {
        startAndTapFirstSentence();
        // Clearing the active network info makes the screen see no connection, so pronounce shows
        // the dialog instead of loading.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a.findViewById(R.id.btnPronounce).performClick();
        assertEquals("Internet unavailable!", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message));
    }

    @Test
    public void tappingAnotherSentenceStopsThePlayingRecording() throws IOException {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The create listener records each new player's shadow in creation order, so
        // players.get(0) is the first player made after this line.
        ShadowMediaPlayer.setCreateListener((p, shadow) -> players.add(shadow));
        startAndTapFirstSentence();
        // The file is created at the path the screen checks for the first sentence's recording.
        // Registering a 5 s MediaInfo lets the player prepare it, and the recording is still
        // playing when the next row is tapped.
        File recording = new File(a.getExternalFilesDir(null).getAbsolutePath() + "/el_sentences/commonly_used_1.3gp");
        recording.getParentFile().mkdirs();
        recording.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getAbsolutePath()), new MediaInfo(5000, 0));
        View decor = a.getWindow().getDecorView();
        a.findViewById(R.id.btnPlayRecording).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Stop", text(decor, R.id.btnPlayRecording));
        list.getAdapter().getView(2, null, list).findViewById(R.id.relPhrase).performClick();
        // State.END is the state after release, so tapping another sentence released the playing
        // recorder player and reset the button text.
        assertEquals(State.END, players.get(0).getState());
        assertEquals("Play Rec", text(decor, R.id.btnPlayRecording));
    }
}
