/*
 * Shows the letters screen: recent conversations read from local storage, plus an entry to system
 * notices with an unread marker. loadMore asks the LetterPresenter for recent users; through
 * LetterModel.getRecentUser the list reaches moreDataList, which refills recentItems, the list the
 * adapter shows. The list is refreshed on onResume, on ObserverService notifications of type 1 and
 * on sticky EventBus String events. The observer, local broadcast receiver and EventBus
 * registrations made in onActivityCreated are undone in onDestroyView. A night-time dialog is also
 * kept, capped by a counter in SharedPreferences.
 */
package com.dralevel.letter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.db.NoteDB;
import com.db.RecentItem;
import com.msg.ObserverService;
import com.msg.OnMsgObserverListener;
import com.dralevel.AbFragment;
import com.dralevel.ChatActivity;
import com.dralevel.NoticeActivity;
import com.dralevel.R;
import com.dralevel.newutils.GoToTheMain;
import com.dralevel.newutils.MyDialog;
import com.util.AbConstant;
import com.widget.NoDoubleClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 私信页面
 */
public class PageMyLetterFragment extends AbFragment implements LetterView, OnMsgObserverListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // With a null parent the layout root's own layout_ attributes are not applied.
        return inflater.inflate(R.layout.activity_letter,null);
    }

    @Subscribe
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before initData, whose loadMore calls it; initView must also
        // run before initData, which uses title_tv and pullListView.
        letterPresenter = new LetterPresenter().addTaskListener(this);
        initView();
        initData();
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        mBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_TYPE_THREAD);
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);
        // Registered last because EventBus hands a stored sticky event over at registration, and
        // receiveMainActivity then needs the presenter, views and adapter already set up.
        EventBus.getDefault().register(this);
    }
    private LetterAdapter mAdapter;
    View title_layout;
    TextView title_tv;
    LinearLayout notice_layout;
    TextView newmsg;
    TextView tv_msg_num;
    ImageView iv1;
    View rl_system_message;


    private LocalBroadcastManager mLocalBroadcastManager;
    private MyBroadcastReceiver mBroadcastReceiver;
    public static final String ACTION_TYPE_THREAD = "action.type.thread";
    /**
     * The same instance is given to LetterAdapter and indexed by item clicks, so it is refilled in
     * place rather than replaced.
     */
    private List<RecentItem> recentItems;

    private void initData() {
        title_tv.setText("来信");
        recentItems = new ArrayList<>();
        mAdapter = new LetterAdapter(getActivity(), recentItems);
        // Paired with unregister in onDestroyView.
        ObserverService.getInstance().registerObserver(this);
        pullListView.setAdapter(mAdapter);
        loadMore();
        loadNote();
    }

    ListView pullListView;
    LetterPresenter letterPresenter;

    private void initView() {
        rl_system_message = getView().findViewById(R.id.rl_system_message);
        // loadMore, called from initData right after, sets this visibility again from
        // GoToTheMain.isMessage, so that flag decides the state shown.
        if (GoToTheMain.getAfterToday()) {
            rl_system_message.setVisibility(View.GONE);
        }
        title_layout = getView().findViewById(R.id.title_layout);
        title_tv = getView().findViewById(R.id.title_tv);
        pullListView = getView().findViewById(R.id.pull_refresh_list1);
        notice_layout = getView().findViewById(R.id.notice_layout);
        newmsg = getView().findViewById(R.id.newmsg);
        tv_msg_num = getView().findViewById(R.id.tv_msg_num);
        iv1 = getView().findViewById(R.id.iv1);
        // Both this row and iv1 open NoticeActivity and reset the notice count on a background
        // thread, keeping the database write off the UI thread; the marker is redrawn by loadNote
        // in onResume.
        rl_system_message.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(getActivity(), NoticeActivity.class));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        NoteDB noteDB = new NoteDB(getActivity());
                        noteDB.clearNewCount();
                        noteDB.close();
                    }
                }).start();
            }
        });
        iv1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(getActivity(), NoticeActivity.class));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        NoteDB noteDB = new NoteDB(getActivity());
                        noteDB.clearNewCount();
                        noteDB.close();
                    }
                }).start();
            }
        });
        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes recentItems directly, the list the adapter displays.
                RecentItem recentItem = recentItems.get(i);
                // The chat is launched with the stored group id offset by 1000, e.g. 3 becomes
                // 1003.
                int groupId = 1000 + recentItem.getGroupId();
                // Unread state is cleared before the chat opens.
                letterPresenter.clearNewMsg(recentItem.getUserId());
                ChatActivity.launch(getContext(), recentItem.getUserId(), groupId, recentItem.getName(),recentItem.getHeadImg());
            }
        });
    }

    /**
     * Any posted String triggers a reload; being sticky, the last one posted is also delivered
     * when this fragment registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveMainActivity(String event) {
        loadMore();
        // This runs at once; the list itself changes later, when moreDataList's UI-thread task
        // runs.
        mAdapter.notifyDataSetChanged();
    }

    private void loadMore() {
        letterPresenter.getRecentUser();
        // The system-message row follows the static GoToTheMain.isMessage flag each time the list
        // reloads.
        if (GoToTheMain.isMessage) {
            rl_system_message.setVisibility(View.VISIBLE);
        } else {
            rl_system_message.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMsgNotification(Object msgBean, int MsgType) {
        // Only type 1 refreshes the list and the notice marker; other types are ignored.
        if (MsgType == 1) {
            loadMore();
            loadNote();
        }
    }

    /**
     * Reads the unread notice count on the calling thread and closes the database before touching
     * views: a count above 0 shows the highlighted icon and the newmsg label, 0 shows the plain
     * icon and hides the label.
     */
    private void loadNote() {
        NoteDB noteDB = new NoteDB(getActivity());
        int noCount = noteDB.getNewCount();
        noteDB.close();
        if (noCount > 0) {
            iv1.setBackgroundResource(R.drawable.btn_news_h);
            newmsg.setVisibility(View.VISIBLE);
        } else {
            iv1.setBackgroundResource(R.drawable.btn_nws_n);
            newmsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void moreDataList(final LinkedList<RecentItem> personBeen) {
        // The activity is captured on the calling thread; the refill is posted to the UI thread so
        // the list and adapter are changed only there.
        final Activity activity = getActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // clear plus addAll keeps the instance the adapter holds, so the adapter's
                        // view of the data stays in step.
                        recentItems.clear();
                        recentItems.addAll(personBeen);
                        mAdapter.dataChange(recentItems);
                    }
                });
            }
        }).start();

    }

    /**
     * Registered in onActivityCreated with a filter holding only ACTION_TYPE_THREAD, and
     * unregistered in onDestroyView.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case ACTION_TYPE_THREAD:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        // Reloads both the list and the notice marker, picking up changes made while
        // NoticeActivity or ChatActivity was in front.
        super.onResume();
        loadMore();
        loadNote();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes each registration from onActivityCreated, so no callbacks reach this fragment
        // after its view is gone.
        ObserverService.getInstance().unregister(this);
        mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Formats the current local date as four-digit year, two-digit month and two-digit day, with
     * the pattern's literal characters between them.
     */
    String getTodayTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    /**
     * Copy of the count stored under "todaytime", read again each time the dialog is considered.
     */
    public int noteTimes = 0;

    /**
     * Shows the dialog only between 23:00 and 05:59 local time and when AbConstant.baoyuexiexin is
     * 1; e.g. hour 23 or 2 passes, hour 6 does not.
     */
    private void MyNoteDialogShow(String content) {
        Date date = Calendar.getInstance().getTime();
        int hour = date.getHours();
        if ((6 > hour || hour >= 23) && AbConstant.baoyuexiexin == 1) {
            SharedPreferences share = getActivity().getSharedPreferences("todaytime", Context.MODE_PRIVATE);
            noteTimes = share.getInt("todaytime", 0);
            // The stored count caps showings: values 0 to 3 show the dialog and count up, 4 or
            // more show nothing, and nothing in this class resets it.
            if (noteTimes < 4) {
                noteTimes++;
                SharedPreferences.Editor shareEdit = share.edit();
                shareEdit.putInt("todaytime", noteTimes);
                // commit writes synchronously, so the new count is saved before the dialog
                // appears.
                shareEdit.commit();
                MyDialog.Builder builder = new MyDialog.Builder(getActivity());
                dialog = builder.cancelTouchout(false)
                        .view(R.layout.mynotedialog)
                        .heightDimenRes(R.dimen.dialog_loginerror_height)
                        .widthDimenRes(R.dimen.dialog_loginerror_width)
                        .style(R.style.myDialog)
                        .addTextViewChar(R.id.mydialog_tv, content)
                        .addViewOnclick(R.id.btn_isee, listener)
                        .build();
                dialog.show();
            }
        }
    }

    /**
     * Kept as a field so the button listener can dismiss the dialog it belongs to.
     */
    MyDialog dialog;

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Relies on MyNoteDialogShow having assigned dialog before its button can be pressed.
            dialog.dismiss();
        }
    };

    /**
     * Public entry that passes the fixed night-time message to MyNoteDialogShow, which applies the
     * hour and count rules.
     */
    public void show() {
        MyNoteDialogShow("夜已深,你的TA可能已经睡了,如长时间未回复请先小憩一下耐心等待,或待TA起床后再约哦!");
    }

}
