package com.norvotia.learnspanish;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.dialogs.TopicItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicsListActivityTest {
    @Test
    public void launcherGridShowsEveryTopicInOrderWithItsSpanishName() {
        TopicsListActivity activity = Robolectric.buildActivity(TopicsListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = activity.findViewById(R.id.gridView);
        ArrayList<TopicItem> topics = AppUtils.INSTANCE.getTopicList();
        assertEquals(topics.size(), grid.getAdapter().getCount());
        for (int i = 0; i < topics.size(); i++) {
            assertEquals(topics.get(i).getTopic(), ((TopicItem) grid.getAdapter().getItem(i)).getTopic());
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(topics.get(i).getTopic().spanishName(), ((TextView) cell.findViewById(R.id.text)).getText().toString());
        }
    }
}
