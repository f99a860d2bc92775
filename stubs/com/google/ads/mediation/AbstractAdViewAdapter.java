// Stand-in for Google Mobile Ads' AbstractAdViewAdapter, the mediation adapter base.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
