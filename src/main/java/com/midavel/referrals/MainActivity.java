/*
 * Collects a customer name, campaign name and reward-point value from three text fields. It builds
 * a deep link URL that carries them as encoded query parameters and asks Firebase Dynamic Links to
 * shorten it. The short link arrives asynchronously in a completion callback, which shows it on
 * screen and stores it in shortenLink. The share button reads that stored field, so sharing only
 * works after a generation has succeeded; until then it shows a prompt instead.
 */
package com.midavel.referrals;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

public class MainActivity extends AppCompatActivity {


    /**
     * Views are looked up once in onCreate and then reused by the click handlers and the link
     * callback.
     */
    private Button btnGenarateRefLink;
    private Button btnShareRefLink;
    private TextView tvShortLink;
    private EditText etCustomerName;
    private EditText etCampaignName;
    private EditText etRewardPoints;


    /**
     * Copied from the text fields on each generate click and read by createReffaralLink when it
     * builds the query string, so they must be set before that call.
     */
    private String invitedCustomerName;
    private String campaignName;
    private String rewardPoints;


    /**
     * Null until the first successful short-link result, and each later success overwrites it. A
     * failed attempt leaves the previous value in place, so share can still send an older link
     * while the text view shows the error.
     */
    private String shortenLink;
    private String TAG = "REFAPP";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        btnGenarateRefLink = findViewById(R.id.btnGenLink);
        btnShareRefLink = findViewById(R.id.btnShare);

        tvShortLink = findViewById(R.id.txtShortLink);

        etCustomerName = findViewById(R.id.cusName);
        etCampaignName = findViewById(R.id.campaignName);
        etRewardPoints = findViewById(R.id.rewardPoints);

        tvShortLink.setText("");

        btnGenarateRefLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All three fields are read before any check. The checks run in the order name,
                // campaign, reward points, and only the first empty one produces a toast. Only
                // emptiness is tested, so a value of just spaces passes.
                invitedCustomerName = etCustomerName.getText().toString();
                campaignName = etCampaignName.getText().toString();
                rewardPoints = etRewardPoints.getText().toString();

                // check for param requests. If any param request then make alert
                if (invitedCustomerName.length() > 0) {

                    if (campaignName.length() > 0) {

                        if (rewardPoints.length() > 0) {

                            createReffaralLink();
                        } else {

                            Toast.makeText(MainActivity.this, "Please enter number if reward points ", Toast.LENGTH_LONG).show();
                        }


                    } else {

                        Toast.makeText(MainActivity.this, "Please enter campaign Name ", Toast.LENGTH_LONG).show();
                    }

                } else {

                    Toast.makeText(MainActivity.this, "Please enter customer name", Toast.LENGTH_LONG).show();
                }
            }
        });


        btnShareRefLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareLink();
            }
        });

    }

    private void createReffaralLink() {


        // Uri.encode escapes each value, so characters such as & or = cannot split it into extra
        // parameters. For example, the name "A&B" is sent as "A%26B", and Splash's
        // getQueryParameter returns "A&B" again.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse("http://company.example/?invitedCustomerName=" + Uri.encode(invitedCustomerName) + "&campaignName=" + Uri.encode(campaignName) + "&rewardPoints=" + Uri.encode(rewardPoints)))
                .setDomainUriPrefix("https://company-links.example")

                // Open links with this app on Android
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder().build())
                // Open links with this app on iOS
                .setIosParameters(new DynamicLink.IosParameters.Builder("com.midavel.referrals").build())
                .setSocialMetaTagParameters(
                        new DynamicLink.SocialMetaTagParameters.Builder()
                                .setTitle("Example of a Dynamic Link")
                                .setDescription("This link works whether the app is installed or not!")
                                .build()
                )
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    // Registered with this activity, so it runs on the main thread and can update
                    // the views directly.
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {

                        if (task.isSuccessful()) {

                            Uri shortLink = task.getResult().getShortLink();

                            Log.d(TAG, "Short ref link " + shortLink);
                            tvShortLink.setText(shortLink.toString());
                            shortenLink = shortLink.toString();

                        } else {
                            Log.d(TAG, "Error " + task.getException());
                            tvShortLink.setText("Error ");
                        }
                    }
                });

    }


    // Share using inbuild sharing feature
    private void shareLink() {

        // Blocks sharing until a short link has been generated successfully at least once.
        if (shortenLink == null) {
            Toast.makeText(MainActivity.this, "Please generate link first", Toast.LENGTH_LONG).show();
            return;
        }
        // ACTION_SEND with type text/plain hands the link to any app that accepts plain text, and
        // the system resolves which app receives it.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Sends the last link generated successfully.
        sendIntent.putExtra(Intent.EXTRA_TEXT, shortenLink);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

}
