/*
 * Holds one analytics tracker per TrackerName, made from the shared GoogleAnalytics instance on
 * first request and reused after that.
 */
package com.priratro;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class MyApplication extends Application {
	// the app's analytics property
	static final String PROPERTY_ID="UA-00000000-0";

	public enum TrackerName { APP_TRACKER }

	HashMap<TrackerName, Tracker> mTrackers=new HashMap<TrackerName, Tracker>();

	/**
	 * Synchronized, so two first calls cannot both create and store a tracker for the same name.
	 */
	synchronized Tracker getTracker(TrackerName trackerId){
		if(!mTrackers.containsKey(trackerId))
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
		return mTrackers.get(trackerId);
	}
}
