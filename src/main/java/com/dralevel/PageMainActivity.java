/*
 * Home screen that hosts the letter fragment and requests user center data on each creation. The
 * reply comes back as text to onShowString, the only MainView callback. It parses the reply into
 * CenterBean and stores the VIP state, the unread flag and the user id in static fields that other
 * screens read. The two buttons open MeActivity and VideoLetterActivity.
 */
package com.dralevel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.dralevel.letter.PageMyLetterFragment;
import com.dralevel.letter.VideoLetterActivity;
import com.dralevel.main.CenterBean;
import com.dralevel.main.MainModel;
import com.dralevel.main.MainView;
import com.dralevel.me.MeActivity;
import com.dralevel.newutils.GoToTheMain;
import com.util.AbConstant;

import org.greenrobot.eventbus.EventBus;

/**主页：私信页，以及去“我的”和视频来信的入口*/
public class PageMainActivity extends Activity implements MainView, View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.main_me).setOnClickListener(this);
        findViewById(R.id.main_video).setOnClickListener(this);
        if (savedInstanceState == null) { // 重建时系统已恢复私信页
            PageMyLetterFragment letterFragment = new PageMyLetterFragment();
            // commitNow attaches the fragment synchronously, so it is already added when show runs
            // on the next line.
            getFragmentManager().beginTransaction().add(R.id.main_container, letterFragment).commitNow();
            letterFragment.show();
        }
        new MainModel().center(this);
    }

    @Override
    public void onClick(View v) {
        // Only main_me and main_video get this listener, so any id other than main_me means the
        // video button.
        startActivity(new Intent(this, v.getId() == R.id.main_me ? MeActivity.class : VideoLetterActivity.class));
    }

    @Override
    public void onShowString(String s) {
        CenterBean centerBean = new Gson().fromJson(s, CenterBean.class);
        // fromJson can return null, for example for an empty body, so this check keeps a missing
        // or failed reply from touching the shared static state.
        if (centerBean != null && centerBean.isSuc()) {
            GoToTheMain.isVip = centerBean.getVip() == 1;
            // For example, msg 3 sets isMessage to true and msg 0 sets it to false.
            GoToTheMain.isMessage = centerBean.getMsg() > 0;
            // The sticky post that follows stays stored in EventBus, so a subscriber that
            // registers later still receives the last "center" event.
            AbConstant.userid = centerBean.id;
            // 让私信页按新的未读系统消息刷新
            EventBus.getDefault().postSticky("center");
        }
    }
}
