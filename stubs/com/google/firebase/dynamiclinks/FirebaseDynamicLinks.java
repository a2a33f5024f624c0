/*
 * Stand-in for Firebase Dynamic Links, whose SDK and link service can't be had here. It makes
 * short links under the given domain URI prefix inside the app's process, and remembers the deep
 * link each one stands for so that an intent opening it gives that deep link back.
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    /**
     * This map is held in memory only, so after the process restarts, links made earlier no longer
     * resolve. The real service resolves them from its servers.
     */
    private final Map<String, Uri> deepLinks = new HashMap<>();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(this);
    }

    /** Completes with null for an intent without data, and fails for a link not made here. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            return new Task<>(null, null);
        }
        Uri deepLink = deepLinks.get(data.toString());
        if (deepLink == null) {
            return new Task<>(null, new IllegalArgumentException("Not a short link of this app: " + data));
        }
        return new Task<>(new PendingDynamicLinkData(deepLink), null);
    }

    Task<ShortDynamicLink> shorten(Uri link, String domainUriPrefix) {
        if (link == null || domainUriPrefix == null) {
            return new Task<>(null, new IllegalArgumentException("A link and a domain URI prefix are needed"));
        }
        String suffix = UUID.randomUUID().toString().substring(0, 8);
        Uri shortLink = Uri.withAppendedPath(Uri.parse(domainUriPrefix), suffix);
        deepLinks.put(shortLink.toString(), link);
        return new Task<>(new ShortDynamicLink(shortLink), null);
    }
}
