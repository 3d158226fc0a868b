/*
 * Callback that MeLoverActivity implements to receive a loaded list, its type and its total.
 */
package com.dralevel.lover;

import java.util.List;

public interface MeLoverView {
    /**type：0 喜欢我的，1 我喜欢的*/
    void loadMoreSuc(List<MeLoverBean.Lover> list, int type, int total);
}
