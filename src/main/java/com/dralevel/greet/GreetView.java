/*
 * Callbacks that GreetActivity implements for the loaded greeting and for the outcome of a
 * submission.
 */
package com.dralevel.greet;

public interface GreetView {
    void loadGreet(String greetContent);

    void checkSuc();

    void checkFail();
}
