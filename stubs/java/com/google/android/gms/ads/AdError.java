/* Stand-in for the mobile ads SDK, which no registry here serves: there is no ad service in this build. */
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    /**
     * Only the message here, unlike the SDK's toString, which gives a JSON form.
     */
    @Override
    public String toString() {
        return message;
    }
}
