/*
 * Lists video-letter conversations. onResume asks VideoLetterModel for the list each time the
 * screen returns to the front, and moreDataList refills the list the adapter already holds. A tap
 * clears that conversation's unread count and opens ChatActivity for it.
 */
package com.dralevel.letter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.db.RecentItem;
import com.dralevel.ChatActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**视频来信列表*/
public class VideoLetterActivity extends Activity implements VideoLetterView, AdapterView.OnItemClickListener {
    private final VideoLetterModel videoLetterModel = new VideoLetterModel();
    private final List<RecentItem> recentItems = new ArrayList<>();
    private LetterAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        mAdapter = new LetterAdapter(this, recentItems);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, and not in onCreate, means unread counts that changed while the screen
        // was away show up on return.
        videoLetterModel.getRecentUser(this);
    }

    @Override
    public void moreDataList(LinkedList<RecentItem> personBeen) {
        // recentItems is the same list object the adapter was built with, so it is cleared and
        // refilled in place; onItemClick indexes into it by row position.
        recentItems.clear();
        recentItems.addAll(personBeen);
        mAdapter.dataChange(recentItems);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RecentItem recentItem = recentItems.get(position);
        videoLetterModel.clearNewMsg(recentItem.getUserId());
        // ChatActivity finds the row by userId, first in RecentDB and then in VideoRecentDB.
        ChatActivity.launch(this, recentItem.getUserId(), 1000 + recentItem.getGroupId(), recentItem.getName(), recentItem.getHeadImg());
    }
}
