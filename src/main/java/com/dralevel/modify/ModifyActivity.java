/*
 * Lets the user set a new login password. A tap on modify_btn passes the saved account and the
 * typed password to a new ModifyModel. It also passes this screen as the ModifyView, whose two
 * callbacks write the outcome into modify_status.
 */
package com.dralevel.modify;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dralevel.R;
import com.util.AbSharedUtil;

/**修改登录密码*/
public class ModifyActivity extends Activity implements ModifyView, View.OnClickListener {
    private EditText modify_password;
    private TextView modify_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);
        modify_password = findViewById(R.id.modify_password);
        modify_status = findViewById(R.id.modify_status);
        findViewById(R.id.modify_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The account comes from the login_account preference, which is null if it was never
        // saved; the password text is not checked here.
        new ModifyModel().modifypassword(AbSharedUtil.getString(this, "login_account"),
                modify_password.getText().toString(), this);
    }

    @Override
    public void modifyPasswordSuc() {
        modify_status.setText("密码已修改");
    }

    @Override
    public void modifyPasswordFail() {
        modify_status.setText("修改失败");
    }
}
