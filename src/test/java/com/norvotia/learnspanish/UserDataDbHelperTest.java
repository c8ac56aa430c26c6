/*
 * Robolectric tests for UserDataDbHelper, the database behind AppUtils' storage. saveValue keeps
 * one row per kind, while replaceValue keeps one row per value and leaves the other values of that
 * kind in place. The first test writes through the launcher-created storage, then calls
 * initStorage to get a new helper and reads the values back from the same file.
 */
package com.norvotia.learnspanish;

import android.content.Context;

import app.dialogs.ProgressKind;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserDataDbHelperTest {
    private UserDataDbHelper helper() {
        // A database file "t.db" at version 1 with the default cursor factory; createTables has to
        // run before any read or write.
        UserDataDbHelper helper = new UserDataDbHelper(RuntimeEnvironment.getApplication(), "t.db", null, 1);
        helper.createTables();
        return helper;
    }

    @Test
    public void userDataSurvivesANewHelperOnTheSameFile() {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(TopicsListActivity.class).setup(); // the launcher creates the tables
        AppUtils.INSTANCE.setUserLanguage(context, "fr");
        UserDataDbHelper storage = AppUtils.INSTANCE.getStorage();
        storage.replaceValue(ProgressKind.SPEAKING_TOPICS, "3");
        // A different value of the same kind is added beside "3" rather than replacing it.
        storage.replaceValue(ProgressKind.SPEAKING_TOPICS, "7");
        storage.saveValue(ProgressKind.WORD_DETECTIVE_PROGRESS, "5");
        storage.addOrIncrementSticker("cat");

        // Makes a new helper, so what is read below came from the file and not from the old
        // object.
        AppUtils.INSTANCE.initStorage(context);
        storage = AppUtils.INSTANCE.getStorage();
        assertEquals("fr", AppUtils.INSTANCE.getUserLanguage(context));
        assertEquals(Arrays.asList("3", "7"), storage.getValues(ProgressKind.SPEAKING_TOPICS));
        assertEquals("5", storage.getValue(ProgressKind.WORD_DETECTIVE_PROGRESS));
        assertEquals("cat", storage.getStickers().get(0).getName());
    }

    @Test
    public void saveValueInsertsThenUpdatesTheOneRow() {
        UserDataDbHelper helper = helper();
        helper.saveValue(ProgressKind.USER_LANGUAGE, "fr");
        // The second save overwrites the row, leaving only "de".
        helper.saveValue(ProgressKind.USER_LANGUAGE, "de");
        assertEquals(Arrays.asList("de"), helper.getValues(ProgressKind.USER_LANGUAGE));
    }

    @Test
    public void replaceValueKeepsOneRowPerValueAndTheOthersOfItsKind() {
        UserDataDbHelper helper = helper();
        helper.replaceValue(ProgressKind.SPEAKING_TOPICS, "3");
        helper.replaceValue(ProgressKind.SPEAKING_TOPICS, "7");
        // Re-adding "3" drops its old row and adds it again after "7", so the list reads [7, 3].
        helper.replaceValue(ProgressKind.SPEAKING_TOPICS, "3");
        assertEquals(Arrays.asList("7", "3"), helper.getValues(ProgressKind.SPEAKING_TOPICS));
    }
}
