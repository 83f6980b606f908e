/* Stand-in for the mobile ads SDK, which no registry here serves: there is no ad service in this build. */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
