/*
 * Wraps one LetterModel. addTaskListener stores the view and returns this, so it must run before
 * getRecentUser, which passes along the stored view.
 */
package com.dralevel.letter;

public class LetterPresenter {
    private final LetterModel letterModel = new LetterModel();
    private LetterView letterView;

    public LetterPresenter addTaskListener(LetterView letterView) {
        this.letterView = letterView;
        return this;
    }

    public void getRecentUser() {
        letterModel.getRecentUser(letterView);
    }

    public void clearNewMsg(String userId) {
        letterModel.clearNewMsg(userId);
    }
}
