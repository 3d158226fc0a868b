/*
 * Sets only the window title, from the intent's "id" extra; with no such extra the title ends in
 * "null".
 */
package com.dralevel.ta;

import android.app.Activity;
import android.os.Bundle;

/**TA 的主页：标题显示传入 id 的那个人*/
public class ZSnsTaActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("TA：" + getIntent().getStringExtra("id"));
    }
}
