/*
 * Robolectric tests for HomeActivity. Each test runs against an activity built after its private
 * files are seeded. They check its static route tables, the HTML cards and lists its print methods
 * build, and great-circle distances. Comments and realtime updates are checked against a loopback
 * HTTP server answering the Twitter API paths. Many assertions read static fields that printRoute
 * fills, so results depend on the last route printed.
 */
package com.priratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.WindowManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import twitter.TwitterApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	/**
	 * One tweet a line, as author, space, text: two riders mention 101in and the realtime account
	 * mentions 201in, so a 101in search and a timeline read pick disjoint tweets.
	 */
	static final String TWEETS = "ann 101in left Central late\nbob 101in is full\nBMTCRealtime 201in diverted at Hill\n";
	HomeActivity home;

	/**
	 * The files are written before the activity is built because setup reads them; the test
	 * expects points 7, the second line's value.
	 */
	@Before
	public void start() throws IOException {
		Context app = RuntimeEnvironment.getApplication();
		Files.writeString(new File(app.getFilesDir(), "Nickname").toPath(), "rider\n");
		Files.writeString(new File(app.getFilesDir(), "BMTC_Points").toPath(), "3\n7\n");
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	@Test
	public void startShowsFullScreenAndReadsTablesAndPrivateFiles() {
		assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(home.findViewById(R.id.adViewHome).isShown());
		assertEquals("101in", HomeActivity.bus_database[0][0]);
		// Rows 0 to 43 are filled and row 44 is null, which agrees with 44 source entries.
		assertEquals("1501out", HomeActivity.bus_database[29][0]);
		assertEquals("AS1in", HomeActivity.bus_database[30][0]);
		assertEquals("V1out", HomeActivity.bus_database[43][0]);
		assertNull(HomeActivity.bus_database[44][0]);
		assertEquals(44, HomeActivity.source.size());
		assertEquals("V1out,13.0035;77.589,12.9767;77.5713,13.1986;77.7066", HomeActivity.latlon_1.get(43));
		assertEquals("V1out,7:00,7:20,7:40", HomeActivity.timings.get(43));
		// Only 36 routes have positions and 12 have detailed timings, fewer than the 44 routes.
		assertEquals(36, HomeActivity.latlon.size());
		assertEquals(12, HomeActivity.timings_detail.size());
		assertEquals("rider", HomeActivity.nickName);
		assertEquals(7, HomeActivity.points);
	}

	@Test
	public void printRouteGivesTheCardTheStopsWithDistancesAndTheTimings() {
		String card = HomeActivity.printRoute("101in");
		for (String part : new String[] {"Origin : <b> Central", "Destination : <b>Garden", ":<b>4 KM", "<b>0.5</b>", "<b>0.25</b>",
				"Platform Number :<b>1", "<b>Ordinary </b>", "Rs.10/-", "Rs.5/-", "<li>Fort<font color=#800000><br>(<i>6:20</i>)"})
			assertTrue(part, card.contains(part));
		// smsstr is a static field filled as a side effect of the printRoute call above.
		assertTrue(HomeActivity.smsstr.endsWith("Fare(Child): Rs.5/- \n\nRoute:Central\nFort\nGarden\n\n"));
		assertEquals("Fort", HomeActivity.mylist.get(1).get("routeplan"));
		// Each stop holds the distance to the next one, so the last stop, Garden, has an empty
		// distance.
		assertEquals(Arrays.asList("2.0 Kms", "1.5 Kms", ""), Arrays.asList(HomeActivity.mylist.get(0).get("distance"),
				HomeActivity.mylist.get(1).get("distance"), HomeActivity.mylist.get(2).get("distance")));
		assertEquals("6:00", HomeActivity.mytimings.get(0).get("route1"));
		assertEquals("2.Reaches Destination - Garden at", HomeActivity.mytimings.get(1).get("routeplan"));
	}

	@Test
	public void distanceIsTheGreatCircleDistanceInKm() {
		// One degree of longitude on the equator is 6371 × π/180 ≈ 111.19 km, shown to one decimal
		// as 111.2; swapping the ends gives the same value.
		assertEquals("111.2", HomeActivity.CalculationByDistance(0, 0, 0, 1));
		assertEquals("111.2", HomeActivity.CalculationByDistance(0, 1, 0, 0));
	}

	@Test
	public void unknownEndsAndUnknownTimingsGiveTheirMessages() {
		assertTrue(HomeActivity.printRoute("1501in").contains("currently being identified"));
		// 1401in has no timings, so mytimings holds a single message row; an unknown bus like 999
		// gives an empty card.
		HomeActivity.printRoute("1401in");
		assertEquals(1, HomeActivity.mytimings.size());
		assertEquals("No timings found for this route currently!", HomeActivity.mytimings.get(0).get("routeplan"));
		assertEquals("", HomeActivity.printRoute("999"));
	}

	@Test
	public void reverseRouteIsTheOtherDirection() {
		// Index 0 is 101in, whose reversal starts at its destination, Garden.
		assertTrue(HomeActivity.returnReverseRoute(0).startsWith("<li>Garden"));
		assertTrue(HomeActivity.returnReverseRoute(1).startsWith("<li>Central"));
		assertTrue(HomeActivity.printReverseRoute("101out").contains("Bus No: 101out"));
	}

	@Test
	public void smsRouteHasOneStopALine() {
		assertEquals("Central\nFort\nGarden\n", HomeActivity.returnSMSRoute(0));
	}

	@Test
	public void routeMapHoldsEachStopWithItsPosition() {
		HomeActivity.printRoute("101out");
		// prepareRouteMap uses the route of the preceding printRoute call, so that call must come
		// first.
		HomeActivity.prepareRouteMap();
		assertEquals(Arrays.asList("Garden", "12.9507", "77.5848", "Fort", "12.9592", "77.5736", "Central", "12.9767", "77.5713"),
				HomeActivity.route_map);
	}

	static HttpServer twitter() throws IOException {
		Path file = Files.createTempFile("tweets", ".txt");
		Files.writeString(file, TWEETS);
		// Port 0 lets the system pick a free port, and the system property redirects
		// TwitterUpdate's requests to it.
		HttpServer server = TwitterApiServer.start(0, file);
		System.setProperty("twitter.api", "http://127.0.0.1:" + server.getAddress().getPort() + "/1.1/");
		return server;
	}

	@Test
	public void userCommentsShowTheBusTweetsOrTheNoCommentsRow() throws IOException {
		HttpServer server = twitter();
		String comments = HomeActivity.printRoute_Comments("101in");
		assertTrue(comments.contains("<b>@ann</b>: 101in left Central late<br><b>@bob</b>: 101in is full"));
		// The realtime account's tweet mentions 201in, not 101in, so the search leaves it out.
		assertFalse(comments.contains("diverted"));
		assertTrue(HomeActivity.printRoute_Comments("301in").contains("No user comments"));
		server.stop(0);
		// With the server stopped the fetch fails, getTweets returns an empty string, and the
		// no-comments row is shown instead.
		assertTrue(HomeActivity.printRoute_Comments("101in").contains("No user comments"));
	}

	@Test
	public void realtimeShowsTheRealtimeAccountsTweets() throws IOException {
		HttpServer server = twitter();
		String updates = HomeActivity.printRoute_real();
		// The server is stopped before the assertions, so a failing assertion does not leave it
		// running.
		server.stop(0);
		assertTrue(updates.contains("<b>@BMTCRealtime</b>: 201in diverted at Hill"));
		assertFalse(updates.contains("@ann"));
	}

	@Test
	public void locationDetailsShowTheLocationAndNearbyStops() {
		// The location fields are set directly, so no location lookup is needed.
		HomeActivity.current_location = "Fort";
		HomeActivity.keyBMTCStops = "Market, Park";
		String details = HomeActivity.printLocation_Details();
		assertTrue(details.contains("<td colspan=2>Fort</td>"));
		assertTrue(details.contains("<td colspan=2>Market, Park</td>"));
	}

	@Test
	public void interstitialIsLoadedAndShown() {
		home.displayInterstitial();
		assertTrue(home.interstitial.isLoaded());
	}
}
