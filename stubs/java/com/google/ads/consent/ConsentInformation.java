/* Stand-in for the consent SDK, which no registry here serves: there is no consent server in this build. */
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Every update fails later on the main looper, as with no server. */
public class ConsentInformation {

    private static ConsentInformation instance;

    private ConsentInformation() {
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) instance = new ConsentInformation();
        return instance;
    }

    public void addTestDevice(String deviceId) {
    }

    /**
     * Always fails, posted to the main looper; the real SDK asks its server and may succeed.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onFailedToUpdateConsentInfo("No consent server is reachable"));
    }

    /** With no server to ask, the location stays unknown. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
