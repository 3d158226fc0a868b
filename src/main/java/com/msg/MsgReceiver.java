/*
 * Turns a received broadcast into stored data and an in-app notification. An intent with clientid
 * only forwards that id to MainModel.addClientId and stops. Otherwise a notice is saved in NoteDB
 * and its text is passed on. Every other type is saved as a RecentItem, in VideoRecentDB for video
 * and in RecentDB for the rest. ObserverService then receives the saved object with message type
 * 1.
 */
package com.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.db.NoteDB;
import com.db.RecentDB;
import com.db.RecentItem;
import com.db.VideoRecentDB;
import com.dralevel.main.MainModel;

/**
 * 推送服务在本应用的接收端（推送服务本身在应用之外）。
 * 广播 com.dralevel.action.MSG：带 clientid 时是推送服务给的客户端 id；
 * 否则 type 为 letter（来信，默认）、video（视频来信）或 notice（系统通知）。
 */
public class MsgReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String clientid = intent.getStringExtra("clientid");
        if (clientid != null) {
            new MainModel().addClientId(clientid);
            return;
        }
        String type = intent.getStringExtra("type");
        Object msgBean;
        if ("notice".equals(type)) {
            NoteDB noteDB = new NoteDB(context);
            noteDB.saveNote(intent.getStringExtra("content"));
            noteDB.close();
            msgBean = intent.getStringExtra("content");
        } else {
            RecentItem item = new RecentItem(intent.getStringExtra("userId"), intent.getIntExtra("groupId", 0),
                    intent.getStringExtra("groupName"), intent.getStringExtra("name"), intent.getStringExtra("headImg"),
                    intent.getStringExtra("content"), intent.getStringExtra("taskid"), intent.getStringExtra("indexid"), 1);
            // Any type other than "video" and "notice", null included, lands in RecentDB.
            RecentDB recentDB = "video".equals(type) ? new VideoRecentDB(context) : new RecentDB(context);
            recentDB.saveRecent(item);
            recentDB.close();
            msgBean = item;
        }
        ObserverService.getInstance().notifyMsg(msgBean, 1);
    }
}
