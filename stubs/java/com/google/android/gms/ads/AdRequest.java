// Stand-in for AdMob's AdRequest, which is not available here: the Google Mobile Ads SDK cannot be
// had in this build. It carries nothing; the stand-in ads answer the same way for every request.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        /**
         * The id is ignored, unlike AdMob.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
