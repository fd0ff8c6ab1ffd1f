/*
 * Loads comma-separated bus data from bundled raw resources into static tables when the home
 * screen is created, then answers route lookups from them as HTML fragments. onCreate fills
 * bus_database, the coordinate lists and the timing lists only while they are still empty, so
 * later creations in the same process reuse what is already loaded. printRoute finds a row by bus
 * number, builds the HTML and an SMS-style text, and calls returnRoute, which also refills mylist
 * and mytimings and sets buspos for prepareRouteMap. All state is static, so each lookup
 * overwrites the results of the previous one.
 */
package com.priratro;

import android.os.Bundle;
import android.os.StrictMode;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;

public class HomeActivity extends DashboardActivity {
	/**
	 * Write cursor into bus_database used by read(); row is not reset between resources, so each
	 * file's lines are placed after the previous file's rows.
	 */
	static int row,col;
	static int bookmark=0;
	/**
	 * Row index of the last route built by returnRoute; -99 until the first lookup.
	 * prepareRouteMap reads it instead of taking a parameter.
	 */
	static int buspos=-99;
	static String LocationTransfer="";
	static String BusStopTransfer="";
    InterstitialAd interstitial;
    
	/**
	 * Does nothing if the ad has not finished loading; interstitial is assigned in onCreate, so
	 * this must not run before it.
	 */
	public void displayInterstitial() {
	    if (interstitial.isLoaded()) {
	    interstitial.show();
	    } 
	  }
	
	/**
	 * Column layout as printRoute reads it: 0 bus number, 1 origin, 2 destination, 3 distance, 4
	 * travel time, 5 frequency, 6 platform, 7 departure, 8 arrival, 9 adult fare, 10 child fare,
	 * 11 bus type, 12 onward the stops. Cells never written stay null.
	 */
	static String[][] bus_database=new String[6000][175];
	/**
	 * Shared output buffers: each print method resets str, and printRoute also resets and fills
	 * smsstr.
	 */
	static String str="";
	static String smsstr="";
	static int reverse=0;
	static ArrayList<String> source=new ArrayList<String>();
	/**
	 * Both lists below hold one entry per bus row; in latlon_1 each comma field is "lat;lon", and
	 * field k-11 belongs to the stop in column k.
	 */
	static ArrayList<String> latlon=new ArrayList<String>();
	static ArrayList<String> latlon_1=new ArrayList<String>();
	/**
	 * Whole lines, indexed by bus row; comma field k-11 is the time at the stop in column k, so
	 * field 0 is never used for a stop.
	 */
	static ArrayList<String> timings=new ArrayList<String>();
	static ArrayList<String> timings_detail=new ArrayList<String>();
    static ArrayList<String> route_map=new ArrayList<String>();
    static String current_location="";
    static double latitude=0;
    static double longitude=0;
    static int reminder=0;
    static String reminder_location="";
    static String keyBMTCStops="";
	static String nickName="";
	static int points=0;

	/**
	 * Filled by returnRoute: one map per stop with keys route1, routeplan and distance, plus
	 * departure and arrival entries in mytimings.
	 */
	static ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String,String>>();
	static ArrayList<HashMap<String, String>> mytimings = new ArrayList<HashMap<String,String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	  	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	  	setContentView(R.layout.activity_home);

        // Lifts every StrictMode thread check for the UI thread, so disk or network work run on it
        // by the code that follows is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        
        ((MyApplication)getApplication()).getTracker(MyApplication.TrackerName.APP_TRACKER);
          AdView adView = findViewById(R.id.adViewHome);
          AdRequest adRequest = new AdRequest.Builder().build();
          adView.loadAd(adRequest);
          // The interstitial is loaded with the same request object as the banner;
          // displayInterstitial shows it only once loading completes.
          interstitial = new InterstitialAd(this);
          interstitial.loadAd(adRequest);

