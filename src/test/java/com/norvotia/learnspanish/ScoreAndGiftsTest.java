/*
 * Checks that updateStars turns progress into stored gifts. Starting from 3 gifts, progress 80
 * gives 3 + 80 / 40 = 5 gifts and resets progress to 0. Progress 39, below one gift's worth,
 * changes neither value. The first check reads the "elearningvalues" preference file directly,
 * which fixes where the gift count is stored.
 */
package com.norvotia.learnspanish;

import android.content.Context;

import app.dialogs.ElearningPrefsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ScoreAndGiftsTest {
    @Test
    public void updateStarsTurnsEach40ProgressPointsIntoOneStoredGift() {
        Context c = RuntimeEnvironment.getApplication();
        ElearningPrefsKt.setGifts(c, 3);
        AppUtils.INSTANCE.setProgress(80);
        AppUtils.INSTANCE.updateStars(c);
        assertEquals(5, c.getSharedPreferences("elearningvalues", 0).getInt("elearningvalues_gifts", 0));
        assertEquals(0, AppUtils.INSTANCE.getProgress());
        AppUtils.INSTANCE.setProgress(39);
        AppUtils.INSTANCE.updateStars(c);
        assertEquals(5, ElearningPrefsKt.getGifts(c));
        assertEquals(39, AppUtils.INSTANCE.getProgress());
    }
}
