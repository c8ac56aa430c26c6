/*
 * Robolectric tests for the course map. A vocab course value is stored, and the map is opened
 * through the launcher's course button. Adapter rows are then inspected: passed and current
 * markers, opening the current lesson, and the dialog shown for a locked lesson. The openCourseMap
 * and row helpers are package-visible so other tests can reuse them.
 */
package com.norvotia.learnspanish;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.dialogs.ElearningPrefsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseActivityTest {
    /** Opens the course map from the launcher's course button, with vocab course 3 stored. */
    static CourseActivity openCourseMap() {
        // The stored value 3 means lessons 1 to 3 count as passed and lesson 4 is the current one.
        ElearningPrefsKt.setVocabCourse(RuntimeEnvironment.getApplication(), 3);
        TopicsListActivity home = Robolectric.buildActivity(TopicsListActivity.class).setup().get();
        home.findViewById(R.id.btnCourse).performClick();
        // The map is built from the intent the launcher actually started, so its extras match a
        // real tap.
        return Robolectric.buildActivity(CourseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    static View row(CourseActivity activity, int position) {
        ListView list = activity.findViewById(R.id.lstList);
        // Passing a null convertView makes the adapter inflate a fresh row for each call.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void mapMarksPassedAndCurrentLessonsAndOpensTheCurrentOne() {
        CourseActivity activity = openCourseMap();
        // The map lists 66 lessons.
        assertEquals(66, ((ListView) activity.findViewById(R.id.lstList)).getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            View row = row(activity, i);
            // Each title button's tag holds its 1-based lesson number, so position i has tag i +
            // 1.
            assertEquals(i + 1, ((Integer) row.findViewById(R.id.btnTitle).getTag()).intValue());
            assertEquals(i < 3 ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.imgPassed).getVisibility());
            // Worked example with course 3: positions 0 to 2 show the passed mark, position 3
            // (lesson 4) shows the current mark, and positions 4 and 5 show neither.
            assertEquals(i == 3 ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.imgCurrent).getVisibility());
        }
        row(activity, 3).findViewById(R.id.btnTitle).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReviewWordsActivity.class.getName(), next.getComponent().getClassName());
        // The course_id of the started lesson screen is the tapped lesson's number, 4, and its
        // title is that lesson's name.
        assertEquals(4, next.getIntExtra("course_id", 0));
        assertEquals("Shapes 1", next.getStringExtra("course_title"));
    }

    @Test
    public void lockedLessonNamesTheCurrentOneAndOkCloses() {
        CourseActivity activity = openCourseMap();
        // Position 5 (lesson 6) lies beyond the current lesson, so tapping its icon opens the
        // locked dialog instead of a lesson.
        row(activity, 5).findViewById(R.id.btnIcon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Your current lesson is ''Shapes 1''.", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.btnYES).performClick();
        // Dismissal runs on the main looper, so it is idled before the dialog's state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Closing the locked dialog with OK starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