		// Static tables outlive the activity, so this check stops a second creation from reading
		// the data again; the coordinate loaders sit under the same check because they append
		// rather than replace.
		if(bus_database[0][0]==null||bus_database[0][0].compareTo("")==0){
		read();	  populateLatLon(); populateLatLon1();}
		// Same guard for the list-based loaders, keyed on source being empty.
		if(source.size()==0){populateSource();
		populateTimings();
		populateTimingsDetailed();}
		
		// Both values come from app-private files; a missing file leaves "" and 0.
		nickName=read_nickName("Nickname");
		points=read_points("BMTC_Points");
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Reports the activity's start to analytics before the superclass call; onStop reports the
        // matching stop.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        super.onStart();
  }

    @Override
    protected void onStop() {
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        super.onStop();
    }
    
	/**
	 * Reads 22 resources in this fixed order, one line per row. Row numbers run on across files,
	 * and latlon_1 and timings are looked up by the same row number, so reordering or editing one
	 * file shifts every later row out of line with those lists.
	 */
	public void read(){
		row=0;col=0;
		int[]read_resources=new int[]{R.raw.bus_1,R.raw.bus_2,R.raw.bus_3,R.raw.bus_4,R.raw.bus_5,R.raw.bus_6,
												R.raw.bus_7,R.raw.bus_8,R.raw.bus_9,R.raw.bus_10,R.raw.bus_11,
												R.raw.bus_12,R.raw.bus_13,R.raw.bus_14,R.raw.bus_15,R.raw.as,
				R.raw.bc,R.raw.bias,R.raw.jv,R.raw.mbs,R.raw.pushpak,R.raw.volvo
                                                      };
		//Loop through all the data and perform the processing 
		for(int k=0;k<read_resources.length;k++)
				{
				
					 try
					  {
						   InputStream inputStream = getResources().openRawResource(read_resources[k]);
						    String line = null;
						    
						    BufferedReader bufRdr  = new BufferedReader(new InputStreamReader(inputStream));
		    
						     //read the file contents line by line and parse.
						      col=0;
							 while((line = bufRdr.readLine()) != null)
							  {
							     // StringTokenizer treats consecutive commas as one separator, so
							     // an empty field vanishes and later values move one column left,
							     // e.g. "500,,X" puts X in column 1.
							     StringTokenizer st=new StringTokenizer(line,",");
							     while(st.hasMoreTokens())
							     {
							    	 String token=st.nextToken();
							    	 if(token!=null)bus_database[row][col]=token;
							    	 col++;
							      }
							     // Row advances even for a blank line, which adds an empty row and
							     // keeps rows in step with file lines.
							     row++;col=0;
							  }
							 bufRdr.close();
							  
							 }
					 
					 catch(Exception e)
					  {
					    // An error ends the current file only; rows already written stay, and the
					    // next file continues from the current row.
					    System.out.println(e);
					  }
				 
		
				}		
}
	
	/**
	 * Builds an HTML list of stops from column 12 until a null, empty or "-" cell, adding the
	 * timings field when present. For stops in columns 12, 13 and 14 it reads timing fields 1, 2
	 * and 3 of timings line i. Also clears route_map and rebuilds mylist and mytimings.
	 */
	public static String returnRoute(int i){
		buspos=i;
		String route="";
		route_map.clear();
		mylist.clear();
		mytimings.clear();
    for(int k=12;k<175;){
    String time="";
    if(bus_database[i][k]==null||bus_database[i][k].compareTo("")==0||bus_database[i][k].compareTo("-")==0)break;
    else 
    {
        try {
            // A missing timings line or field is caught and leaves time empty, so the stop is
            // listed without a time.
            time = timings.get(buspos).split(",")[k-11];
        } catch (Exception e) {

        }
        if(time.compareTo("")==0)route=route.concat("<li>"+bus_database[i][k]+"</li>");
        else
    	route=route.concat("<li>"+bus_database[i][k] +"<font color=#800000><br>(<i>"+time+"</i>)"+"</font></li>");
    	HashMap<String,String>adapterlist=new HashMap<String, String>();
    	adapterlist.put("route1", "");
    	adapterlist.put("routeplan", bus_database[i][k]);
    	 try
         {
         // Distance runs from this stop's coordinates (field k-11) to the next stop's (field
         // k-10); for the last stop the next field is missing, the exception is caught and
         // distance is "".
         double initiallat=Double.valueOf(HomeActivity.latlon_1.get(i).split(",")[k-11].split(";")[0]);
         double initiallong=Double.valueOf(HomeActivity.latlon_1.get(i).split(",")[k-11].split(";")[1]);
         double finallat=Double.valueOf(HomeActivity.latlon_1.get(i).split(",")[k-10].split(";")[0]);
         double finallong=Double.valueOf(HomeActivity.latlon_1.get(i).split(",")[k-10].split(";")[1]);
         // A latitude of zero or below on either end is treated as unknown and gives an empty
         // distance.
         if(initiallat>0&&finallat>0)
        	 adapterlist.put("distance", String.valueOf(Double.parseDouble(CalculationByDistance(initiallat, initiallong, finallat, finallong))).concat(" Kms"));
         else adapterlist.put("distance", "");
         }
         catch(Exception e){adapterlist.put("distance", "");}
    	mylist.add(adapterlist);

    	k++;
    }}

    // Adds a departure line unless column 7 is "-"; column 8 is handled the same way for arrival.
    if(bus_database[i][7].compareTo("-")!=0){
    HashMap<String,String>adapterlist=new HashMap<String, String>();
	adapterlist.put("routeplan", "1.Departs Origin - "+bus_database[i][1]+" at");
	adapterlist.put("route1", bus_database[i][7]);
	mytimings.add(adapterlist);
    }

    if(bus_database[i][8].compareTo("-")!=0){
    	HashMap<String,String>adapterlist=new HashMap<String, String>();
    	adapterlist.put("routeplan", "2.Reaches Destination - "+bus_database[i][2]+" at");
    	adapterlist.put("route1", bus_database[i][8]);
    	mytimings.add(adapterlist);
    }

    // Adds a placeholder entry only when both times are "-".
    if(bus_database[i][8].compareTo("-")==0&&bus_database[i][7].compareTo("-")==0){
    HashMap<String,String>adapterlist=new HashMap<String, String>();
	adapterlist.put("routeplan", "No timings found for this route currently!");
	adapterlist.put("route1","");
	mytimings.add(adapterlist);
    }

	return route;
}
	
	/**
	 * Fills route_map with name, latitude, longitude triples for row buspos, so it must run after
	 * a returnRoute call. If a coordinate lookup fails, the stop name stays in the list without
	 * its two coordinates.
	 */
	public static void prepareRouteMap(){
		route_map.clear();
		int i=buspos;
        for(int k=12;k<175;k++){
		    if(bus_database[i][k]==null||bus_database[i][k].compareTo("")==0
                    ||bus_database[i][k].compareTo("-")==0)break;
		    else
            {
                try {
                    route_map.add(bus_database[i][k]);
                    double initiallat=Double.valueOf(HomeActivity.latlon_1.get(i).split(",")[k-11].split(";")[0]);
                    double initiallong=Double.valueOf(HomeActivity.latlon_1.get(i).split(",")[k-11].split(";")[1]);
                    route_map.add(String.valueOf(initiallat));route_map.add(String.valueOf(initiallong));
                }
                catch(Exception e){}
            }
        }
        }
		
	
      /**
       * Picks the neighbouring row: if the bus number contains "in" after its first character the
       * next row is used, otherwise the previous one. From row 40 that gives row 41 or row 39, and
       * returnRoute then sets buspos to that row.
       */
      public static String returnReverseRoute(int i){
	  String route="";
	  buspos=i;
	  mylist.clear();
	  if(bus_database[i][0].indexOf("in")>0)route=returnRoute(i+1);
	 		  else 
	 		  route=returnRoute(i-1);
	   return route;
      }	
            
      /**
       * Plain newline-separated stops for SMS text. It stops only at null or empty cells, so "-"
       * cells that returnRoute treats as an end are included here, and it reads no further than
       * column 149.
       */
      public static String returnSMSRoute(int i){
		  String route="";
		  for(int k=12;k<150;){
			  if(bus_database[i][k]==null||bus_database[i][k].compareTo("")==0)break;
			  else{
			  route=route.concat(bus_database[i][k]+"\n");
			  k++;}}
		  return route;
}	
      
	/**
	 * Linear search on column 0 with equals; the first matching row wins and unfilled rows never
	 * match because their column 0 is null.
	 */
	public static String printRoute(String busno){
		int i=-1;
		for(int k=0;k<bus_database.length;k++){
			if(busno.equals(bus_database[k][0])){
				 i=k;break;}}
		
	      str="";smsstr="";
	      // An unknown bus number returns "" and leaves smsstr empty.
	      if(i<0)return str;
          str=str.concat("<table  border=0.5 bordercolor=#355689 style='background-color:#ffeef2f9' cellpadding=3 cellspacing=3>");
		  str=str.concat("<tr bgcolor=#d5d8fd><td align=center colspan=2> <b> Bus No: "+bus_database[i][0]+"</b></td></tr>");
		  
		  // The detailed block is built only when both origin and destination are present;
		  // otherwise the else branch still calls returnRoute so mylist and mytimings are filled
		  // for the row.
		  if((bus_database[i][1]!=null&&bus_database[i][1].compareTo("-")!=0)&&(bus_database[i][2]!=null&&bus_database[i][2].compareTo("-")!=0)){
		  str=str.concat("<tr><td colspan=2>Origin : <b> "+bus_database[i][1]+"</b><br> Destination : <b>"+ bus_database[i][2]+". </b><br>");
		
		  if(bus_database[i][3]!=null&&bus_database[i][3].compareTo("-")!=0){
		  str=str.concat("Distance Travelled :<b>"+bus_database[i][3]+" KM</b><br> ");
		  smsstr=smsstr.concat("Distance:"+bus_database[i][3]+" kms\n");}
		  
		  if(bus_database[i][4]!=null&&bus_database[i][4].compareTo("-")!=0){
		  str=str.concat("Travel time <b>"+bus_database[i][4]+"</b><br>");
		  smsstr=smsstr.concat("Trips:"+bus_database[i][4]+"\n");}
		  
		  if(bus_database[i][5]!=null&&bus_database[i][5].compareTo("-")!=0){
		  try{
		  // Frequency holds two values separated by two spaces, e.g. "10  5" gives typical 10 and
		  // peak 5. Without the double space, indexing [1] throws after the typical line is added,
		  // so str keeps only that line and smsstr gets no Freq entry.
		  String normalfreq[]=bus_database[i][5].split("  ");
		  
		  str=str.concat("Typically frequency is <b>"+normalfreq[0]+"</b> hrs. ");
		  str=str.concat("Peak hours frequency is <b>"+normalfreq[1]+"</b> hrs. ");
		  smsstr=smsstr.concat("Freq:"+bus_database[i][5]+" hrs\n");
		  }catch(Exception e){	  
			
		  }}
		  if(bus_database[i][6]!=null&&bus_database[i][6].compareTo("-")!=0){
		  str=str.concat("Platform Number :<b>"+bus_database[i][6]+"</b><br>");
		  smsstr=smsstr.concat("Platform:"+bus_database[i][6]+"\n");}
		  
		  if(bus_database[i][11]!=null&&bus_database[i][11].compareTo("-")!=0){
		  String bus_type=bus_database[i][11];
			// A type with "-" after its first character is shown as "Ordinary".
			if(bus_database[i][11].indexOf("-")>0)
				bus_type="Ordinary";
		  str=str.concat("This bus is a <b>"+bus_type+" </b></td></tr>");
		  smsstr=smsstr.concat("Bus Type:"+bus_type+"\n");}
		  
		  if(bus_database[i][9]!=null&&bus_database[i][9].compareTo("-")!=0){
		  str=str.concat("<tr bgcolor=#d5d8fd><td align=center colspan=2><b>Fare</b></td></tr>");
		  str=str.concat("<tr><td colspan=2>Adult fare is <b>Rs."+bus_database[i][9]+"/-</b>");
		  str=str.concat("<br>");
		  smsstr=smsstr.concat("Fare(Adult): Rs."+bus_database[i][9]+"/- \n");
		  
		  if(bus_database[i][10]!=null&&bus_database[i][10].compareTo("-")!=0){
		  str=str.concat("Child fare is <b>Rs." +bus_database[i][10]+"/-</b> <br></td></tr>");
		  smsstr=smsstr.concat("Fare(Child): Rs."+bus_database[i][10]+"/- \n");}
		  else str=str.concat("</td></tr>");
		  }

		  // The route section and its SMS part are added only when column 12 holds a stop;
		  // returnRoute runs here as a side effect for the lists.
		  if(bus_database[i][12]!=null&&bus_database[i][12].compareTo("-")!=0){str=str.concat("<tr bgcolor=#d5d8fd valign=middle><td valign=middle colspan=2 align=center><strong>Route/Important Stops</strong></td></tr><tr><td colspan=2><ol>"+returnRoute(i)+"</ol></td></tr>");
		  smsstr=smsstr.concat("\nRoute:"+returnSMSRoute(i)+"\n");
		  }
		  }
		  else {returnRoute(i);
		  str=str.concat("<tr bgcolor=#d5d8fd><td align=center colspan=2><b>Bus details and routes are currently being identified for this bus!!"+" Please check the timings tab for more details!</td></tr>");}
		  
		  str=str.concat("</table><br>");
		  		  
		  return str;
	}
	
	/**
	 * Wraps whatever TwitterUpdate.getTweets returns for the bus number in a User Comments table;
	 * an empty result shows a placeholder line instead.
	 */
	public static String printRoute_Comments(String busno){
		   str="";
	       str=str.concat("<table  border=0.5 bordercolor=#defeff style='background-color:#ffeef2f9' cellpadding=3 cellspacing=3>");

		  TwitterUpdate twit = new TwitterUpdate();
		  String tweets=twit.getTweets(busno);
		  if(tweets.length()==0)
		  str=str.concat("<tr bgcolor=#d5d8fd valign=middle><td valign=middle colspan=2 align=center><strong>User Comments</strong></td></tr><tr bgcolor=#defeff><td colspan=2>No user comments are posted for this bus number/route yet!</td></tr>");
		  else
		  str=str.concat("<tr bgcolor=#d5d8fd valign=middle><td valign=middle colspan=2 align=center><strong>User Comments</strong></td></tr><tr bgcolor=#defeff><td colspan=2>"+tweets+"</td></tr>");
		  
		  str=str.concat("</table><br>");		  
		  
		return str;
	}

	/**
	 * Uses current_location and keyBMTCStops as they stand when called; it does no lookup of its
	 * own.
	 */
	public static String printLocation_Details(){
	       str="";
	       str=str.concat("<table  border=0.5 bordercolor=#defeff style='background-color:#ffeef2f9' cellpadding=3 cellspacing=3>");

		  str=str.concat("<tr bgcolor=#d5d8fd valign=middle><td valign=middle colspan=2 align=center><strong>Current Location</strong></td></tr><tr bgcolor=#defeff><td colspan=2>"+current_location+"</td></tr>");
		  str=str.concat("<tr bgcolor=#d5d8fd valign=middle><td valign=middle colspan=2 align=center><strong>Nearby Bus Stops</strong></td></tr><tr bgcolor=#defeff><td colspan=2>"+keyBMTCStops+"</td></tr>");

		  str=str.concat("</table><br>");		  
		  
		return str;
	}

	/**
	 * Same pattern with getTweets_real; the header row is shown only in the empty case.
	 */
	public static String printRoute_real(){
	       str="";
	       str=str.concat("<table  border=0.5 bordercolor=#defeff style='background-color:#ffeef2f9' cellpadding=3 cellspacing=3>");

		  TwitterUpdate twit = new TwitterUpdate();
		  String tweets=twit.getTweets_real();
		  if(tweets.length()==0)
		  str=str.concat("<tr bgcolor=#d5d8fd valign=middle><td valign=middle colspan=2 align=center><strong>BMTC Realtime</strong></td></tr><tr bgcolor=#defeff><td colspan=2>No user comments are posted for this bus number/route yet!</td></tr>");
		  else
		  str=str.concat("<tr bgcolor=#defeff><td colspan=2> "+tweets+"</td></tr>");
		  
		  str=str.concat("</table><br>");		  
		  
		return str;
	}	
	
	/**
	 * Delegates with the same number; any reverse direction comes only from which bus number the
	 * caller passes.
	 */
	public static String printReverseRoute(String busno){	
		return printRoute(busno);
	}
	
