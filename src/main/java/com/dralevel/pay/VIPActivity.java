package com.dralevel.pay;

import android.app.Activity;

/**VIP 购买：支付服务的占位页面，不接支付，总是未付费（页面只显示清单里的标题）*/
public class VIPActivity extends Activity {
}
