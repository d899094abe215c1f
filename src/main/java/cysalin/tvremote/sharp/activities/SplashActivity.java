/*
 * Reads the remove-ads flag into static fields that MainActivity and the tests read later. It then
 * starts MainActivity and finishes itself, so pressing back from home never returns here.
 */
package cysalin.tvremote.sharp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import config.Config;

/**
 * Launcher. Reads whether ads are removed, so a cold start with ads removed loads none, then opens
 * the home screen and closes.
 */
public class SplashActivity extends Activity {

    public static Config adHelper;
    public static boolean showAds;
    public static boolean adsRemoved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key reads as false, so ads show until some screen stores true under this file
        // and key.
        adsRemoved = getSharedPreferences("utrc_tv_remove_ads", MODE_PRIVATE).getBoolean("remove_all_ads", false);
        showAds = !adsRemoved;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
