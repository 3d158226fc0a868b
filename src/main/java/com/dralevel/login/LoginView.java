/*
 * Callbacks that LoginActivity implements for the login outcome.
 */
package com.dralevel.login;

public interface LoginView {
    void loginSuc();

    void loginFail();
}
