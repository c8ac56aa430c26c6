/*
 * Robolectric tests for AppRater's fallback rating prompt. A review request is made from a topic
 * menu. When the store flow fails, the app's own dialog appears. Its three buttons are then
 * checked against the "dontshowagain" flag in the "apprater" preferences and against any store
 * intent they start.
 */
package com.norvotia.learnspanish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import app.dialogs.AppRater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {
    /**
     * Any fully set-up activity can host the prompt; the Colors topic menu is used here.
     */
    private static Activity host() {
        Intent topic = new Intent(RuntimeEnvironment.getApplication(), ActionsActivity.class).putExtra("Topic", "Colors");
        return Robolectric.buildActivity(ActionsActivity.class, topic).setup().get();
    }

    /** Asks for a review; without the Play Store the flow fails and the app's own prompt may open. */
    private static Dialog request(Activity host) {
        AppRater.INSTANCE.requestReview(host);
        // The review request finishes through main-looper callbacks, so the dialog exists only
        // after idling.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static boolean dontShowAgain(Activity host) {
        // Mode 0 is Context.MODE_PRIVATE; the flag defaults to false when it was never written.
        return host.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false);
    }

    @Test
    public void failedReviewOpensPromptAndNoThanksSilencesLaterOnes() {
        Activity host = host();
        Dialog prompt = request(host);
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.btnNo).performClick();
        assertFalse(prompt.isShowing());
        assertTrue(dontShowAgain(host));
        // Once the flag is set, a second request opens no new dialog: the latest dialog is still
        // the old one, and the shown count stays at 1.
        assertSame(prompt, request(host));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void laterOnlyClosesAndRateOpensTheStorePage() {
        Activity host = host();
        Dialog prompt = request(host);
        prompt.findViewById(R.id.btnLater).performClick();
        assertFalse(prompt.isShowing());
        assertFalse(dontShowAgain(host));
        // "Later" neither sets the flag nor starts an activity.
        assertNull(shadowOf(host).getNextStartedActivity());

        Dialog again = request(host);
        // Because the flag stayed false, the next request builds a fresh dialog instance.
        assertNotSame(prompt, again);
        again.findViewById(R.id.btnRate).performClick();
        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The rate button opens the store page for this package through a market: URI.
        assertEquals("market://details?id=com.norvotia.learnspanish", store.getDataString());
        // Rating also sets the flag, so the prompt is not offered again.
        assertTrue(dontShowAgain(host));
        assertFalse(again.isShowing());
    }
}
