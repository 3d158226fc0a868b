/*
 * Callbacks that MyInfoActivity implements: choice lists for the birthday and city spinners,
 * profile options, the loaded profile and the result of saving it.
 */
package com.dralevel.info;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface MyInfoView {
    void initBirthdayView(ArrayList<String> dataYear, ArrayList<String> dataMonth, ArrayList<String> dataDay);

    void initCityView(ArrayList<String> dataProvince, ArrayList<String> dataCity);

    void getOptionSuc(Map<String, List<String>> data);

    void getDataSuc(MyInfoBean.User user, List<String> addresslist, List<String> avatarlist);

    void editSuc();

    void editFail();
}
