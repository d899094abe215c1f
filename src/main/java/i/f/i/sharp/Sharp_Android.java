package i.f.i.sharp;

import android.app.Activity;

/** SHARP Android TV remote screen, opened from the home screen. */
public class Sharp_Android extends Activity {
}
