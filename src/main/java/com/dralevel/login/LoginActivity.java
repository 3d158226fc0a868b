/*
 * Login screen. The login button shows a waiting text and sends the account, the password and the
 * fixed client string "android" to LoginModel. loginSuc opens the main screen and loginFail shows
 * an error. The register button hands off to GoToTheMain instead.
 */
package com.dralevel.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dralevel.R;
import com.dralevel.newutils.GoToTheMain;

/**登录页（启动页）*/
public class LoginActivity extends Activity implements LoginView, View.OnClickListener {
    private final LoginModel loginModel = new LoginModel();
    private EditText login_account;
    private EditText login_password;
    private TextView login_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        login_account = findViewById(R.id.login_account);
        login_password = findViewById(R.id.login_password);
        login_status = findViewById(R.id.login_status);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.login_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only login_register and login_btn have this listener, so any other id is the login
        // button.
        if (v.getId() == R.id.login_register) {
            GoToTheMain.launchRegActivityWithYouYuan(this);
        } else {
            login_status.setText("登录中…");
            loginModel.login(login_account.getText().toString(), login_password.getText().toString(), "android", this);
        }
    }

    @Override
    public void loginSuc() {
        GoToTheMain.launchMainActivityWithYouYuan(this);
        // finish takes the login screen off the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    @Override
    public void loginFail() {
        login_status.setText("登录失败");
    }
}
