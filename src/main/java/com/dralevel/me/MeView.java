/*
 * Declares the one callback that hands an implementer a loaded CenterBean.
 */
package com.dralevel.me;

import com.dralevel.main.CenterBean;

public interface MeView {
    void loadUserCenter(CenterBean centerBean);
}