/**
 * Splits each line on commas and adds every token to one flat list, so line boundaries are not
 * kept.
 */
public void populateSource()
{
	int[]read_resources=new int[]{R.raw.list};
	//Loop through all the data and perform the processing 
	for(int k=0;k<read_resources.length;k+=1)
			{
			
				 try
				  {
					   InputStream inputStream = getResources().openRawResource(read_resources[k]);
					    String line = null;
					    
					    BufferedReader bufRdr  = new BufferedReader(new InputStreamReader(inputStream));
	    
					     //read the file contents line by line and parse.
					      col=0;
						 while((line = bufRdr.readLine()) != null)
						  {
						     StringTokenizer st=new StringTokenizer(line,",");
						     while(st.hasMoreTokens()){
						    	 String token=st.nextToken();
						    	 if(token!=null) 
						    		 source.add(token);
						    	 }
						     }
					     
						 bufRdr.close();
						 }
				 
				 catch(Exception e)
				  {
				    System.out.println(e);
				  }
			 
	
			}	
	
}
	

/**
 * Keeps whole lines unsplit, so line n lines up with bus_database row n for returnRoute and
 * prepareRouteMap.
 */
public void populateLatLon1()
{
	int[]read_resources=new int[]{R.raw.latlon_1};

	//Loop through all the data and perform the processing 
	for(int k=0;k<read_resources.length;k+=1)
			{
			
				 try
				  {
					   InputStream inputStream = getResources().openRawResource(read_resources[k]);
					    String line = null;
					    
					    BufferedReader bufRdr  = new BufferedReader(new InputStreamReader(inputStream));
	    
					     //read the file contents line by line.
						 while((line = bufRdr.readLine()) != null)
						  {
						     latlon_1.add(line);	 
						 }
						 bufRdr.close(); 
						 
						 }
						 
				 
				 catch(Exception e)
				  {
				    System.out.println(e);
				  }
			 
	
			}	
	
}

