/*
 * Runs as a JUnit test to bring the app up as its launcher would. It starts an OdApiServer, sets
 * the server URL, resolves the package's launch intent and builds that activity. It then prints
 * the text and hint of every TextView in the window, and stops the server.
 */
package com.dralevel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.util.AbConstant;

import odapi.OdApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's start, Robolectric being Android: the od-api stand-in, then the app's launcher screen, printed. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        OdApiServer server = new OdApiServer(0);
        AbConstant.SERVER_URL = server.url();
        // getLaunchIntentForPackage gives null when no launcher activity is declared, and the next
        // line would then fail.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dralevel");
        Activity screen = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        System.out.println(screen.getClass().getName() + " against " + server.url() + " shows:");
        print(screen.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        if (view instanceof TextView)
            System.out.println("  [" + ((TextView) view).getText() + "] " + ((TextView) view).getHint());
        // Depth-first walk; the loop condition ends at once for views that are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            print(((ViewGroup) view).getChildAt(i));
    }
}
