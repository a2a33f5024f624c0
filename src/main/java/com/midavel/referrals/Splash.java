/*
 * Entry screen that checks whether the app was opened through a dynamic link and, if so, shows the
 * invitation details carried in that link's query parameters. The invitation container stays
 * hidden unless the lookup returns link data. A plain launch therefore shows only the button that
 * opens MainActivity, where referrals are created and shared. The lookup is asynchronous, and its
 * result arrives in the success or failure listener after onCreate has returned.
 */
package com.midavel.referrals;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public class Splash extends AppCompatActivity {

    private Button btnShareReferrals;
    private LinearLayout llInvitationContainer;
    private TextView tvInvitationDetails;
    private String TAG = "REFAPP";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        btnShareReferrals = findViewById(R.id.btnShareRef);
        llInvitationContainer = findViewById(R.id.invitationContatiner);
        tvInvitationDetails = findViewById(R.id.invitiationDetails);

        // INVISIBLE hides the container but keeps its layout space, so the screen does not shift
        // when the details appear.
        llInvitationContainer.setVisibility(View.INVISIBLE);

        btnShareReferrals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the link-creation screen, and Splash stays below it in the back stack.
                Intent intent = new Intent(Splash.this,MainActivity.class);
                startActivity(intent);
            }
        });

        // Get invitation deep link
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        Uri deepLink = null;
                        // Null data means the app was launched without a dynamic link, and nothing
                        // is shown.
                        if (pendingDynamicLinkData != null) {

                            deepLink = pendingDynamicLinkData.getLink();
                            // extract params from the url
                            String invitedCus = deepLink.getQueryParameter("invitedCustomerName");
                            // These parameter names must match the ones MainActivity writes into
                            // the link. A missing parameter comes back null and is concatenated
                            // below as the text "null".
                            String campaign = deepLink.getQueryParameter("campaignName");
                            String rewards = deepLink.getQueryParameter("rewardPoints");

                            Log.d(TAG, "invitedCustomerName " + invitedCus);
                            Log.d(TAG, "campaignName " + campaign);
                            Log.d(TAG, "rewardPoints " + rewards);

                            llInvitationContainer.setVisibility(View.VISIBLE);

                            // For example, the parameters Ann, Summer and 50 produce "You have
                            // been invited by Ann \n to Summer reward program. You have earned 50
                            // of reward points".
                            tvInvitationDetails.setText("You have been invited by " +invitedCus+" \n to "+campaign+" reward program. You have earned "
                                                            +rewards+" of reward points");
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // A failure is only logged, and the invitation container stays hidden.
                        Log.d(TAG, "getDynamicLink:onFailure", e);
                    }
                });
    }
}
