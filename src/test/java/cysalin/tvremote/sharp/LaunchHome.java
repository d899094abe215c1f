/*
 * Runs the app's start path under Robolectric as one test that prints and asserts nothing. It
 * builds SplashActivity and takes the intent that splash started, then builds the activity that
 * intent names. It walks that screen's content view tree, printing each view's id name and text,
 * and then prints the log lines whose tags are listed in STAND_INS.
 */
package cysalin.tvremote.sharp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cysalin.tvremote.sharp.activities.SplashActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (see README): does the launcher's part under Robolectric, starts
 * SplashActivity, follows it into the home screen and prints what it shows and what the
 * stand-ins logged.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchHome {

    /**
     * Matched exactly against each log item's tag; lines under any other tag, such as the
     * framework's, are not printed.
     */
    private static final List<String> STAND_INS = List.of("Consent", "MobileAds", "AdManager", "Config", "FirebaseAnalytics", "Tracker");

    @Test
    public void launch() throws ClassNotFoundException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent home = shadowOf(splash).getNextStartedActivity();
        // The class is loaded by name from the started intent, so this follows whatever splash
        // opens. If splash started nothing, home is null and this line throws.
        Class<? extends Activity> next = Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the same intent gives the screen any extras that splash put on it.
        Activity screen = Robolectric.buildActivity(next, home).setup().get();
        System.out.println("Home screen (" + screen.getLocalClassName() + "):");
        print(screen.getWindow().getDecorView().findViewById(android.R.id.content));
        System.out.println("Stand-ins logged:");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (STAND_INS.contains(item.tag)) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
    }

    private static void print(View view) {
        // Views with no id, and the content frame itself, print no name, because
        // getResourceEntryName needs a real resource id.
        if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId())
                    + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        }
        // Buttons extend TextView, so their labels print here too.
        if (view instanceof TextView) {
            System.out.println("    \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
