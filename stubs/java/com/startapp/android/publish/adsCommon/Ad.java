// Stand-in for StartApp's Ad, which is not available here: the StartApp SDK cannot be had in this
// build. The app only receives it in its load callbacks.
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
