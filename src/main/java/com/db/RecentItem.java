/*
 * Holds one conversation row as read from the recent table. Every field is set once in the
 * constructor and only exposed through getters, so an item stays fixed after query builds it.
 */
package com.db;

/**一个会话：对方、最后一封信、未读数和回信所需的 taskid / indexid*/
public class RecentItem {
    private String userId;
    private int groupId;
    private String groupName;
    private String name;
    private String headImg;
    private String message;
    /**
     * ChatActivity sends taskid and indexid back with each reply, together with userId.
     */
    private String taskid;
    private String indexid;
    /**
     * Unread count from the newNum column. LetterAdapter adds it to the row title when it is above
     * zero.
     */
    private int newNum;

    public RecentItem(String userId, int groupId, String groupName, String name, String headImg,
                      String message, String taskid, String indexid, int newNum) {
        this.userId = userId;
        this.groupId = groupId;
        this.groupName = groupName;
        this.name = name;
        this.headImg = headImg;
        this.message = message;
        this.taskid = taskid;
        this.indexid = indexid;
        this.newNum = newNum;
    }

    public String getUserId() {
        return userId;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getMessage() {
        return message;
    }

    public String getTaskid() {
        return taskid;
    }

    public String getIndexid() {
        return indexid;
    }

    public int getNewNum() {
        return newNum;
    }
}
