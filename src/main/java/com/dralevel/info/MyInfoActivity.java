/*
 * Profile editor. onCreate binds the views, then asks MyInfoModel for birthday choices, province
 * and city lists, profile options and the current profile; each answer arrives through a
 * MyInfoView callback that fills a spinner or field. Choosing a province rebuilds the city spinner
 * from City.getCity. Saving copies the four text fields into the held User and sends it through
 * edit, and editSuc or editFail writes the status.
 */
package com.dralevel.info;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dralevel.R;
import com.util.City;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**我的资料：生日、城市、资料选项、昵称等，保存*/
public class MyInfoActivity extends Activity implements MyInfoView, View.OnClickListener, AdapterView.OnItemSelectedListener {
    private final MyInfoModel myInfoModel = new MyInfoModel();
    /**
     * Starts as an empty User, so onClick has an object to write into even before getDataSuc runs;
     * getDataSuc then replaces it with the loaded one.
     */
    private MyInfoBean.User user = new MyInfoBean.User();
    private EditText info_nickname;
    private EditText info_sign;
    private EditText info_wechat;
    private EditText info_qq;
    private TextView info_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinfo);
        info_nickname = findViewById(R.id.info_nickname);
        info_sign = findViewById(R.id.info_sign);
        info_wechat = findViewById(R.id.info_wechat);
        info_qq = findViewById(R.id.info_qq);
        info_status = findViewById(R.id.info_status);
        findViewById(R.id.info_save).setOnClickListener(this);
        ((Spinner) findViewById(R.id.info_province)).setOnItemSelectedListener(this);
        myInfoModel.initBirthday(this);
        myInfoModel.initCity(this);
        myInfoModel.getOption(this);
        myInfoModel.getData(this);
    }

    /**
     * Each call installs a new ArrayAdapter, which replaces the spinner's previous list.
     */
    private void fill(int spinnerId, List<String> data) {
        ((Spinner) findViewById(spinnerId)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, data));
    }

    @Override
    public void initBirthdayView(ArrayList<String> dataYear, ArrayList<String> dataMonth, ArrayList<String> dataDay) {
        fill(R.id.info_year, dataYear);
        fill(R.id.info_month, dataMonth);
    }

    @Override
    public void initCityView(ArrayList<String> dataProvince, ArrayList<String> dataCity) {
        fill(R.id.info_province, dataProvince);
        fill(R.id.info_city, dataCity);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected item is the province name. Picking a province passes its name to
        // City.getCity, and the city spinner then lists only that province's cities.
        fill(R.id.info_city, City.getCity((String) parent.getItemAtPosition(position)));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Shows the options map as its plain toString, in the form {name=[value, ...]}.
     */
    @Override
    public void getOptionSuc(Map<String, List<String>> data) {
        ((TextView) findViewById(R.id.info_options)).setText(data.toString());
    }

    @Override
    public void getDataSuc(MyInfoBean.User user, List<String> addresslist, List<String> avatarlist) {
        this.user = user;
        info_nickname.setText(user.getNickname());
        info_sign.setText(user.getSign());
        info_wechat.setText(user.getWechat());
        info_qq.setText(user.getQq());
    }

    @Override
    public void onClick(View v) {
        // The four edit boxes overwrite the User's public fields directly, before edit sends the
        // object.
        user.nickname = info_nickname.getText().toString();
        user.sign = info_sign.getText().toString();
        user.wechat = info_wechat.getText().toString();
        user.qq = info_qq.getText().toString();
        myInfoModel.edit(user, this);
    }

    @Override
    public void editSuc() {
        info_status.setText("保存成功");
    }

    @Override
    public void editFail() {
        info_status.setText("保存失败");
    }
}
