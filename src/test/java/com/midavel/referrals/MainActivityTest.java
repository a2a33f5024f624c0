/*
 * Robolectric tests of MainActivity's form, where three fields feed a Generate button that fills
 * txtShortLink and a Share button that sends that text. Each test builds a fresh activity, fills
 * the fields through the static generate helper, and then checks the toast, the shown link or the
 * started intent. SplashTest also calls generate to get a link that MainActivity made in the same
 * process.
 */
package com.midavel.referrals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Types the three fields, presses Generate and returns what txtShortLink then shows. */
    static String generate(MainActivity activity, String customer, String campaign, String points) {
        ((EditText) activity.findViewById(R.id.cusName)).setText(customer);
        ((EditText) activity.findViewById(R.id.campaignName)).setText(campaign);
        ((EditText) activity.findViewById(R.id.rewardPoints)).setText(points);
        activity.findViewById(R.id.btnGenLink).performClick();
        // Runs the work queued on the main looper, such as listeners that Task posts, so the text
        // is read after any posted callback has set it.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(R.id.txtShortLink)).getText().toString();
    }

    @Test
    public void generateNamesFirstEmptyField() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        generate(activity, "", "", "");
        // The toast texts must match exactly, including their trailing spaces.
        assertEquals("Please enter customer name", ShadowToast.getTextOfLatestToast());
        generate(activity, "Ann", "", "");
        assertEquals("Please enter campaign Name ", ShadowToast.getTextOfLatestToast());
        // A failed check shows a toast and also leaves txtShortLink empty, so generate returns "".
        assertEquals("", generate(activity, "Ann", "Spring", ""));
        assertEquals("Please enter number if reward points ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void generateShowsShortLink() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String link = generate(activity, "Ann & Bo", "Spring", "50");
        // Passing the link as the message makes a failure show the text that was produced.
        assertTrue(link, link.startsWith("https://company-links.example/"));
    }

    @Test
    public void shareSendsGeneratedLink() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before any link exists, Share must start no activity.
        activity.findViewById(R.id.btnShare).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        String link = generate(activity, "Ann", "Spring", "50");
        activity.findViewById(R.id.btnShare).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // The shared text must be the same link that was shown, not a rebuilt one.
        assertEquals(link, sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
