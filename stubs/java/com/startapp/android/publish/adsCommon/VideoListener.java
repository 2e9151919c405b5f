// Stand-in for StartApp's VideoListener, which is not available here: the StartApp SDK cannot be
// had in this build.
package com.startapp.android.publish.adsCommon;

public interface VideoListener {

    void onVideoCompleted();
}
