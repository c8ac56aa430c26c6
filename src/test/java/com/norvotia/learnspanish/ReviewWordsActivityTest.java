/*
 * Opens the lesson screen from a row of the course map and checks its word grid, its four
 * scene-progress buttons and the game that continue starts. openLesson reuses the course map
 * tests' helpers and sets stored values before tapping the row, so the lesson built from the
 * started intent reads them. progress turns the four buttons' background colors into a four-letter
 * string that can be compared in one assertion.
 */
package com.norvotia.learnspanish;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridView;

import app.dialogs.ElearningPrefsKt;
import app.dialogs.VocabWord;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.norvotia.learnspanish.TopicsListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReviewWordsActivityTest {
    /** Stored course 3, scene 2 and French; opens the lesson at this position of the course map. */
    private static ReviewWordsActivity openLesson(int position) {
        ElearningPrefsKt.setVocabCourseScene(RuntimeEnvironment.getApplication(), 2);
        CourseActivity map = CourseActivityTest.openCourseMap();
        // Set on the map before the row tap, so the lesson shows French in each cell's second
        // line.
        AppUtils.INSTANCE.setUserLanguage(map, "fr");
        CourseActivityTest.row(map, position).findViewById(R.id.btnTitle).performClick();
        return Robolectric.buildActivity(ReviewWordsActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
    }

    /** P: passed (green), -: not passed (grey). */
    private static String progress(ReviewWordsActivity activity) {
        String s = "";
        for (int id : new int[]{R.id.btnPro1, R.id.btnPro2, R.id.btnPro3, R.id.btnPro4}) {
            // GradientDrawable.getColor returns a ColorStateList, and its default color is
            // compared. Any color other than the two known ones becomes "?", so an unexpected
            // color fails the assertion.
            int color = ((GradientDrawable) activity.findViewById(id).getBackground()).getColor().getDefaultColor();
            s += color == 0xFF66BB6A ? "P" : color == 0xFFBDBDBD ? "-" : "?";
        }
        return s;
    }

    @Test
    public void lessonShowsCourseWordsAndScenesAndContinueOpensTheSceneGame() {
        ReviewWordsActivity activity = openLesson(3);
        // Row 3 leads to course 4, whose words are loaded directly and compared with the grid cell
        // by cell, in order.
        ArrayList<VocabWord> words = AppUtils.INSTANCE.getCourseWords(activity, 4);
        GridView grid = activity.findViewById(R.id.gridView);
        assertEquals(words.size(), grid.getAdapter().getCount());
        for (int i = 0; i < words.size(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            // Joining the Spanish and French lines with "|" checks both lines of a cell in one
            // assertion.
            assertEquals(words.get(i).getSpanish() + "|" + words.get(i).getFrench(), text(cell, R.id.text) + "|" + text(cell, R.id.textSub));
        }
        // Two scenes passed and two still open. Continue then starts the memory game for course 4
        // with six words.
        assertEquals("PP--", progress(activity));

        activity.findViewById(R.id.btnContinue).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureMemoryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("called_from_course", false));
        assertEquals(4, next.getIntExtra("course_id", 0));
        assertEquals("Shapes 1", next.getStringExtra("course_title"));
        assertEquals(6, next.getIntExtra("words_count", 0));
    }

    @Test
    public void passedLessonShowsAllDoneAndReplaysFromListening() {
        ReviewWordsActivity activity = openLesson(1);
        // The lesson at row 1 shows all four scenes passed, and continue starts the listening game
        // rather than the memory game.
        assertEquals("PPPP", progress(activity));
        activity.findViewById(R.id.btnContinue).performClick();
        assertEquals(GameMediumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
