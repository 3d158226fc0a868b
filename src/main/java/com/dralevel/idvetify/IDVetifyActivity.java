/*
 * Charges beans for identity verification. Each tap sends COST_BEAN through a new IDVetifyModel,
 * and costSuc or costFail writes the result to the status line.
 */
package com.dralevel.idvetify;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dralevel.R;

/**身份认证：花豆认证*/
public class IDVetifyActivity extends Activity implements IDVetifyView, View.OnClickListener {
    /**认证所需的豆，与按钮上写的一致*/
    public static final String COST_BEAN = "20";
    private TextView idvetify_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idvetify);
        findViewById(R.id.idvetify_btn).setOnClickListener(this);
        idvetify_status = findViewById(R.id.idvetify_status);
    }

    @Override
    public void onClick(View v) {
        new IDVetifyModel().costBean(COST_BEAN, this);
    }

    @Override
    public void costSuc() {
        // The success text reuses COST_BEAN, so the amount shown matches what was sent, here "20".
        idvetify_status.setText("认证成功，已扣除 " + COST_BEAN + " 豆");
    }

    @Override
    public void costFail() {
        idvetify_status.setText("认证失败：豆不足");
    }
}
