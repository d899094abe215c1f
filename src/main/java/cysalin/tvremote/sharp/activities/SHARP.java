package cysalin.tvremote.sharp.activities;

import android.app.Activity;

/** IR remote screen, opened from the home screen. */
public class SHARP extends Activity {
}
