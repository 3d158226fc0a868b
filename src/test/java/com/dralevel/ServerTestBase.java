/*
 * Base class for the Robolectric tests. Before each test it starts a fresh OdApiServer and points
 * AbConstant.SERVER_URL at it, and it stops the server afterwards. Its helpers act on views by id,
 * poll for asynchronous results while running the main looper, and log the test account in through
 * the real login screen.
 */
package com.dralevel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dralevel.login.LoginActivity;
import com.util.AbConstant;

import odapi.OdApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The app under Robolectric, its server setting pointed at the od-api stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected OdApiServer server;
    /**
     * The application Robolectric created for the test, cast to the app's own class.
     */
    protected final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, so each test gets its own server with freshly
        // seeded users.
        server = new OdApiServer(0);
        AbConstant.SERVER_URL = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Volley and the letters page answer from other threads through the main looper */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 500 rounds of at least 10 ms each, so a condition that never holds costs
        // over five seconds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more, so a timeout fails the test with an assertion.
        assertTrue(condition.getAsBoolean());
    }

    /** what the push / message service does: hands the app's receiver a message */
    protected void broadcast(Intent message) {
        app.sendBroadcast(message);
        // Idling the looper runs the receiver before broadcast returns, so callers can check the
        // databases at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForText(Activity activity, int id, String text) throws InterruptedException {
        waitFor(() -> text(activity, id).equals(text));
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started. Each call consumes one intent, so two calls in a row
        // report two separate starts.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** alice logs in from the launcher, as a user does */
    protected static LoginActivity logIn(String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.login_account, "alice");
        type(login, R.id.login_password, password);
        click(login, R.id.login_btn);
        return login;
    }

    protected static void loggedIn() throws InterruptedException {
        LoginActivity login = logIn("123456");
        // The login screen finishes only on success; a failed login makes waitFor time out and
        // fail.
        waitFor(login::isFinishing);
    }
}
