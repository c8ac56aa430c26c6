/*
 * Robolectric tests for ActionsActivity, the per-topic menu. Each test launches it with a "Topic"
 * extra and then clicks its buttons. The tests check that the title shows the Spanish topic name,
 * that each game starts with the same topic, and that one topic disables a game.
 */
package com.norvotia.learnspanish;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActionsActivityTest {
    /**
     * setup() drives the activity through create, start and resume, so its views and click
     * listeners exist when it returns.
     */
    private static ActionsActivity start(String topic) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActionsActivity.class).putExtra("Topic", topic);
        return Robolectric.buildActivity(ActionsActivity.class, intent).setup().get();
    }

    @Test
    public void menuTitledWithTopicStartsEachGameWithTheTopic() {
        ActionsActivity activity = start("Colors");
        assertEquals("Colores", ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());
        // The two arrays are paired by index: the button at buttons[i] must start the screen at
        // screens[i], so reordering one array without the other breaks the test.
        int[] buttons = {R.id.btnWordsList, R.id.btnListening, R.id.btnPickAPicture, R.id.btnPictureMemory, R.id.btnWordBuilder};
        Class<?>[] screens = {WordsListActivity.class, GameMediumActivity.class, PicturePickActivity.class,
                PictureMemoryActivity.class, WordGameNewActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so on each pass the loop sees
            // only the intent from that pass's click.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals("Colors", next.getStringExtra("Topic"));
            // Of the five screens, only the picture memory game is checked for a words_count
            // extra, which must be 6.
            if (screens[i] == PictureMemoryActivity.class) assertEquals(6, next.getIntExtra("words_count", 0));
        }
    }

    @Test
    public void daysOfWeekHasNoPicturePick() {
        ActionsActivity activity = start("DaysOfWeek");
        activity.findViewById(R.id.btnPickAPicture).performClick();
        // A null result means the click on the picture-pick button started no activity for this
        // topic.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
