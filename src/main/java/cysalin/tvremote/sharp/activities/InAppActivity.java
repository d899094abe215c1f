package cysalin.tvremote.sharp.activities;

import android.app.Activity;

/** Remove-ads screen, opened from the home screen. */
public class InAppActivity extends Activity {
}
