/*
 * Stores one conversation row per userId and counts the messages that arrived since it was last
 * opened. saveRecent overwrites a row with the latest message and raises its count. getRecentList
 * and getRecent read rows back through query into RecentItem objects, and clearNewMsg zeroes the
 * count. The protected constructor lets a subclass keep the same table in another database file.
 */
package com.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedList;

/**私信会话表：每个对方一行，新信到来时未读数加一*/
public class RecentDB extends SQLiteOpenHelper {

    public RecentDB(Context context) {
        this(context, "recent.db");
    }

    protected RecentDB(Context context, String dbName) {
        super(context, dbName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE recent (userId TEXT PRIMARY KEY, groupId INTEGER, groupName TEXT, name TEXT,"
                + " headImg TEXT, message TEXT, taskid TEXT, indexid TEXT, newNum INTEGER, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveRecent(RecentItem item) {
        // INSERT OR REPLACE swaps out the whole row keyed by userId, so message, ids and time
        // reflect the latest call. The subquery reads the old count first. With no row, MAX gives
        // NULL, IFNULL makes it 0 and newNum becomes 1; with newNum 1 it becomes 2; after
        // clearNewMsg it restarts at 1. userId is bound twice, once for the key and once for the
        // subquery.
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO recent VALUES (?,?,?,?,?,?,?,?,"
                        + "(SELECT IFNULL(MAX(newNum), 0) + 1 FROM recent WHERE userId = ?),?)",
                new Object[]{item.getUserId(), item.getGroupId(), item.getGroupName(), item.getName(), item.getHeadImg(),
                        item.getMessage(), item.getTaskid(), item.getIndexid(), item.getUserId(), System.currentTimeMillis()});
    }

    public LinkedList<RecentItem> getRecentList() {
        return query("SELECT * FROM recent ORDER BY time DESC", new String[0]);
    }

    public RecentItem getRecent(String userId) {
        LinkedList<RecentItem> list = query("SELECT * FROM recent WHERE userId = ?", new String[]{userId});
        // Returns null when no row has that userId.
        return list.isEmpty() ? null : list.getFirst();
    }

    public void clearNewMsg(String userId) {
        getWritableDatabase().execSQL("UPDATE recent SET newNum = 0 WHERE userId = ?", new Object[]{userId});
    }

    private LinkedList<RecentItem> query(String sql, String[] args) {
        LinkedList<RecentItem> list = new LinkedList<>();
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                // Indexes follow the CREATE TABLE column order. time, at index 9, is used only for
                // sorting and is not carried into RecentItem.
                list.add(new RecentItem(c.getString(0), c.getInt(1), c.getString(2), c.getString(3), c.getString(4),
                        c.getString(5), c.getString(6), c.getString(7), c.getInt(8)));
            }
        }
        return list;
    }
}
