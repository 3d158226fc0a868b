/*
 * Callback passed to LetterModel.getRecentUser to receive the conversation list.
 */
package com.dralevel.letter;

import com.db.RecentItem;

import java.util.LinkedList;

public interface LetterView {
    void moreDataList(LinkedList<RecentItem> personBeen);
}
