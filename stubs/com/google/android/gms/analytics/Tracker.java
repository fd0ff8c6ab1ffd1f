// Stand-in for Google Analytics' Tracker: it sends nothing, as no analytics service is here.
package com.google.android.gms.analytics;

public class Tracker {
}
