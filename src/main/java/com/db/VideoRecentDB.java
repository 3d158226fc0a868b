/*
 * Reuses the recent table and all of RecentDB's operations, stored in the separate file
 * video_recent.db.
 */
package com.db;

import android.content.Context;

/**视频来信的会话表：与私信同样的表，存在另一个库里*/
public class VideoRecentDB extends RecentDB {
    public VideoRecentDB(Context context) {
        super(context, "video_recent.db");
    }
}
