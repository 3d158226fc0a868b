/*
 * Callback that PageMainActivity implements to receive the user center response as raw text.
 */
package com.dralevel.main;

public interface MainView {
    void onShowString(String s);
}
