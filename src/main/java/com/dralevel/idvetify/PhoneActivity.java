/*
 * Binds a phone number in two steps that share one IDVetifyModel. The get-code button sends the
 * number, with a code made on this device, to getValid. The bind button sends the number and the
 * typed code to telbind, whose outcome arrives through bindSuc or bindFail.
 */
package com.dralevel.idvetify;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dralevel.R;

import java.util.Random;

/**绑定手机：服务器把本页生成的验证码短信发到手机，用户输入收到的验证码绑定*/
public class PhoneActivity extends Activity implements PhoneView, View.OnClickListener {
    private final IDVetifyModel idVetifyModel = new IDVetifyModel();
    private EditText phone_et;
    private EditText phone_code;
    private TextView phone_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        phone_et = findViewById(R.id.phone_et);
        phone_code = findViewById(R.id.phone_code);
        phone_status = findViewById(R.id.phone_status);
        findViewById(R.id.phone_getcode).setOnClickListener(this);
        findViewById(R.id.phone_bind).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons read the phone field at tap time, so editing it between the two steps sends
        // a different number.
        String phone = phone_et.getText().toString();
        if (v.getId() == R.id.phone_getcode) {
            // 1000 + nextInt(9000) spans 1000 to 9999, so the code always has four digits: nextInt
            // 0 gives 1000 and 8999 gives 9999. The status text is set right after the call,
            // before any reply.
            idVetifyModel.getValid(phone, String.valueOf(1000 + new Random().nextInt(9000)), this);
            phone_status.setText("验证码已发送");
        } else {
            idVetifyModel.telbind(phone, phone_code.getText().toString(), this);
        }
    }

    @Override
    public void bindSuc() {
        phone_status.setText("绑定成功");
    }

    @Override
    public void bindFail() {
        phone_status.setText("绑定失败：验证码错误");
    }
}
