/*
 * Keeps notification texts in a SQLite table where each row carries an unread flag. saveNote
 * stores a text as unread, and getNotes returns every text newest first. getNewCount counts unread
 * rows, and clearNewCount marks all rows read at once.
 */
package com.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**系统通知表：isNew 为 1 的是未读通知*/
public class NoteDB extends SQLiteOpenHelper {

    public NoteDB(Context context) {
        super(context, "note.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when note.db does not exist yet.
        db.execSQL("CREATE TABLE note (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT, isNew INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveNote(String content) {
        // The text is bound as an argument, so quotes in it are stored as they are.
        getWritableDatabase().execSQL("INSERT INTO note (content, isNew) VALUES (?, 1)", new Object[]{content});
    }

    public List<String> getNotes() {
        List<String> notes = new ArrayList<>();
        // Ordering by the autoincrement id puts the latest saved note first.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT content FROM note ORDER BY id DESC", null)) {
            while (c.moveToNext()) {
                notes.add(c.getString(0));
            }
        }
        return notes;
    }

    public int getNewCount() {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM note WHERE isNew = 1", null)) {
            // COUNT(*) yields one row even for an empty table, so an empty table gives 0 through
            // getInt.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public void clearNewCount() {
        getWritableDatabase().execSQL("UPDATE note SET isNew = 0");
    }
}
