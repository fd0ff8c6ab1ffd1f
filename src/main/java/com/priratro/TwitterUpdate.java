/*
 * Reads tweets from Twitter's v1.1 API and renders them as an HTML fragment. getTweets searches
 * for a bus number and getTweets_real reads one account's timeline; both pass the response through
 * fetch, then toHtml. Any failure, whether network or JSON, is printed and yields an empty string.
 */
package com.priratro;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class TwitterUpdate {
	static final String REALTIME_ACCOUNT="BMTCRealtime";

	public String getTweets(String busno){
		try{
			// The search response wraps its tweets in a "statuses" array, while the timeline
			// response below is a bare array.
			return toHtml(new JSONObject(fetch("search/tweets.json?q="+URLEncoder.encode(busno, "UTF-8"))).getJSONArray("statuses"));
		}catch(Exception e){System.out.println(e);return "";}
	}

	public String getTweets_real(){
		try{
			return toHtml(new JSONArray(fetch("statuses/user_timeline.json?screen_name="+REALTIME_ACCOUNT)));
		}catch(Exception e){System.out.println(e);return "";}
	}

	// Twitter's API (v1.1); the system property "twitter.api" points it elsewhere
	private static String fetch(String path) throws Exception{
		// The \A delimiter makes next() return the whole stream as one token; an empty body has no
		// token, which is why hasNext is checked.
		Scanner sc=new Scanner(new URL(System.getProperty("twitter.api", "https://api.twitter.com/1.1/")+path).openStream(), "UTF-8").useDelimiter("\\A");
		String body=sc.hasNext()?sc.next():"";
		sc.close();
		return body;
	}

	// each tweet: its author, then its text
	private static String toHtml(JSONArray statuses) throws Exception{
		String html="";
		for(int k=0;k<statuses.length();k++){
			JSONObject tweet=statuses.getJSONObject(k);
			html=html.concat("<b>@"+tweet.getJSONObject("user").getString("screen_name")+"</b>: "+tweet.getString("text")+"<br>");
		}
		return html;
	}
}
