/*
 * Stores five int counters for e-learning progress in shared preferences: score, gifts, vocab
 * course, vocab course scene and word game. Each counter has its own key and its own getter and
 * setter. Every call opens the preferences through the given Context, so any Context of the same
 * app reads and writes the same values. Score is the only counter with an add helper, and that
 * helper is built on getScore and setScore.
 */
package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All values live in the "elearningvalues" preferences file, opened private to the
 * app. A missing key reads as 0.
 */
public final class ElearningPrefsKt {
    public static final int getScore(Context context) {
        SharedPreferences sp = context.getSharedPreferences("elearningvalues", Context.MODE_PRIVATE);
        // getInt throws ClassCastException if the key holds a value of another type, such as a
        // long or a string.
        int result = sp.contains("elearningvalues_score") ? sp.getInt("elearningvalues_score", 0) : 0;
        return result;
    }

    public static final void setScore(Context context, int value) {
        SharedPreferences sp = context.getSharedPreferences("elearningvalues", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("elearningvalues_score", value);
        // commit() writes to disk synchronously on the calling thread, so a call from the main
        // thread waits for the write.
        editor.commit();
    }

    public static final void addScore(Context context, int value) {
        // This reads, adds and writes in two separate steps. For example, a stored 10 plus value 5
        // writes 15, and a negative value lowers the score. Int addition wraps, so
        // Integer.MAX_VALUE plus 1 stores Integer.MIN_VALUE.
        int newScore = getScore(context) + value;
        setScore(context, newScore);
    }

    public static final int getGifts(Context context) {
        SharedPreferences sp = context.getSharedPreferences("elearningvalues", Context.MODE_PRIVATE);
        int result = sp.contains("elearningvalues_gifts") ? sp.getInt("elearningvalues_gifts", 0) : 0;
        return result;
    }

    public static final void setGifts(Context context, int value) {
        SharedPreferences sp = context.getSharedPreferences("elearningvalues", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("elearningvalues_gifts", value);
        editor.commit();
    }

    public static final int getVocabCourse(Context context) {
        SharedPreferences sp = context.getSharedPreferences("elearningvalues", Context.MODE_PRIVATE);
        int result = sp.contains("elearningvalues_vocab_course") ? sp.getInt("elearningvalues_vocab_course", 0) : 0;
        return result;
    }

    public static final void setVocabCourse(Context context, int value) {
        SharedPreferences sp = context.getSharedPreferences("elearningvalues", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("elearningvalues_vocab_course", value);
        editor.commit();
    }

    /**
     * The scene uses its own key, separate from the course key, so setting one leaves the other
     * unchanged.
     */
    public static final int getVocabCourseScene(Context context) {
        SharedPreferences sp = context.getSharedPreferences("elearningvalues", Context.MODE_PRIVATE);
        int result = sp.contains("elearningvalues_vocab_course_scene") ? sp.getInt("elearningvalues_vocab_course_scene", 0) : 0;
        return result;
    }

    public static final void setVocabCourseScene(Context context, int value) {
        SharedPreferences sp = context.getSharedPreferences("elearningvalues", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("elearningvalues_vocab_course_scene", value);
        editor.commit();
    }

    public static final int getWordGame(Context context) {
        SharedPreferences sp = context.getSharedPreferences("elearningvalues", Context.MODE_PRIVATE);
        int result = sp.contains("elearningvalues_word_game") ? sp.getInt("elearningvalues_word_game", 0) : 0;
        return result;
    }

    public static final void setWordGame(Context context, int value) {
        SharedPreferences sp = context.getSharedPreferences("elearningvalues", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("elearningvalues_word_game", value);
        editor.commit();
    }
}
