/*
 * Drives MainActivity the way the launcher does: each test starts SplashActivity, takes the intent
 * it started and builds the home screen from that intent. Tests then click views and check the
 * next started intent, the latest toast, and the log lines written by the ad, consent and
 * analytics classes. The remove-ads flag and the consent answer live in SharedPreferences, so they
 * carry over between starts within one test. The static adsInitialized flag is cleared before each
 * test. Log counts accumulate over a whole test, so a count taken after a second start includes
 * the first.
 */
package cysalin.tvremote.sharp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import cysalin.tvremote.sharp.R;

import i.f.i.sharp.Sharp_Android;
import i.f.i.sharp.Sharp_roku;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's jobs, started as the launcher starts it: through SplashActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;

    @Before
    public void newProcess() {
        app = RuntimeEnvironment.getApplication();
        // adsInitialized is static on MainActivity; clearing it gives every test the
        // once-per-process start path again.
        MainActivity.adsInitialized.set(false);
    }

    private ActivityController<MainActivity> launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Splash must finish itself so that it does not stay under the home screen.
        assertTrue(splash.isFinishing());
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // setup() runs create, start and resume, so the returned screen has already loaded its ads
        // and read its preferences.
        return Robolectric.buildActivity(MainActivity.class, home).setup();
    }

    private MainActivity home() {
        return launch().get();
    }

    /**
     * This is a substring match, so "loadAds" counts every loadAds line for the tag.
     */
    private static int logs(String tag, String text) {
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(text)).count();
    }

    private void removeAds() {
        // commit writes synchronously, so the next start reads true from the same file and key
        // that SplashActivity reads.
        app.getSharedPreferences("utrc_tv_remove_ads", Context.MODE_PRIVATE).edit().putBoolean("remove_all_ads", true).commit();
    }

    private Intent click(Activity activity, int id) {
        // getNextStartedActivity gives null when the click started nothing, and several tests
        // assert exactly that.
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startAsksConsentAndStartsAdsOncePerProcess() {
        home();
        assertEquals(1, logs("Consent", "consent form shown"));
        assertEquals(1, logs("MobileAds", "initialize"));
        assertEquals(1, logs("Tracker", "init"));

        // A later start finds the stored answer and does not show the form again.
        home();
        // Still 1 after two starts, because the first start stored the consent answer in the
        // "consent" preferences.
        assertEquals(1, logs("Consent", "consent form shown"));
        assertEquals(1, logs("MobileAds", "initialize"));
    }

    @Test
    public void homeAdsLoadUnlessRemoved() {
        MainActivity home = home();
        // The whole message is checked, so the home screen must pass the three ids in this order.
        assertEquals(1, logs("AdManager", "loadAds home-banner, test-banner, home-mrec"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.first_ad_layout).getVisibility());

        removeAds();
        home = home();
        assertTrue(SplashActivity.adsRemoved);
        assertFalse(SplashActivity.showAds);
        // Two starts, one with ads removed: the first logged one loadAds line and the second
        // logged none, so the total stays 1.
        assertEquals(1, logs("AdManager", "loadAds"));
        assertEquals(View.GONE, home.findViewById(R.id.first_ad_layout).getVisibility());
    }

    @Test
    public void resumeRereadsRemovedAdsAndRateUsIds() {
        ActivityController<MainActivity> controller = launch();
        MainActivity home = controller.get();
        removeAds();
        app.getSharedPreferences("android_rate_us", Context.MODE_PRIVATE).edit().putInt("android_rate_us_id", 2).commit();
        // Pausing and resuming without recreating the screen means that only onResume can pick up
        // the new preferences.
        controller.pause().resume();

        assertTrue(SplashActivity.adsRemoved);
        assertEquals(View.GONE, home.findViewById(R.id.remove_ads_image).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.first_ad_layout).getVisibility());
        // With android_rate_us_id stored as 2, rate-us opens the store here, although this test
        // never sets the IR feature that rateUsOpensStoreWithIrEmitterElseHides needs.
        assertEquals("market://details?id=cysalin.tvremote.sharp", click(home, R.id.rate_us_image).getDataString());
    }

    @Test
    public void rateUsOpensStoreWithIrEmitterElseHides() {
        MainActivity home = home();
        // The default Robolectric device reports no consumer IR, so the click starts nothing and
        // the button hides itself.
        assertNull(click(home, R.id.rate_us_image));
        assertEquals(View.GONE, home.findViewById(R.id.rate_us_image).getVisibility());
        assertEquals(0, logs("FirebaseAnalytics", "Rate_Us_PlayStore"));

        // Set before the second start, because the first screen has already checked the feature.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, true);
        home = home();
        Intent store = click(home, R.id.rate_us_image);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=cysalin.tvremote.sharp", store.getDataString());
        assertEquals(1, logs("FirebaseAnalytics", "Rate_Us_PlayStore"));
    }

    @Test
    public void supportWritesAnEmailOrSaysThereIsNoEmailApp() {
        MainActivity home = home();
        Intent email = click(home, R.id.supportButton);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertTrue(email.getDataString().startsWith("mailto:support@developer.example"));
        assertEquals(1, logs("FirebaseAnalytics", "Customer_Support"));

        // After this, starting an activity that no installed activity resolves throws
        // ActivityNotFoundException, which the home screen turns into a toast.
        shadowOf(app).checkActivities(true);
        assertNull(click(home, R.id.supportButton));
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheShareText() {
        Intent chooser = click(home(), R.id.share_us_image);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=cysalin.tvremote.sharp"));
        assertEquals(1, logs("FirebaseAnalytics", "ShareApp"));
    }

    /** Clicks a button on a new home screen, checks the screen it opens and the event it logs. */
    private void opens(int button, Class<? extends Activity> screen, String title, String event) {
        // Each call builds a fresh home screen, so one test can call this only once without
        // stacking counts.
        Intent intent = click(home(), button);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Builds the opened screen from the clicked intent to check the title it shows.
        assertEquals(title, Robolectric.buildActivity(screen, intent).setup().get().getTitle().toString());
        assertEquals(1, logs("FirebaseAnalytics", event));
    }

    @Test
    public void sharpAndroidButtonOpensItsScreenThenTheInterstitial() {
        opens(R.id.sharpAndroidBtn, Sharp_Android.class, "SHARP Android TV", "SHARP_Android_fs_button");
        // getLocalClassName strips the app's package, giving "activities.MainActivity", so the
        // interstitial runs on the home screen rather than on the opened one.
        assertEquals(1, logs("Config", "interstitial shown on activities.MainActivity"));
    }

    @Test
    public void sharpRokuButtonOpensItsScreenThenTheInterstitial() {
        opens(R.id.sharpRokuBtn, Sharp_roku.class, "SHARP Roku", "SHARP_Roku_fs_button");
        assertEquals(1, logs("Config", "interstitial shown"));
    }

    @Test
    public void irRemoteButtonOpensItsScreenThenTheInterstitial() {
        opens(R.id.irRemoteBtn, SHARP.class, "SHARP IR Remote", "select_content");
        // The analytics log line includes the Bundle's text, in which each parameter appears as
        // key=value.
        assertEquals(1, logs("FirebaseAnalytics", "item_id=IR_Remote"));
        assertEquals(1, logs("FirebaseAnalytics", "content_type=fs_IR_button"));
        assertEquals(1, logs("Config", "interstitial shown"));
    }

    @Test
    public void remoteButtonsShowNoInterstitialWhenAdsAreRemoved() {
        removeAds();
        opens(R.id.sharpAndroidBtn, Sharp_Android.class, "SHARP Android TV", "SHARP_Android_fs_button");
        // Matches any Config line, so no interstitial of any kind may appear.
        assertEquals(0, logs("Config", "interstitial"));
    }

    @Test
    public void removeAdsButtonOpensTheRemoveAdsScreen() {
        opens(R.id.remove_ads_image, InAppActivity.class, "Remove Ads", "InApps_fs");
    }

    @Test
    public void backClosesTheHomeScreen() {
        MainActivity home = home();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
