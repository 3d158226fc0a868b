package com.dralevel;

import android.app.Activity;

/**另一版本的主页：占位页面（页面只显示清单里的标题）*/
public class MiMainActivity extends Activity {
}
