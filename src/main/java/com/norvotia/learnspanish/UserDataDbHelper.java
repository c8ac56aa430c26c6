/*
 * SQLite helper whose onCreate and onUpgrade make no tables, so callers must call createTables
 * before any read or write. Data2 holds string values under a ProgressKind code in Col1. saveValue
 * and getValue treat a code as holding a single value, while replaceValue, removeValue and
 * getValues treat it as a list. Each data method opens the database, runs its statements and
 * closes it. Five of them catch exceptions and return a default; getValues and removeValue let
 * exceptions propagate.
 */
package com.norvotia.learnspanish;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.dialogs.ProgressKind;
import app.dialogs.Sticker;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stores Data2 rows keyed by a ProgressKind code in Col1, plus sticker names and counts in
 * MyStickers. createTables creates both tables.
 */
public final class UserDataDbHelper extends SQLiteOpenHelper {
    public static final Companion companion = new Companion(null);
    private static final String DB_NAME = "userdata.db";
    private static final int    DB_VERSION;

    public UserDataDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The factory is passed on, but the version argument is replaced by DB_VERSION, so every
        // instance opens schema version 1.
        super(context, name, factory, DB_VERSION);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
    }

    public static final String getDefaultDatabaseName() {
        return DB_NAME;
    }

    @Override
    public void onCreate(SQLiteDatabase arg0) {
        Intrinsics.checkNotNullParameter(arg0, "arg0");
    }

    static {
        DB_VERSION = 1;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
    }

    public final void createTables() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Data2` ( `Col1` INTEGER, `Col2` VARCHAR, `Col3` VARCHAR, `Col4` VARCHAR)");
        writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS `MyStickers` ( `sticker_name` VARCHAR, `count` INTEGER)");
        writableDatabase.close();
    }

    /**
     * Returns the first Col2 for the code, or an empty string when no row matches or the query
     * fails.
     */
    public final String getValue(ProgressKind userVarType) {
        Intrinsics.checkNotNullParameter(userVarType, "userVarType");
        String str = "";
        try {
            SQLiteDatabase readableDatabase = getReadableDatabase();
            Cursor cursor = readableDatabase.rawQuery("SELECT Col2 FROM Data2 WHERE Col1 = " + userVarType.getCode(), null);
            if (cursor.moveToNext()) {
                String string = cursor.getString(0);
                // A NULL Col2 fails this check, and the catch below then returns the empty
                // default.
                Intrinsics.checkNotNullExpressionValue(string, "cursor.getString(0)");
                str = string;
            }
            cursor.close();
            readableDatabase.close();
        } catch (Exception e) {
            // Failures only print their message to standard output; nothing is thrown.
            System.out.print((Object) e.getMessage());
        }
        return str;
    }

    /**
     * Collects every Col2 stored under the code, in the order the query returns them; for example,
     * two rows for one code give a two-element list.
     */
    public final ArrayList<String> getValues(ProgressKind userVarType) {
        Intrinsics.checkNotNullParameter(userVarType, "userVarType");
        ArrayList<String> arrayList  = new ArrayList<>();
        String            str        = "SELECT Col2 FROM Data2 WHERE Col1 = " + userVarType.getCode();
        SQLiteDatabase    readableDatabase = getReadableDatabase();
        Cursor            cursor       = readableDatabase.rawQuery(str, null);
        while (cursor.moveToNext()) {
            arrayList.add(cursor.getString(0));
        }
        cursor.close();
        readableDatabase.close();
        return arrayList;
    }

    /**
     * Keeps one row per sticker name: counts the matching rows, then updates or inserts with the
     * same single bound parameter.
     */
    public final void addOrIncrementSticker(String stickerName) {
        Intrinsics.checkNotNullParameter(stickerName, "stickerName");
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            String sql = "SELECT COUNT(sticker_name) FROM MyStickers WHERE sticker_name = ?";
            Cursor cursor = writableDatabase.rawQuery(sql, new String[]{stickerName});
            if (cursor.moveToNext()) {
                cursor.getInt(0);
                // Example: the first call for "x" inserts ("x", 1); a second call turns it into
                // ("x", 2).
                if (cursor.getInt(0) > 0) {
                    sql = "UPDATE MyStickers SET count = count + 1 WHERE sticker_name = ?";
                } else {
                    sql = "INSERT INTO MyStickers (sticker_name, count) VALUES (?, 1)";
                }
            }
            cursor.close();
            writableDatabase.execSQL(sql, new Object[]{stickerName});
            writableDatabase.close();
        } catch (Exception unused) {
        }
    }

    /**
     * Reads every sticker with its count; a failure ends the read and returns what was gathered so
     * far, possibly an empty list.
     */
    public final ArrayList<Sticker> getStickers() {
        ArrayList<Sticker> arrayList  = new ArrayList<>();
        try {
            SQLiteDatabase readableDatabase = getReadableDatabase();
            Cursor cursor = readableDatabase.rawQuery("SELECT sticker_name, count FROM MyStickers", null);
            while (cursor.moveToNext()) {
                String       stickerName = cursor.getString(0);
                Intrinsics.checkNotNullExpressionValue(stickerName, "cursor.getString(0)");
                int                      count      = cursor.getInt(1);
                arrayList.add(new Sticker(stickerName, count));
            }
            cursor.close();
            readableDatabase.close();
        } catch (Exception unused) {
        }
        return arrayList;
    }

    /**
     * Deletes any rows with this exact code and value, then inserts one. The value then appears
     * once under its code, and other values for that code stay.
     */
    public final void replaceValue(ProgressKind userVarType, String value) {
        Intrinsics.checkNotNullParameter(userVarType, "userVarType");
        Intrinsics.checkNotNullParameter(value, "value");
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            StringBuilder      deleteStatement = new StringBuilder();
            deleteStatement.append("DELETE FROM Data2 WHERE Col1 = ");
            deleteStatement.append(userVarType.getCode());
            deleteStatement.append(" AND Col2 = ?");
            writableDatabase.execSQL(deleteStatement.toString(), new Object[]{value});
            SQLiteDatabase writableDb    = writableDatabase;
            StringBuilder  insertStatement = new StringBuilder();
            insertStatement.append("INSERT INTO Data2 (Col1, Col2) VALUES (");
            insertStatement.append(userVarType.getCode());
            insertStatement.append(", ?)");
            writableDb.execSQL(insertStatement.toString(), new Object[]{value});
            writableDatabase.close();
        } catch (Exception unused) {
        }
    }

    /**
     * Deletes only rows that match both the code and the value.
     */
    public final void removeValue(ProgressKind userVarType, String col2) {
        Intrinsics.checkNotNullParameter(userVarType, "userVarType");
        Intrinsics.checkNotNullParameter(col2, "col2");
        String           str        = "DELETE FROM Data2 WHERE Col1=" + userVarType.getCode() + " AND Col2 = ?";
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.execSQL(str, new Object[]{col2});
        writableDatabase.close();
    }

    /**
     * Treats the code as holding a single value: inserts when no row has the code, otherwise
     * overwrites Col2 on every row with it. Returns false if any step throws.
     */
    public final boolean saveValue(ProgressKind userVarType, String value) {
        Intrinsics.checkNotNullParameter(userVarType, "userVarType");
        Intrinsics.checkNotNullParameter(value, "value");
        SQLiteDatabase writableDatabase = null;
        try {
            writableDatabase = getWritableDatabase();
            Cursor cursor = writableDatabase.rawQuery("SELECT COUNT(*) FROM Data2 WHERE Col1 = " + userVarType.getCode(), null);
            // An empty cursor counts as zero rows, which selects the insert branch.
            int rowCount       = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            cursor.close();
            StringBuilder command = new StringBuilder();
            if (rowCount <= 0) {
                command.append("INSERT INTO Data2 (Col1, Col2) VALUES (");
                command.append(userVarType.getCode());
                command.append(", ?)");
            } else {
                command.append("UPDATE Data2 SET Col2 = ? WHERE Col1 = ");
                command.append(userVarType.getCode());
            }
            writableDatabase.execSQL(command.toString(), new Object[]{value});
            writableDatabase.close();
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getDefaultDatabaseName() {
            return UserDataDbHelper.getDefaultDatabaseName();
        }
    }
}
