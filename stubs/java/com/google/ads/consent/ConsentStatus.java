/* Stand-in for the consent SDK, which no registry here serves: there is no consent server in this build. */
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
