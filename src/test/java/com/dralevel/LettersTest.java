/*
 * Robolectric tests of how pushed messages move through the app. Each test builds the
 * com.dralevel.action.MSG broadcast, hands it to the app's receiver, and checks the result on the
 * main page, the letter, chat and notice screens, the local databases and the OdApiServer. Server
 * answers and list updates arrive later, so those checks poll with waitFor.
 */
package com.dralevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.db.RecentDB;
import com.db.RecentItem;
import com.db.VideoRecentDB;
import com.dralevel.letter.VideoLetterActivity;
import com.dralevel.me.MeActivity;
import com.dralevel.newutils.GoToTheMain;
import com.util.AbConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class LettersTest extends ServerTestBase {
    /**
     * Every message comes from user "2" with taskid t9 and indexid i9. Repeated letters therefore
     * land on one conversation row, and a reply can be checked for those ids.
     */
    private static Intent message(String type, String content) {
        return new Intent("com.dralevel.action.MSG").putExtra("type", type).putExtra("userId", "2")
                .putExtra("content", content).putExtra("taskid", "t9").putExtra("indexid", "i9");
    }

    private static ActivityController<PageMainActivity> openMain() {
        return Robolectric.buildActivity(PageMainActivity.class).setup();
    }

    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** the list that a screen has as its whole content */
    private static ListView content(Activity screen) {
        // The first child of android.R.id.content is the view given to setContentView; any other
        // root makes this cast fail.
        return (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void mainPageReadsTheCenterAndLeadsOn() throws Exception {
        loggedIn();
        // Cleared so that the wait below can only pass once opening the main page has set the user
        // id again.
        AbConstant.userid = null;
        ActivityController<PageMainActivity> main = openMain();
        // The server's user 1 starts with msg 1, which this test expects to see as isMessage and
        // as the visible system-message row.
        waitFor(() -> "1".equals(AbConstant.userid) && GoToTheMain.isMessage);
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.rl_system_message).getVisibility());
        click(main.get(), R.id.main_me);
        assertEquals(MeActivity.class.getName(), next(main.get()));
        main.destroy();
    }

    @Test
    public void clientIdReachesTheServer() throws Exception {
        loggedIn();
        // A clientid extra makes the receiver forward the id and store nothing. The server takes
        // it only with a session, hence loggedIn first.
        broadcast(new Intent("com.dralevel.action.MSG").putExtra("clientid", "cid-7"));
        // The app records a successful bind as a boolean in the ab_share preferences; mode 0 here
        // is MODE_PRIVATE.
        waitFor(() -> app.getSharedPreferences("ab_share", 0).getBoolean("is_bind_getui", false));
        assertEquals("cid-7", server.users.get("1").clientid);
    }

    @Test
    public void lettersReachTheOpenPageAndATapClearsAndOpensTheChat() throws Exception {
        ActivityController<PageMainActivity> main = openMain();
        FragmentManager fm = main.get().getFragmentManager();
        Fragment letters = fm.findFragmentById(R.id.main_container);
        fm.beginTransaction().detach(letters).commitNow(); // 私信页的视图销毁再重建
        fm.beginTransaction().attach(letters).commitNow();
        // Looked up after the re-attach, so this is the rebuilt view's list, the one the
        // broadcasts must reach.
        ListView list = main.get().findViewById(R.id.pull_refresh_list1);
        broadcast(message("letter", "在吗"));
        broadcast(message("letter", "还在吗"));
        // Two letters from the same user must give one row with an unread count of 2, not two
        // rows.
        waitFor(() -> list.getCount() == 1 && ((RecentItem) list.getItemAtPosition(0)).getNewNum() == 2);
        list.performItemClick(null, 0, 0);
        // The tap must reset that conversation's unread count in RecentDB to 0.
        assertEquals(0, new RecentDB(app).getRecent("2").getNewNum());
        // The chat screen, opened from the intent the tap started, must show the later of the two
        // letters.
        assertEquals("还在吗", text(open(ChatActivity.class, shadowOf(main.get()).getNextStartedActivity()), R.id.chat_msg));
        main.destroy();
    }

    @Test
    public void noticesLightTheBadgeAndOpenOnceOnADoubleTap() throws Exception {
        ActivityController<PageMainActivity> main = openMain();
        View newmsg = main.get().findViewById(R.id.newmsg);
        // No notice has arrived yet, so the badge starts hidden.
        assertEquals(View.GONE, newmsg.getVisibility());
        broadcast(message("notice", "资料已审核"));
        waitFor(() -> newmsg.getVisibility() == View.VISIBLE);
        // Two taps well inside one second; only the first may start a screen.
        click(main.get(), R.id.iv1);
        click(main.get(), R.id.iv1);
        // next() consumes the next started intent, so after this one is taken, null means the
        // second tap started nothing.
        Intent notice = shadowOf(main.get()).getNextStartedActivity();
        assertNull(next(main.get()));
        // The notice screen must list the saved notice text as its first item.
        assertEquals("资料已审核", content(open(NoticeActivity.class, notice)).getItemAtPosition(0));
        main.destroy();
    }

    @Test
    public void replyCarriesTheLettersIds() throws Exception {
        loggedIn();
        // The reply's fromId is expected to be this id.
        AbConstant.userid = "1";
        broadcast(message("letter", "在吗"));
        // Opened for user "2", whose stored letter carries t9 and i9, which the reply must carry
        // on.
        Activity chat = open(ChatActivity.class, new Intent().putExtra("userId", "2"));
        type(chat, R.id.chat_input, "你好");
        click(chat, R.id.chat_send);
        // The server's sendback call records each posted form; it refuses an empty content.
        waitFor(() -> server.sentLetters.size() == 1);
        Map<String, String> sent = server.sentLetters.get(0);
        // Joined into one string, so a single assertion shows all five posted fields at once.
        assertEquals("1 2 t9 i9 你好", String.join(" ", sent.get("fromId"), sent.get("toId"), sent.get("taskid"),
                sent.get("indexid"), sent.get("content")));
    }

    @Test
    public void videoLettersListApartAndATapClearsThem() {
        // No login: the receiver stores the video letter locally, with no server call.
        broadcast(message("video", "视频"));
        Activity video = Robolectric.setupActivity(VideoLetterActivity.class);
        // The video message went only to VideoRecentDB, so the plain letter list stays empty.
        assertTrue(new RecentDB(app).getRecentList().isEmpty());
        // Tapping the one row must reset its unread count and open the chat.
        content(video).performItemClick(null, 0, 0);
        assertEquals(0, new VideoRecentDB(app).getRecent("2").getNewNum());
        assertEquals(ChatActivity.class.getName(), next(video));
    }

    private static boolean noteShownAt(int hour) {
        // Worked example: at 15:00 UTC, asking for hour 23 sets an offset of +8 h, so local time
        // reads 23; asking for 2 gives -13 h.
        int now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(new SimpleTimeZone((hour - now) * 3600000, "test"));
        openMain().destroy();
        // The latest dialog stays recorded across calls within one test. A false result is
        // therefore only meaningful before any dialog has been shown.
        return ShadowDialog.getLatestDialog() != null;
    }

    @Test
    public void nightNoteShowsLateAtNightForMonthlyLetterUsersOnly() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // The two cases without a dialog run before the one that shows it: without monthly
            // letters 2 a.m. shows nothing, with them noon shows nothing and 23:00 shows the note.
            assertEquals(false, noteShownAt(2));
            AbConstant.baoyuexiexin = 1;
            assertEquals(false, noteShownAt(12));
            assertEquals(true, noteShownAt(23));
        } finally {
            // Restored in finally, so a failed assertion does not leave the shifted zone or the
            // flag behind for later tests.
            TimeZone.setDefault(zone);
            AbConstant.baoyuexiexin = 0;
        }
    }
}