/**
 * Unlike populateLatLon1, flattens all comma tokens into one list.
 */
public void populateLatLon()
{
	int[]read_resources=new int[]{R.raw.latlon};

	//Loop through all the data and perform the processing 
	for(int k=0;k<read_resources.length;k+=1)
			{
			
				 try
				  {
					   InputStream inputStream = getResources().openRawResource(read_resources[k]);
					    String line = null;
					    
					    BufferedReader bufRdr  = new BufferedReader(new InputStreamReader(inputStream));
	    
					     //read the file contents line by line and parse.
						 while((line = bufRdr.readLine()) != null)
						  {
						     StringTokenizer st=new StringTokenizer(line,",");
						     while(st.hasMoreTokens()){
						    	 String token=st.nextToken();
						    	 if(token!=null) 
						    		 latlon.add(token);
						    	 }
						     }
					     
						 bufRdr.close();
						 }
				 
				 catch(Exception e)
				  {
				    System.out.println(e);
				  }
			 
	
			}	
	
}

/**
 * Stores whole lines so returnRoute can pick line buspos and split it itself.
 */
public void populateTimings()
{
	int[]read_resources=new int[]{R.raw.timings};

	//Loop through all the data and perform the processing 
	for(int k=0;k<read_resources.length;k+=1)
			{
			
				 try
				  {
					   InputStream inputStream = getResources().openRawResource(read_resources[k]);
					    String line = null;
					    
					    BufferedReader bufRdr  = new BufferedReader(new InputStreamReader(inputStream));
	    
					     //read the file contents line by line.
						 while((line = bufRdr.readLine()) != null)
						  {
						     timings.add(line);	 
						 }
						 bufRdr.close(); 
						 
						 }
						 
				 
				 catch(Exception e)
				  {
				    System.out.println(e);
				  }
			 
	
			}	
	
}

