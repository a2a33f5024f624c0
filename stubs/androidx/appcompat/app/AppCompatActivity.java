/*
 * Stand-in for AndroidX AppCompat's AppCompatActivity, which is served only as AARs that Debian's
 * aapt can't link. It is the platform Activity and nothing more.
 */
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
