/*
 * Robolectric tests for the sticker shop. A stored score is set before launch. The buy button
 * spends 100 points and reveals a coconut, and tapping the coconut reveals a random sticker with
 * confetti and saves it to storage. Animations are driven by stepping the paused choreographer on
 * the looper clock.
 */
package com.norvotia.learnspanish;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.dialogs.ElearningPrefsKt;
import app.dialogs.Sticker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import nl.dionsegijn.konfetti.KonfettiView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuyStickersActivityTest {
    @Before
    public void framesFollowTheLooperClock() {
        ShadowChoreographer.setPaused(true); // frames follow play()'s clock steps
    }

    private static void play(long ms) { // paused frames advance once per clock step
        // Steps the clock in 50 ms slices and rounds up. For example, play(75) runs two steps (t =
        // 0 and 50), which is 100 ms; play(3000) runs 60 steps.
        for (long t = 0; t < ms; t += 50) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private BuyStickersActivity open(int score) {
        // The score must be stored before the activity is built, because setup reads it when the
        // screen is created.
        ElearningPrefsKt.setScore(RuntimeEnvironment.getApplication(), score);
        return Robolectric.buildActivity(BuyStickersActivity.class).setup().get();
    }

    @Test
    public void coconutCosts100AndOpensToARecordedStickerWithConfetti() throws Exception {
        Robolectric.buildActivity(TopicsListActivity.class).setup(); // the launcher creates the tables
        BuyStickersActivity activity = open(250);
        activity.findViewById(R.id.btnBuySticker).performClick();
        // Worked example: 250 minus the 100-point price leaves 150 on screen.
        assertEquals("150", ((TextView) activity.findViewById(R.id.txtScore)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnCoco).getVisibility());
        // Three seconds let the coconut's reveal animation settle before it is tapped.
        play(3000);

        activity.findViewById(R.id.btnCoco).performClick();
        play(2000);
        View sticker = activity.findViewById(R.id.imgSticker);
        assertEquals(View.VISIBLE, sticker.getVisibility());
        // Opening the coconut starts three confetti systems that are still active after two
        // seconds.
        assertEquals(3, ((KonfettiView) activity.findViewById(R.id.viewKonfetti)).getActiveSystems().size());
        ArrayList<Sticker> stickers = AppUtils.INSTANCE.getStorage().getStickers();
        assertEquals(1, stickers.size());
        // The first purchase stores exactly one sticker, with count 1.
        assertEquals(1, stickers.get(0).getCount());
        // open() throws if no image exists for the stored sticker name, which ties the stored name
        // to a real asset.
        activity.getAssets().open("stickers/" + stickers.get(0).getName() + ".png").close();

        sticker.performClick();
        play(2000);
        assertEquals(View.INVISIBLE, sticker.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnBuySticker).getVisibility());
        Set<Float> swingAngles = new HashSet<>();
        // Samples the rotation 40 times, 50 ms apart (2 s in all); a set holding a single value
        // means the coconut no longer moves.
        for (int step = 0; step < 40; step++, play(50)) swingAngles.add(activity.findViewById(R.id.btnCoco).getRotation());
        assertEquals(1, swingAngles.size()); // the swing stopped once the coconut was opened
    }

    @Test
    public void belowHundredPointsTheBuyButtonIsHidden() {
        BuyStickersActivity activity = open(99);
        // At 99 points, one short of the price, the buy button stays invisible.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btnBuySticker).getVisibility());
    }
}
