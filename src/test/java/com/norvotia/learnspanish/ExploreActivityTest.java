/*
 * Reaches the explore screen through the launcher's explore button, taps all 21 cards of its grid
 * and checks the screen each tap starts. The test runs tapEveryCard twice, once before the refresh
 * button is pressed and once after. Comparing the two returned topic lists shows whether the
 * refresh dealt new cards.
 */
package com.norvotia.learnspanish;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreActivityTest {
    /**
     * Maps each card title, as read from txtTitle, to the activity its tap must start. A title not
     * in this map makes get return null, so the line that reads the class name fails.
     */
    static final Map<String, Class<?>> GAMES = Map.of("Listening", GameMediumActivity.class, "Find It",
            PicturePickActivity.class, "Memory", PictureMemoryActivity.class, "Word Builder", WordGameNewActivity.class);

    /** Taps every card: each starts the game its title names, with its own topic. */
    static List<String> tapEveryCard(ExploreActivity explore) {
        GridView grid = explore.findViewById(R.id.gridView);
        assertEquals(21, grid.getAdapter().getCount());
        List<String> topics = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            View card = grid.getAdapter().getView(i, null, grid);
            String game = ((TextView) card.findViewById(R.id.txtTitle)).getText().toString();
            grid.performItemClick(card, i, i);
            Intent started = shadowOf(explore).getNextStartedActivity();
            assertEquals(GAMES.get(game).getName(), started.getComponent().getClassName());
            topics.add(started.getStringExtra("Topic"));
            if (game.equals("Memory")) {
                int pairs = started.getIntExtra("words_count", 0);
                assertTrue(pairs == 3 || pairs == 4 || pairs == 6);
                // Builds the game from the intent the card started, so the deck is dealt from the
                // card's own pair count. For example, 4 pairs must give 8 grid cells.
                GridView cards = Robolectric.buildActivity(PictureMemoryActivity.class, started).setup().get().findViewById(R.id.gridView);
                assertEquals(2 * pairs, cards.getAdapter().getCount());
            }
        }
        // The set drops duplicate topics, so a size of 21 means no two cards shared a topic.
        assertEquals(21, new HashSet<>(topics).size());
        return topics;
    }

    @Test
    public void launcherExploreDealsTwentyOneTopicGamesAndRefreshDealsNewOnes() {
        TopicsListActivity home = Robolectric.buildActivity(TopicsListActivity.class).setup().get();
        home.findViewById(R.id.btnExplore).performClick();
        ExploreActivity explore = Robolectric.buildActivity(ExploreActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        List<String> first = tapEveryCard(explore);
        explore.findViewById(R.id.btnRefresh).performClick();
        // The two ordered lists are compared, so the check passes when any position holds a
        // different topic, even if the same 21 topics were only reshuffled.
        assertNotEquals(first, tapEveryCard(explore));
    }
}
