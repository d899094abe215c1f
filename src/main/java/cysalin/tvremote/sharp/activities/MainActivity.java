/*
 * Runs the home screen of a Sharp TV remote app: it asks for ad consent, starts the mobile ads SDK
 * once, loads home-screen ads, and wires buttons that open the Android TV, Roku and IR remote
 * screens, a store page, sharing, support email and in-app purchases. Ad state is shared through
 * static fields on SplashActivity (adsRemoved, showAds, adHelper) and on this class
 * (adsInitialized). onCreate reads per-brand rate-us counters and the IR capability, which
 * together decide what the rate-us button does. onResume re-reads the remove-ads flag and four
 * counters, so changes made on other screens take effect on return.
 */
package cysalin.tvremote.sharp.activities;

import ads.AdManager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import tracking.Tracker;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

import config.Config;

import i.f.i.sharp.Sharp_Android;
import i.f.i.sharp.Sharp_roku;

import cysalin.tvremote.sharp.R;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Home activity; the click handlers defined in onCreate read and write the fields below.
 */
public class MainActivity extends Activity {


    /**
     * Static, so code outside this activity can reach the list after onCreate assigns it.
     */
    static ListView menuList;
    private static LinearLayout bannerContainer;
    /**
     * Shared by every instance in the process; once set to true, MobileAds.initialize is not
     * called again until the process restarts.
     */
    public static final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    public static boolean flagReady;
    public static String tvPrefix;
        /**
         * Rate-us counters read from separate SharedPreferences files; a counter that was never
         * written reads as 0.
         */
        int smartRateUsId, androidRateUsId, sonyRateUsId, rokuRateUsId, vizioRateUsId, samsungRateUsId;
        /**
         * Set from the consumer IR system feature check in onCreate.
         */
        Boolean hasIrBlaster;
        Boolean disabledFlag;

        RelativeLayout rateUsButton, shareButton, sharpAndroidButton, irRemoteButton, inAppsButton, sharpRokuButton;
        ImageView supportButton;

        Random random;
        String[] supportEmails;
        LinearLayout adLayout;
    // declare an object of the FirebaseAnalytics class
    FirebaseAnalytics analytics;
    boolean showAds;

    private ConsentInformation consentInfo;

