/*
 * Stand-in for Firebase Dynamic Links' DynamicLink and its builders. The Android, iOS and social
 * parameters shape what the link service's pages show on other devices; with no such service
 * here they are taken and not used.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

public final class DynamicLink {

    public static final class Builder {

        private final FirebaseDynamicLinks service;
        private Uri link;
        private String domainUriPrefix;

        Builder(FirebaseDynamicLinks service) {
            this.service = service;
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            return this;
        }

        public Builder setIosParameters(IosParameters parameters) {
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            return this;
        }

        /**
         * No request leaves the device, unlike the real library. The short link is a random
         * eight-character path under the prefix, known only to this process.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            return service.shorten(link, domainUriPrefix);
        }
    }

    public static final class AndroidParameters {

        public static final class Builder {

            public AndroidParameters build() {
                return new AndroidParameters();
            }
        }
    }

    public static final class IosParameters {

        public static final class Builder {

            public Builder(String bundleId) {
            }

            public IosParameters build() {
                return new IosParameters();
            }
        }
    }

    public static final class SocialMetaTagParameters {

        public static final class Builder {

            public Builder setTitle(String title) {
                return this;
            }

            public Builder setDescription(String description) {
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters();
            }
        }
    }
}
