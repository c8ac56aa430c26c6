/*
 * Robolectric tests for the screen that lists a topic's speaking phrases and plays their samples
 * and recordings. Each test first sets up the launcher activity, registers MediaInfo for the
 * sources it expects to play, then calls openAndTapFirstPhrase to open topic 1 with its first
 * phrase selected. The tests click buttons, run the main looper and check texts, visibility,
 * colours and MediaPlayer states. The create listener collects every shadow player in creation
 * order, so players.get(0) is the first MediaPlayer the form made.
 */
package com.norvotia.learnspanish;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeakingPhrasesFormTest {
    /**
     * URL the pronounce button is expected to hand the player for topic 1, phrase 1; tests that
     * play it register a MediaInfo for exactly this source, which gives the shadow the duration
     * and any scheduled events.
     */
    private static final DataSource SAMPLE = DataSource.toDataSource("https://audio-host.example/speaking_spanish/1/1.1.mp3");
    private ActivityController<SpeakingPhrasesForm> controller;
    private SpeakingPhrasesForm form;
    private View row;
    /**
     * Filled by the create listener in creation order; tests index it to check that an older
     * player was released while a newer one plays.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void startFromLauncher() {
        Robolectric.buildActivity(TopicsListActivity.class).setup();
        // Installed before any form opens, so no player the form creates escapes the list.
        ShadowMediaPlayer.setCreateListener((p, shadow) -> players.add(shadow));
    }

    /** Opens topic 1 and taps its first phrase (row 1, after the label row). */
    private void openAndTapFirstPhrase() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeakingPhrasesForm.class)
                .putExtra("topic_id", "1").putExtra("title", "Saludos");
        controller = Robolectric.buildActivity(SpeakingPhrasesForm.class, intent).setup();
        form = controller.get();
        ListView list = form.findViewById(R.id.lstList);
        // getView builds a fresh row view on each call, so the row kept here is the one that gets
        // tapped and is later read for its texts.
        row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.relPhrase).performClick();
        // Runs the work the click posted, so the detail panel is shown before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void phrasesShowWithTheStoredLanguageAndPronouncePlaysTheSampleUrl() {
        // Stored before the form opens, so the translation line comes out in German, as the check
        // below shows.
        AppUtils.INSTANCE.setUserLanguage(RuntimeEnvironment.getApplication(), "de");
        // 1000 ms duration with no preparation delay, so preparing finishes on the next looper
        // idle.
        ShadowMediaPlayer.addMediaInfo(SAMPLE, new MediaInfo(1000, 0));
        openAndTapFirstPhrase();
        View decor = form.getWindow().getDecorView();
        ListView list = form.findViewById(R.id.lstList);
        assertEquals("Greetings", text(list.getAdapter().getView(0, null, list), R.id.txtLabel));
        assertEquals("Hola, ¿cómo estás?", text(row, R.id.txtPhrase));
        assertEquals("Hallo, wie geht es dir?", text(row, R.id.txtPhraseTranslation));
        assertEquals(View.VISIBLE, form.findViewById(R.id.relSpeakingDetail).getVisibility());
        assertEquals("Hola, ¿cómo estás?", text(decor, R.id.txtText));

        form.findViewById(R.id.btnPronounce).performClick();
        // The looper has not run yet, so preparation is still pending and the overlay reads
        // Loading.
        assertEquals("Loading...", text(decor, R.id.txtLoading));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Playing...", text(decor, R.id.txtLoading));
        // Two seconds outlast the 1000 ms sample, so completion fires and the loading overlay is
        // hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.INVISIBLE, form.findViewById(R.id.relLoading).getVisibility());
    }

    @Test
    public void aSampleErrorShowsTheRedErrorState() {
        MediaInfo info = new MediaInfo(1000, 0);
        // Error what=1, extra=0 fires 500 ms into playback; the label shows the what value as its
        // code.
        info.scheduleErrorAtOffset(500, 1, 0);
        ShadowMediaPlayer.addMediaInfo(SAMPLE, info);
        openAndTapFirstPhrase();
        form.findViewById(R.id.btnPronounce).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Error (Code 1)", text(form.getWindow().getDecorView(), R.id.txtLoading));
        assertEquals(0xFFD62E59, ((ColorDrawable) form.findViewById(R.id.relLoading).getBackground()).getColor());
    }

    @Test
    public void recordWithoutTheMicrophonePermissionAsksForIt() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        openAndTapFirstPhrase();
        // Whatever was last requested before the tap, possibly nothing; assertNotSame then proves
        // the Record tap made a new request.
        PermissionsRequest atStart = shadowOf(form).getLastRequestedPermission();
        form.findViewById(R.id.btnRecord).performClick();
        PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        assertNotSame(atStart, asked);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, asked.requestedPermissions);
    }

    @Test
    public void pronounceAfterTheOverlayTapReleasesTheOldSampleAndClosingReleasesTheLoadingOne() {
        // 5000 ms keeps the first sample playing when the overlay is tapped.
        ShadowMediaPlayer.addMediaInfo(SAMPLE, new MediaInfo(5000, 0));
        openAndTapFirstPhrase();
        form.findViewById(R.id.btnPronounce).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.relLoading).performClick();
        // No idle after this tap, so the second player is still preparing when the activity is
        // destroyed.
        form.findViewById(R.id.btnPronounce).performClick();
        // The second pronounce must have released the first player.
        assertEquals(State.END, players.get(0).getState());
        // Destroying the activity must release the player that is still loading.
        controller.destroy();
        assertEquals(State.END, players.get(1).getState());
    }

    @Test
    public void playAfterChoosingAnotherPhraseStopsTheOldRecordingAndPlaysTheNewOne() throws IOException {
        // Recordings live under the external files dir as el_sentences/1_<phrase>.3gp; both files
        // are created and registered so each phrase has a recording to play.
        String recordings = RuntimeEnvironment.getApplication().getExternalFilesDir(null).getAbsolutePath() + "/el_sentences/1_";
        for (String id : new String[]{"1", "2"}) {
            new File(recordings + id + ".3gp").createNewFile();
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recordings + id + ".3gp"), new MediaInfo(5000, 0));
        }
        openAndTapFirstPhrase();
        ImageButton play = form.findViewById(R.id.btnPlayRecording);
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = form.findViewById(R.id.lstList);
        // Selects the second phrase while the first phrase's recording still plays.
        list.getAdapter().getView(2, null, list).findViewById(R.id.relPhrase).performClick();
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The play button shows the pause icon, so the new recording is playing.
        assertEquals(R.drawable.playrecpauseicon2, shadowOf(play.getDrawable()).getCreatedFromResId());
        assertEquals(State.END, players.get(0).getState());
        assertEquals(State.STARTED, players.get(1).getState());
    }
}