/**
 * Flattens every comma token of the detailed timings into one list.
 */
public void populateTimingsDetailed()
{
	int[]read_resources=new int[]{R.raw.timings_detail};

	//Loop through all the data and perform the processing 
	for(int k=0;k<read_resources.length;k+=1)
			{
			
				 try
				  {
					   InputStream inputStream = getResources().openRawResource(read_resources[k]);
					    String line = null;
					    
					    BufferedReader bufRdr  = new BufferedReader(new InputStreamReader(inputStream));
	    
					     //read the file contents line by line and parse.
						 while((line = bufRdr.readLine()) != null)
						  {
						     StringTokenizer st=new StringTokenizer(line,",");
						     while(st.hasMoreTokens())
							 {
						    	 String token=st.nextToken();
						    	 if(token!=null) 
						    		 timings_detail.add(token);
						 	 }
						     }
					     
						 bufRdr.close();
						 }
				 
				 catch(Exception e)
				  {
				    System.out.println(e);
				  }
			 
	
			}	
	
}

/**
 * The last line of the file wins; a non-numeric line throws and keeps the last value parsed before
 * it, and a missing file gives 0.
 */
public int read_points(String filename){
   int points=0 ;
  try{
  BufferedReader br
     = new BufferedReader(
         new InputStreamReader(openFileInput(filename)));
  String line;
  
  while ((line = br.readLine()) != null) {
      points=Integer.parseInt(line);
      //reading lines until the end of file
  }
  br.close();
  }catch(Exception e){System.out.println(e);}
  return points;
}


