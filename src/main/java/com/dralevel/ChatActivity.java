/*
 * Shows the last message of one conversation and sends replies to it. launch puts userId and name
 * into the intent. onCreate looks that userId up first in RecentDB, then in VideoRecentDB. onClick
 * sends the typed text with the row's userId, taskid and indexid, using AbConstant.userid as the
 * sender; PageMainActivity sets that value from the user center response.
 */
package com.dralevel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.db.RecentDB;
import com.db.RecentItem;
import com.db.VideoRecentDB;
import com.dralevel.letter.LetterModel;
import com.util.AbConstant;

/**与一个人的会话：最后一封信和回信*/
public class ChatActivity extends Activity implements View.OnClickListener {
    private RecentItem recentItem;
    private TextView chat_msg;
    private EditText chat_input;

    public static void launch(Context context, String userId, int groupId, String name, String headImg) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        String userId = getIntent().getStringExtra("userId");
        // The plain letter store is searched first, so a userId present in both files shows the
        // RecentDB row.
        recentItem = new RecentDB(this).getRecent(userId);
        if (recentItem == null)
            recentItem = new VideoRecentDB(this).getRecent(userId);
        ((TextView) findViewById(R.id.chat_name)).setText(getIntent().getStringExtra("name"));
        chat_msg = findViewById(R.id.chat_msg);
        chat_msg.setText(recentItem.getMessage());
        chat_input = findViewById(R.id.chat_input);
        findViewById(R.id.chat_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String content = chat_input.getText().toString();
        new LetterModel().sendback(AbConstant.userid, recentItem.getUserId(), recentItem.getTaskid(),
                recentItem.getIndexid(), content, "1");
        // The reply is appended locally right after sendback is called, without waiting for any
        // result, and the input is then cleared.
        chat_msg.append("\n我：" + content);
        chat_input.setText("");
    }
}
