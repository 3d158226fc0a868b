package com.dralevel.register;

import android.app.Activity;

/**注册资料页：占位页面，注册流程不在本工程中（页面只显示清单里的标题）*/
public class RegisterInfoActivity extends Activity {
}
