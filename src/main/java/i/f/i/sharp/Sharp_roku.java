package i.f.i.sharp;

import android.app.Activity;

/** SHARP Roku remote screen, opened from the home screen. */
public class Sharp_roku extends Activity {
}
