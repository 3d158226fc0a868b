package com.dralevel;

import android.app.Fragment;

/**页面 Fragment 的基类*/
public class AbFragment extends Fragment {
}
