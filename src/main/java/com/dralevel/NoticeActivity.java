/*
 * Lists every stored notification, newest first, in a ListView built in code. getNotes copies the
 * texts into a list before close, so the adapter no longer needs the database; the unread flags
 * are left as they are.
 */
package com.dralevel;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.db.NoteDB;

/**系统通知列表*/
public class NoticeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        NoteDB noteDB = new NoteDB(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, noteDB.getNotes()));
        noteDB.close();
        setContentView(listView);
    }
}