/**
 * Returns the file's last line; an empty or missing file gives "".
 */
public String read_nickName(String filename){
  String nickName="";
  try{
  BufferedReader br = new BufferedReader(new InputStreamReader(openFileInput(filename)));
  String line;
  
  while ((line = br.readLine()) != null) {
	  nickName=line; }
   
  br.close();
  }
  catch(Exception e){System.out.println(e);}
  return nickName;
}


  /**
   * Haversine distance in kilometres on a sphere of radius 6371. Taking absolute differences does
   * not change the squared sines. Points 0.1 degrees of latitude apart on the same meridian give
   * dLat 0.0017453 rad and d about 11.119, returned as "11.1".
   */
  public static String CalculationByDistance(double initialLat, double initialLong, double finalLat, double finalLong){
      int R = 6371; // km
      double dLat = toRadians(Math.abs(finalLat-initialLat));
      double dLon = toRadians(Math.abs(finalLong-initialLong));
      double lat1 = toRadians(initialLat);
      double lat2 = toRadians(finalLat);

      double a = Math.sin(dLat/2) * Math.sin(dLat/2) +
              Math.sin(dLon/2) * Math.sin(dLon/2) * Math.cos(lat1) * Math.cos(lat2); 
      double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a)); 
      double d = R * c;
      // US symbols keep "." as the decimal separator on any device locale, which the parseDouble
      // in returnRoute depends on.
      DecimalFormat df = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
      return df.format(d);
  }

  /**
   * Degrees to radians, e.g. 180 gives pi.
   */
  public static double toRadians(double deg) {
      return deg * (Math.PI/180);
  }

}
