/*
 * Robolectric tests of Splash, which reads the link in its launching intent and shows the
 * invitation only when that link resolves to a deep link. With no link or an unknown one, the
 * invitation container stays invisible, and the share button opens MainActivity.
 */
package com.midavel.referrals;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private static Splash open(String link) {
        // A null link gives an intent with no data, for which getDynamicLink completes with a null
        // result instead of failing.
        Intent intent = link == null ? new Intent() : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        Splash splash = Robolectric.buildActivity(Splash.class, intent).setup().get();
        // Lets the Task listeners posted during setup run before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void withoutLinkHidesInvitationAndOpensMain() {
        Splash splash = open(null);
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.invitationContatiner).getVisibility());
        splash.findViewById(R.id.btnShareRef).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shortLinkShowsInvitation() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The link must come from MainActivity in this process, because FirebaseDynamicLinks
        // resolves only links that its single instance shortened. The "&" and the space check that
        // the names come back intact.
        Splash splash = open(MainActivityTest.generate(main, "Ann & Bo", "Spring sale", "50"));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.invitationContatiner).getVisibility());
        assertEquals("You have been invited by Ann & Bo \n to Spring sale reward program."
                        + " You have earned 50 of reward points",
                ((TextView) splash.findViewById(R.id.invitiationDetails)).getText().toString());
    }

    @Test
    public void unknownLinkHidesInvitation() {
        // This link has the expected prefix but was never shortened, so getDynamicLink fails and
        // the invitation stays hidden.
        Splash splash = open("https://company-links.example/unknown");
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.invitationContatiner).getVisibility());
    }
}
