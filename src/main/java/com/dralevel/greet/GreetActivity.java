/*
 * Edits the greeting text. onCreate asks GreetModel for the saved text, which arrives through
 * loadGreet into the edit box. The submit button sends the current text through checkGreet, and
 * checkSuc or checkFail writes the outcome to the status line. One GreetModel instance serves both
 * calls.
 */
package com.dralevel.greet;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dralevel.R;

/**打招呼内容*/
public class GreetActivity extends Activity implements GreetView, View.OnClickListener {
    private final GreetModel greetModel = new GreetModel();
    private EditText greet_et;
    private TextView greet_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greet);
        greet_et = findViewById(R.id.greet_et);
        greet_status = findViewById(R.id.greet_status);
        findViewById(R.id.greet_submit).setOnClickListener(this);
        // Runs after the views are bound, since loadGreet writes into greet_et.
        greetModel.querygreet(this);
    }

    @Override
    public void onClick(View v) {
        greetModel.checkGreet(greet_et.getText().toString(), this);
    }

    @Override
    public void loadGreet(String greetContent) {
        greet_et.setText(greetContent);
    }

    @Override
    public void checkSuc() {
        greet_status.setText("提交成功");
    }

    @Override
    public void checkFail() {
        greet_status.setText("提交失败");
    }
}
