/*
 * Profile hub. onCreate builds one button per SCREENS entry, labelled from NAMES at the same
 * index, and each button starts its screen. onResume fetches the user center again through
 * MeModel, so loadUserCenter shows fresh nickname, beans and VIP state after a sub-screen closes.
 */
package com.dralevel.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralevel.R;
import com.dralevel.greet.GreetActivity;
import com.dralevel.idvetify.IDVetifyActivity;
import com.dralevel.idvetify.PhoneActivity;
import com.dralevel.info.MyInfoActivity;
import com.dralevel.lover.MeLoverActivity;
import com.dralevel.main.CenterBean;
import com.dralevel.modify.ModifyActivity;
import com.dralevel.pay.VIPActivity;

/**我的：昵称、豆、VIP，以及各功能入口*/
public class MeActivity extends Activity implements MeView {
    /**
     * SCREENS and NAMES are parallel arrays: index i of each belongs to one button, so index 6
     * pairs VIPActivity with 开通VIP. Both must keep the same order and length.
     */
    private static final Class<?>[] SCREENS = {GreetActivity.class, IDVetifyActivity.class, PhoneActivity.class,
            MyInfoActivity.class, MeLoverActivity.class, ModifyActivity.class, VIPActivity.class};
    private static final String[] NAMES = {"打招呼内容", "身份认证", "绑定手机", "我的资料", "喜欢", "修改密码", "开通VIP"};
    private TextView me_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        me_info = findViewById(R.id.me_info);
        LinearLayout me_links = findViewById(R.id.me_links);
        for (int i = 0; i < SCREENS.length; i++) {
            // Copied into a final local so the anonymous listener keeps this button's class rather
            // than a later loop value.
            final Class<?> screen = SCREENS[i];
            Button button = new Button(this);
            button.setText(NAMES[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MeActivity.this, screen));
                }
            });
            me_links.addView(button);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        new MeModel().getUserCenter(this);
    }

    @Override
    public void loadUserCenter(CenterBean centerBean) {
        // vip 1 shows 是; any other value shows 否.
        me_info.setText(centerBean.getNickname() + "\n豆：" + centerBean.getBeannum()
                + "\nVIP：" + (centerBean.getVip() == 1 ? "是" : "否"));
    }
}