    /**
     * Updates consent information and shows the consent form if one is required. initMobileAds is
     * called only after canRequestAds() reports true.
     */
    private void requestConsent() {
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInfo = UserMessagingPlatform.getConsentInformation(this);
        // The update runs asynchronously. On success the form is shown only if required, and
        // canRequestAds() is checked after the form closes. A failed update is only logged.
        consentInfo.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(this,
                            formError -> {
                                // The form callback may receive a null error. It is logged only
                                // when present, and the consentInfo.canRequestAds() check below runs in both
                                // cases.
                                if (formError != null) {

                                    Log.w("ContentValues", String.format("%s: %s",
                                            formError.getErrorCode(),
                                            formError.getMessage()));
                                }
                                if (consentInfo.canRequestAds()){
                                    initMobileAds();
                                }

                            }
                    );
                },
                requestConsentError -> Log.w("ContentValues", String.format("%s: %s",
                        requestConsentError.getErrorCode(),
                        requestConsentError.getMessage())));

        // Runs synchronously, before the update above finishes. It uses the consent state kept
        // from an earlier session, so on return visits ads can start right away. The later
        // callback may then call initMobileAds a second time, and that method ignores the repeat.
        if (consentInfo.canRequestAds()){
            initMobileAds();
        }

    }

    private void initMobileAds() {
        // getAndSet returns the previous value. Only the first caller sees false and initializes;
        // later calls, including a second one from requestConsent, return at once.
        if (adsInitialized.getAndSet(true)) {
            return;
        }
        else
        MobileAds.initialize(this);
    }

        {
        // The instance initializer runs before onCreate, so the array is filled before any click.
        // With one entry, sendSupportEmail always picks index 0.
        supportEmails = new String[]{"support@developer.example"};

    }





      /**
       * Picks a random address and opens a mailto: intent with an empty subject and body. It needs
       * random, which onCreate sets before the support listener is attached.
       */
      protected void sendSupportEmail(){
          int rand = random.nextInt(supportEmails.length);

          String selectedEmail = supportEmails[rand];
          String uriText;

          // Uri.encode of an empty string gives an empty value, so the URI ends in
          // "?subject=&body=".
          uriText = "mailto:" + selectedEmail +
                  "?subject=" + Uri.encode("") +
                  "&body=" + Uri.encode("");

          Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
          emailIntent.setData(Uri.parse(uriText));
          try {
              startActivity(emailIntent);
          } catch (ActivityNotFoundException e) {
              Toast.makeText(MainActivity.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
          }
    }


    @Override
    public void onBackPressed() {
		    super.onBackPressed();
	}



    @Override

    protected void onCreate(Bundle savedInstanceState) {
        getSharedPreferences("SelectThemePrefsFile", MODE_PRIVATE);

        // Masking screenLayout keeps only the size class bits. Only XLARGE screens are switched to
        // an unspecified orientation, which lets them rotate. Other sizes keep the orientation
        // declared for the activity.
        int currentScreenLayoutSize = (getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK);
        if (currentScreenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        }
        disabledFlag = false;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Static values are reset every time the activity is created.
        flagReady = false;
		tvPrefix = "tv.";

        // Initialize Firebase Analytics
        // & assign the app instance with it

        analytics = FirebaseAnalytics.getInstance(this);
        consentInfo = UserMessagingPlatform.getConsentInformation(this);
        requestConsent();

         // The Config singleton is stored on SplashActivity. The three remote buttons call show()
         // on it after starting their screen.
         SplashActivity.adHelper = Config.getInstance();



        Tracker.init(this);


        showAds = SplashActivity.showAds;

        adLayout = findViewById(R.id.first_ad_layout);
        // The ads-removed flag from SplashActivity decides between loading the home banner and
        // MREC units and hiding their container.
        if (!SplashActivity.adsRemoved) {
            AdManager.loadAds(this, AdManager.homeAdId, AdManager.testAdId, AdManager.homeMrecAdId);
        }else {
            adLayout.setVisibility(View.GONE);
        }
        random = new Random();


    // Checks whether the device has a consumer IR transmitter. The result feeds the rate-us
    // decision.
    try {
        PackageManager pks = getApplicationContext().getPackageManager();
        hasIrBlaster = pks.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
    } catch (Exception e) {
        e.printStackTrace();
        Log.d("fs_hasIR_exception", String.valueOf(e));
    }

    // Each counter lives in its own preferences file and key. onResume re-reads the first four of
    // them.
    SharedPreferences smart_rate_us_prefs = getSharedPreferences("smart_rate_us", Context.MODE_PRIVATE);
    smartRateUsId = smart_rate_us_prefs.getInt("smart_rate_us_id", 0);

    SharedPreferences android_rate_us_prefs = getSharedPreferences("android_rate_us", Context.MODE_PRIVATE);
    androidRateUsId = android_rate_us_prefs.getInt("android_rate_us_id", 0);

    SharedPreferences roku_rate_us_prefs = getSharedPreferences("roku_rate_us", Context.MODE_PRIVATE);
    rokuRateUsId = roku_rate_us_prefs.getInt("roku_rate_us_id", 0);

    SharedPreferences sony_rate_us_prefs = getSharedPreferences("sony_rate_us", Context.MODE_PRIVATE);
    sonyRateUsId = sony_rate_us_prefs.getInt("sony_rate_us_id", 0);

    SharedPreferences vizio_rate_us_prefs = getSharedPreferences("vizio_rate_us", Context.MODE_PRIVATE);
    vizioRateUsId = vizio_rate_us_prefs.getInt("vizio_rate_us_id", 0);

    SharedPreferences samsung_rate_us_prefs = getSharedPreferences("samsung_rate_us", Context.MODE_PRIVATE);
    samsungRateUsId = samsung_rate_us_prefs.getInt("samsung_rate_us_id", 0);



        inAppsButton = findViewById(R.id.remove_ads_image);
        // Opens a Play Store developer page through an ACTION_VIEW intent.
        inAppsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg1) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio&hl=en&gl=US");

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });



        rateUsButton = findViewById(R.id.rate_us_image);

        rateUsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Example: with no IR transmitter, androidRateUsId = 0 and rokuRateUsId = 3, the
                // last test is true, so the store page opens. If all three tests are false, the
                // button hides itself instead.
                if (hasIrBlaster || (androidRateUsId == 2 || rokuRateUsId == 3)) {
                    Uri uri = Uri.parse("market://details?id=" + MainActivity.this.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    // Logs an event with no parameters; the event name alone records the tap.
                    Bundle fs_rate_us = new Bundle();
                    analytics.logEvent("Rate_Us_PlayStore", fs_rate_us);

                } else {
                    rateUsButton.setVisibility(View.GONE);

                }
            }
        });
        supportButton = findViewById(R.id.supportButton);
        supportButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sendSupportEmail();
                Bundle fs_support_us = new Bundle();
                analytics.logEvent("Customer_Support", fs_support_us);
            }
        });
        shareButton = findViewById(R.id.share_us_image);
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Plain-text share with a store link. createChooser makes the user pick a target
                // app every time.
                Intent share_intent = new Intent(Intent.ACTION_SEND);
                share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share_intent.setType("text/plain");
                share_intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                share_intent.putExtra(Intent.EXTRA_TEXT, "This is a SHARP TV remote control app. Download Now to use your phone as a Smart TV Remote!"
                        + "\n" + "https://play.google.com/store/apps/details?id=cysalin.tvremote.sharp");
                startActivity(Intent.createChooser(share_intent, "share"));
                Bundle fs_share_us = new Bundle();
                analytics.logEvent("ShareApp", fs_share_us);

            }
        });


        // These views are kept in static fields. Note that the banner container is a different
        // view from adLayout.
        MainActivity.menuList = findViewById(R.id.feature_list);
        bannerContainer = findViewById(R.id.first_small_ad_layout);


        sharpAndroidButton = findViewById(R.id.sharpAndroidBtn);
        sharpAndroidButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Starts the remote screen first and then shows the full-screen ad on top of it,
                // unless ads were removed.
                Intent sharpandroidintent = new Intent(MainActivity.this, Sharp_Android.class);
                startActivity(sharpandroidintent);
                if (!SplashActivity.adsRemoved) {
                    SplashActivity.adHelper.show(MainActivity.this);
                }
                Bundle fs_SHARPandroid = new Bundle();
                analytics.logEvent("SHARP_Android_fs_button", fs_SHARPandroid);
            }
        });
        sharpRokuButton = findViewById(R.id.sharpRokuBtn);
        sharpRokuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent sharpRokuIntent = new Intent(MainActivity.this, Sharp_roku.class);
                startActivity(sharpRokuIntent);
                if (!SplashActivity.adsRemoved) {
                    SplashActivity.adHelper.show(MainActivity.this);
                }
                Bundle fs_SHARPRoku = new Bundle();
                analytics.logEvent("SHARP_Roku_fs_button", fs_SHARPRoku);
            }
        });

        irRemoteButton = findViewById(R.id.irRemoteBtn);
        irRemoteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle fs_IR_button = new Bundle();
                // Uses Firebase's standard SELECT_CONTENT event, with an item id and content type,
                // instead of a custom event name.
                fs_IR_button.putString(FirebaseAnalytics.Param.ITEM_ID, "IR_Remote");
                fs_IR_button.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "fs_IR_button");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, fs_IR_button);

                Intent irRemoteButton = new Intent(MainActivity.this, SHARP.class);
                startActivity(irRemoteButton);
                if (!SplashActivity.adsRemoved) {
                    SplashActivity.adHelper.show(MainActivity.this);
                }
            }
        });

        // Looks up the same view again and sets a listener that opens InAppActivity and logs
        // InApps_fs.
        inAppsButton = findViewById(R.id.remove_ads_image);
        inAppsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent inAppsIntent = new Intent(MainActivity.this, InAppActivity.class); //InAppActivity
                startActivity(inAppsIntent);
                Bundle fs_IR_button = new Bundle();
                analytics.logEvent("InApps_fs", fs_IR_button);
            }
        });


	}

	/**
	 * Adds no teardown; it only delegates to the superclass.
	 */
	@Override

	public void onDestroy() {

		super.onDestroy();
	}


	/**
	 * Delegates to the superclass with no extra work.
	 */
	@Override

	protected void onPause() {

		super.onPause();

	}



	@Override



	public void onResume() {
        // The remove-ads flag is re-read on every resume, so a purchase or reward made elsewhere
        // hides the ad layout and the in-app button here. It is also copied into
        // SplashActivity.adsRemoved, which stops the interstitials in the remote buttons.
        SharedPreferences trcPrefs = getSharedPreferences("utrc_tv_remove_ads", MODE_PRIVATE);
        boolean removeAdsReward = trcPrefs.getBoolean("remove_all_ads", false);
        SplashActivity.adsRemoved = removeAdsReward;
        if (removeAdsReward){
            inAppsButton.setVisibility(View.GONE);

            adLayout.setVisibility(View.GONE);
        }
        // The counters are refreshed so the rate-us check uses values that other screens may have
        // changed.
        SharedPreferences smart_rate_us_prefs = getSharedPreferences("smart_rate_us", Context.MODE_PRIVATE);
        smartRateUsId = smart_rate_us_prefs.getInt("smart_rate_us_id", 0);

        SharedPreferences android_rate_us_prefs = getSharedPreferences("android_rate_us", Context.MODE_PRIVATE);
        androidRateUsId = android_rate_us_prefs.getInt("android_rate_us_id", 0);

        SharedPreferences roku_rate_us_prefs = getSharedPreferences("roku_rate_us", Context.MODE_PRIVATE);
        rokuRateUsId = roku_rate_us_prefs.getInt("roku_rate_us_id", 0);

        SharedPreferences sony_rate_us_prefs = getSharedPreferences("sony_rate_us", Context.MODE_PRIVATE);
        sonyRateUsId = sony_rate_us_prefs.getInt("sony_rate_us_id", 0);






		// Called after the preferences are read, as the last step of onResume.
		super.onResume();



	}




}
