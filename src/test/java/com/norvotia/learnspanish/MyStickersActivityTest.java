/*
 * Seeds sticker rows in storage, opens the sticker screen and checks the grid cells, each cell's
 * count and the empty panel. It also checks that tapping the detail image starts an animation.
 * Pausing the choreographer in @Before makes animation frames advance only as the test moves the
 * looper clock, which the polling loop relies on.
 */
package com.norvotia.learnspanish;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyStickersActivityTest {
    @Before
    public void startApp() {
        ShadowChoreographer.setPaused(true); // frames follow the looper clock
        Robolectric.buildActivity(TopicsListActivity.class).setup(); // the launcher creates the tables
    }

    @Test
    public void eachStickerGetsOneCellWithItsCountAndTheDetailImageAnimates() {
        UserDataDbHelper storage = AppUtils.INSTANCE.getStorage();
        storage.addOrIncrementSticker("cat");
        storage.addOrIncrementSticker("fox");
        // "cat" twice and "fox" once give two distinct stickers, hence two cells.
        storage.addOrIncrementSticker("cat");
        MyStickersActivity activity = Robolectric.buildActivity(MyStickersActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        // The first cell must read 2, so the cat sticker, added twice, has to come first in the
        // grid.
        assertEquals("2", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.text)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.relEmpty).getVisibility());

        View image = activity.findViewById(R.id.imgImage);
        image.performClick();
        boolean moved = false;
        // Polls in 50 ms steps, at most 16 of them, which is 800 ms of looper time. Any change in
        // position, scale, alpha or rotation from its resting value counts as movement.
        for (int i = 0; i < 16 && !moved; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            moved = image.getTranslationX() != 0 || image.getTranslationY() != 0 || image.getScaleX() != 1
                    || image.getScaleY() != 1 || image.getAlpha() != 1 || image.getRotation() != 0;
        }
        assertTrue(moved);
    }

    @Test
    public void withNoStickersTheEmptyPanelShows() {
        // Nothing is added in this test, so the grid has no sticker to show and the empty panel is
        // visible.
        MyStickersActivity activity = Robolectric.buildActivity(MyStickersActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relEmpty).getVisibility());
    }
}
