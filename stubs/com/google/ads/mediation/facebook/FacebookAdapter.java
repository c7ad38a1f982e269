// Stand-in for the Facebook mediation adapter of Google Mobile Ads: names the adapter that a
// request's extras are for.
package com.google.ads.mediation.facebook;

public class FacebookAdapter {
}
