package com.dralevel.buygoods;

import android.app.Activity;

/**包月购买：支付服务的占位页面，不接支付，总是未付费（页面只显示清单里的标题）*/
public class BaoyueGoodsActivity extends Activity {
}
