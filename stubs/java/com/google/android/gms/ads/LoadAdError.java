/* Stand-in for the mobile ads SDK, which no registry here serves: there is no ad service in this build. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    /** What every load answers: a client with no ad server to reach. */
    public static final String NO_AD_SERVER = "No ad server is reachable";

    public LoadAdError(String message) {
        super(message);
    }
}
