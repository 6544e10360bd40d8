/*
 * Shows a horizontal gallery of bundled pictures with a full-size preview decoded on a background
 * task, and lets the user save, share or set the selected picture as wallpaper. On creation it
 * loads an encoded raw resource into the "forcing" preferences, reads many strings from them, and
 * writes per-launch counters and random values. It keeps a JSON config record under "dated" with a
 * number under "megapixels". When online with Play services, it compares that number with a
 * Firebase node and refetches the record on a mismatch before applyConfig decides which ads
 * AdManager loads. The adapter, onResume and showPreloadedAd repeat the same ad gate, reading the
 * shared preferences, the editor and the parsed record held in wisconsin.
 */
package com.PrineRex.waterdropmacro.macroimageandpictures;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Listens for gallery selection, which drives the preview decode, and for clicks on three buttons,
 * which onClick tells apart by view id.
 */
public class slang extends Activity 
  implements AdapterView.OnItemSelectedListener, View.OnClickListener {

	
	
	/**
	 * Loaded from preferences in onCreate; savePicture and addToMediaStore use several of these as
	 * path pieces and as ContentValues keys.
	 */
	String threats, xenical, nirijhar, difficult, irumporai, berger;
	String junction;
	long keyur;
	/**
	 * Parsed from "moderated"; it is the upper bound for every random value drawn in onCreate and
	 * the quality argument in sharePicture.
	 */
	int spaghetti;
	  
    /**
     * Both lists are filled by collectResourceIds, and a gallery position indexes them directly.
     */
    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> pictureIds;
    /**
     * onItemSelected starts a decode only while this is false.
     */
    boolean statutory; 	
   
    private Gallery 	gallery;
    private ImageView 	preview;
    private Bitmap 		previewBitmap;
    /**
     * The decode in flight, if any; onPostExecute clears it, and a new selection or onDestroy
     * cancels it.
     */
    private DecodeTask decodeTask; 
    
    
    /**
     * Counts getView calls since the adapter last showed an ad; it is compared with thresholds
     * from the parsed record.
     */
    int columbus=0;
    /**
     * Set just before asking for permission, so the result callback knows which click to resume.
     */
    int pendingAction;
    int permissionRequestCode;
    /**
     * Random value in 1..spaghetti drawn once per onCreate; applyConfig clears "cpan" when it
     * exceeds the record's hides.
     */
    long sims;
    /**
     * The preferences and an editor for them; after each apply the code fetches the preferences
     * again before reading.
     */
    SharedPreferences considered;
    SharedPreferences.Editor deco;
    /**
     * blvd counts onResume calls since onCreate; fashion counts ads shown from getView and
     * switches the threshold from spelled to sukesh after the first.
     */
    long blvd;
    long fashion;
    /**
     * Default for every preference read and the value for blank record strings; an empty "dated"
     * means no cached record.
     */
    String gratuite;
    
    String dayashankar ,citroen, belts, architects , gross  , polished , backpack , weigh , booty , pupils , witch , indo , squirting , graphical  , darby , criminal , vagina , whilst , mona , counsel , secunia , numeric , production , spine , managerial  ;
    /**
     * Read from "moderated" (falling back to junction); it is the number written alongside default
     * records and the baseline that stoke is compared against.
     */
    long agency;
	ravindra mLocalConfig;
	// firebase
	ravindra logon;
	/**
	 * The most recently parsed record; applyConfig, showPreloadedAd and getView each reparse it
	 * from "dated", and onResume reads whatever was parsed last.
	 */
	ravindra wisconsin;
	/**
	 * Set only on the Play-services path; writeDefaultRemoteConfig and fetchRemoteConfig run only
	 * from listeners registered after it is set.
	 */
	FirebaseDatabase beauty;

	String dev;
	DatabaseReference toggle;
	/**
	 * stoke is the local record number and included the remote one; both are boxed, so they are
	 * compared with equals.
	 */
	Long stoke;
	Long included;
	/**
	 * Set to true when either callback of the first remote read fires.
	 */
	boolean sidney;
	boolean navajo;
	
	String outing;
	String appeals;
	String plain;
	/**
	 * anyways holds the cached record; wrestling holds the one downloaded by fetchRemoteConfig.
	 */
	AlarmEntry anyways;
	AlarmEntry newspapers;
	AlarmEntry wrestling;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
	  
		super.onCreate(savedInstanceState);
	    
		blvd=0;
		fashion=0;
		
        // The preferences must be fetched before loadBundledSettings, which writes into them
        // through considered.edit().
        considered = getSharedPreferences("forcing",MODE_PRIVATE);
        deco = considered.edit();
        
        // apply updates the in-memory preferences at once, so the getString calls below already
        // see the bundled keys.
        loadBundledSettings();
            
	    gratuite=""; 
	    
        // junction, from "rise", is also the fallback for the numeric keys read further down.
        junction =  considered.getString("rise", gratuite);
        dayashankar = considered.getString("broken", gratuite);
        citroen = considered.getString("outdated", gratuite);
        belts = considered.getString("cottage", gratuite);
        architects = considered.getString("jameson", gratuite);
        gross = considered.getString("intangible", gratuite);
        polished = considered.getString("roast", gratuite);
        backpack = considered.getString("sluts", gratuite);
        weigh = considered.getString("dispersed", gratuite);
        booty = considered.getString("mailer", gratuite);
        
        pupils = considered.getString("refunds", gratuite);
		witch = considered.getString("dundee", gratuite);
        indo = considered.getString("mold", gratuite);
        squirting = considered.getString("potato", gratuite);
        graphical = considered.getString("livesex", gratuite);
        
        
        darby = considered.getString("distances", gratuite);
        criminal = considered.getString("tyler", gratuite); 
        vagina = considered.getString("wyndham", gratuite);
        whilst = considered.getString("ekaraj", gratuite); 
        mona = considered.getString("canvas", gratuite); 
        counsel = considered.getString("tajdar", gratuite);
        numeric = considered.getString("carbs", gratuite);
        
        production = considered.getString("contracts", gratuite);
        
        threats = considered.getString("nachiketa", gratuite);
        dev = considered.getString("painters", gratuite);
        spine = considered.getString("sushrut", gratuite); 
        
        managerial = considered.getString("casper", gratuite);
        irumporai = considered.getString("senmal", gratuite);
        xenical = considered.getString("spheres", gratuite);
        berger = considered.getString("ladyboy", gratuite);
        difficult =  considered.getString("manibhushan", gratuite);
        dayashankar =  considered.getString("broken", gratuite);
        
        outing =  considered.getString("stripped", gratuite);
        appeals =  considered.getString("twinks", gratuite);
        plain =  considered.getString("keygen", gratuite);
        
        // Both values must be decimal strings; anything else makes Long.parseLong throw
        // NumberFormatException and stops onCreate.
        agency = Long.parseLong(considered.getString("moderated", junction));
        keyur =  Long.parseLong(considered.getString("spacecraft", junction));

        
        
	    // Uses the same key as agency but must fit in an int and be at least 1, because
	    // Random.nextInt throws for a bound of zero or below.
	    spaghetti = Integer.parseInt(considered.getString("moderated",junction));
	    spaghetti = Integer.parseInt(considered.getString("moderated",junction)); 
	    
		try { int index = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode; } 
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}	
      
	    columbus=0;
	    
	    AdManager.init(this);
	
	    // nextInt(spaghetti) yields 0..spaghetti-1, so adding 1 gives 1..spaghetti; with spaghetti
	    // 100, sims falls in 1..100.
	    sims = (long) new Random().nextInt(spaghetti)+1;
	    
	    
		  // Per-launch bookkeeping: "handheld" grows by one each launch, while "indiana", "cooper"
		  // and "filesystem" restart at 0; onWallpaperSet and onPictureSaved later raise the first
		  // two.
		  deco = considered.edit();
		  deco.putString("north", gross);
		  deco.putLong("handheld", 1+considered.getLong("handheld",0)); 
		  deco.putLong("indiana", 0); 
		  deco.putLong("cooper", 0);
		  deco.putLong("filesystem", 0);
		  
		 
		  // Each of the eight random values goes under "advent" plus a loaded suffix; if two
		  // suffixes are equal, the later put wins.
		  long slot1 = (long) new Random().nextInt(spaghetti)+1; 
		  deco.putLong("advent"+belts, slot1);
		  
		  long slot2 = (long) new Random().nextInt(spaghetti)+1;
		  deco.putLong("advent"+architects, slot2);
		  
		  long slot3 = (long) new Random().nextInt(spaghetti)+1;
		  deco.putLong("advent"+polished, slot3);
		  
		  long slot4 = (long) new Random().nextInt(spaghetti)+1;
		  deco.putLong("advent"+backpack, slot4);
		  
		  long slot5 = (long) new Random().nextInt(spaghetti)+1;
		  deco.putLong("advent"+booty, slot5);
		  
		  long slot6 = (long) new Random().nextInt(spaghetti)+1;
		  deco.putLong("advent"+pupils, slot6);
		  
		  long slot7 = (long) new Random().nextInt(spaghetti)+1;
		  deco.putLong("advent"+indo, slot7);
		  
		  long slot8 = (long) new Random().nextInt(spaghetti)+1;
		  deco.putLong("advent"+squirting, slot8);
		  
		  
		  // Every ad gate requires "cpan", and it is reset to true here on each launch; "sealing"
		  // starts false and, once applyConfig sets it, enables the error toasts.
		  deco.putBoolean("cpan", true); 
		  deco.putBoolean("sealing", false); 
		  deco.putString("jaabir", considered.getString("math",gratuite)); 
		  
		  
		  // apply writes to disk asynchronously, but the in-memory values change immediately, so
		  // reads on the next lines see them.
		  deco.apply();  
		  
		  considered = getSharedPreferences("forcing",MODE_PRIVATE);
	    
	   
	   
	    // Builds the views here; the adapter's getView only runs on layout after onCreate returns,
	    // by which time storeDefaultConfig has stored "dated" if it was missing.
	    setUpViews();	
	    
			Gson gson = new Gson();
		    String json = considered.getString("dated", gratuite);
			
			 anyways = new AlarmEntry();
			 stoke = 0L;
			
			// An empty string means no cached record, so stoke stays 0 and storeDefaultConfig writes the
			// defaults.
			if (json.equals(gratuite)) {
			} else {
		         // The cached JSON becomes the record, and "megapixels" supplies its number; a
		         // stored 0 is treated below like a missing cache.
		         anyways.target =   gson.fromJson(json, ravindra.class);
		         stoke = considered.getLong("megapixels", 0) ;
		         anyways.alarmTime = stoke;
			}
			
			
			if(stoke==0) {
					
				storeDefaultConfig();
				// Matches the value storeDefaultConfig just stored under "megapixels", so the next
				// launch reads the same number.
				stoke = agency;
			}
		    
		    
		    // The remote check runs only with a connected network and Play services; otherwise
		    // applyConfig runs only if the local stoke is at least agency.
		    if(isNetworkConnected())  {
		    	  try { if( isPlayServicesAvailable(slang.this) ) {   
		    		  included= null;
				    	beauty = FirebaseDatabase.getInstance();
				        // Only the alarmTime child of the node at graphical plus "exercising" is
				        // read here, so the full record is downloaded only on a mismatch.
				        toggle = beauty.getReference (  graphical+considered.getString("exercising", gratuite)  ).child("alarmTime");
				        sidney=false;
				         
				        // A single-value listener fires once, and Firebase delivers its callbacks
				        // on the main thread, so they can touch views and preferences directly.
				        toggle.addListenerForSingleValueEvent(new ValueEventListener() {
				            @Override
				            public void onDataChange(DataSnapshot datasnapshot) {
				                sidney= true;
				                included 		= datasnapshot.getValue(Long.class); 
				            	// When the remote node has no "alarmTime" value, writeDefaultRemoteConfig writes defaults
				            	// there and the local comparison uses agency instead.
				            	if(included==null) { writeDefaultRemoteConfig();   included = new Long(agency);  }
				            	// For example, a remote 7 and a local 7 apply the cached record
				            	// with no download; a remote 8 against a local 7 goes to
				            	// fetchRemoteConfig unless the remote value is 999.
				            	if(included.equals(stoke)) {  applyConfig(); }
				            	else {
				            		// A remote value of 999 is accepted without fetching, but only
				            		// when the local stoke is at least agency; every other
				            		// mismatch goes through fetchRemoteConfig.
				            		if( included==999 && stoke  >= agency ) {  applyConfig(); }
				            		else {      fetchRemoteConfig(); }  
				            	 }  
				            }
				            @Override
				            public void onCancelled(DatabaseError databaseerror) {
				                 sidney= true;
				                 // A read error shows its message only while "sealing" is true,
				                 // then falls back to the local comparison.
				                 SharedPreferences considered = getSharedPreferences("forcing",Context.MODE_PRIVATE);
				                 if(considered.getBoolean("sealing", false) ) {
					                 Toast toast = Toast.makeText(slang.this, databaseerror.getMessage(), Toast.LENGTH_LONG);
					                 toast.show();
				                 }
					             if( stoke  >= agency ) { applyConfig(); }
				            }
				        });
				     
				        
				    }  else { SharedPreferences considered = getSharedPreferences("forcing",Context.MODE_PRIVATE);
		     		                        if(considered.getBoolean("sealing", false) ) {
		     			 		                 Toast toast = Toast.makeText(slang.this, "studying", Toast.LENGTH_LONG);
		     			 		                 toast.show();
		     		                        }
		     		                if( stoke  >= agency ) { applyConfig(); }
		     		           } 
		     			} catch (Exception e) {
		     				
		     				  // Any exception thrown while setting up the remote read ends up here
		     				  // and takes the same local fallback.
		     				  SharedPreferences considered = getSharedPreferences("forcing",Context.MODE_PRIVATE);
	                         if(considered.getBoolean("sealing", false) ) {
		     			 		                 Toast toast = Toast.makeText(slang.this, e.getMessage(), Toast.LENGTH_LONG);
		     			 		                 toast.show();
		     		                }
		     		                if( stoke >= agency ) { applyConfig(); }
		     		  }  
		    } else {  if( stoke >= agency ) { applyConfig(); } }
	   
    }
             
    
    
    
    
    /**
     * Only grantResults[0] is checked in the callback, and pendingAction (not the request code) picks
     * which action resumes.
     */
    private void requestStoragePermissions()
    {
        ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        	 android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        	 android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                permissionRequestCode);
    }
    
    
    
	/**
	 * Builds the default record from bundled keys, wraps it with alarmTime equal to agency, and
	 * overwrites the whole remote node, so a later launch whose stoke is agency matches without a
	 * download. Each numeric key must parse as a long, or Long.parseLong throws.
	 */
	private void writeDefaultRemoteConfig() {
		   logon = new ravindra();

		    logon.hides 	= 	Long.parseLong(considered.getString("farmington", gratuite));
		    logon.ignored 	= 	0L;
		    logon.spelled 	=   Long.parseLong(considered.getString("galerie", gratuite));
		    logon.sukesh 	= 	Long.parseLong(considered.getString("winged", gratuite));    
		    logon.announced = 	Long.parseLong(considered.getString("black", gratuite));   

		    logon.lesbos 	=   considered.getString("kelly", gratuite);    
		    logon.cache 	=   considered.getString("pandemic", gratuite);    
		    logon.puzzles 	= 	considered.getString("cinemas", gratuite);      
		    logon.abdominal = 	whilst;  
		    // The eight ad strings start empty, so applyConfig builds its AdSettings from an empty
		    // string for a default record.
		    logon.sameer11 	=  gratuite;    
		    logon.sameer12 	=  gratuite;    
		    logon.sameer21 	=  gratuite;    
		    logon.sameer22 	=  gratuite;    
		    logon.sameer31 	=  gratuite;    
		    logon.sameer32 	=  gratuite;    
		    logon.sameer41 	=  gratuite;    
		    logon.sameer42 	=  gratuite;    
	      
		    AlarmEntry firebase = new AlarmEntry();
		    firebase.alarmTime = agency;
		    firebase.target = logon;
		    // setValue replaces the node itself, not just the alarmTime child read earlier.
		    beauty.getReference( graphical+considered.getString("exercising", gratuite)).setValue(firebase); 
	}
	
	
	 /**
	  * Writes the same default record as writeDefaultRemoteConfig, but locally: JSON under "dated"
	  * and agency under "megapixels", so the next launch finds a cache.
	  */
	 private  void storeDefaultConfig() {
   		 
		    logon = new ravindra();
		    logon.hides 	= 	Long.parseLong(considered.getString("farmington", gratuite));
		    logon.ignored 	= 	0L;
		    logon.spelled 	=   Long.parseLong(considered.getString("galerie", gratuite));
		    logon.sukesh 	= 	Long.parseLong(considered.getString("winged", gratuite));    
		    logon.announced = 	Long.parseLong(considered.getString("black", gratuite));   

		    logon.lesbos 	=   considered.getString("kelly", gratuite);    
		    logon.cache 	=   considered.getString("pandemic", gratuite);    
		    logon.puzzles 	= 	considered.getString("cinemas", gratuite);      
		    logon.abdominal = 	whilst;  
		    
		    logon.sameer11 	=  gratuite;    
		    logon.sameer12 	=  gratuite;    
		    logon.sameer21 	=  gratuite;    
		    logon.sameer22 	=  gratuite;    
		    logon.sameer31 	=  gratuite;    
		    logon.sameer32 	=  gratuite;    
		    logon.sameer41 	=  gratuite;    
		    logon.sameer42 	=  gratuite; 
		    
		    
		    Gson gson = new Gson();
	        String json = gson.toJson(logon);
			deco.putLong("megapixels", agency);
			deco.putString("dated", json); 
		    deco.apply(); 
			considered = getSharedPreferences("forcing",MODE_PRIVATE);

	}
	 
	 /**
	  * Replaces the cached record and its number with the remote node, then calls applyConfig. If the
	  * node is null, nothing is stored and applyConfig does not run.
	  */
	 private void fetchRemoteConfig() {
		 beauty.getReference (  graphical+considered.getString("exercising", gratuite) )
	        .addListenerForSingleValueEvent(new ValueEventListener() {
	            @Override
	            public void onDataChange(DataSnapshot datasnapshot) {
	         		   
	            	wrestling=null;
	            	// The whole node is read into an AlarmEntry; its target becomes the new
	            	// "dated" JSON and its alarmTime the new "megapixels", so the next launch
	            	// matches the remote number and skips this download.
	            	wrestling  = datasnapshot.getValue(AlarmEntry.class); 
	     			if(wrestling!=null) {
	     				 deco = considered.edit();
	     			     Gson gson = new Gson();
	     			     String json = gson.toJson( wrestling.target );
	     			     deco.putString("dated", json);
	     			     deco.putLong("megapixels", wrestling.alarmTime);
	     			     deco.apply();
	     			     considered = getSharedPreferences("forcing",MODE_PRIVATE);
	     			     applyConfig();
	     			}
	            }

	            @Override
	            public void onCancelled(DatabaseError databaseerror) {
			        // Unlike the first read, this error toast does not depend on "sealing".
			        Toast toast = Toast.makeText(slang.this,"march", Toast.LENGTH_LONG);
	  	            toast.show();
	            }
	        });
	 }
	 
	 private void applyConfig() {
                Gson gson = new Gson();
                // Both onCreate paths make sure "dated" holds a record before this runs, either
                // from the cache or from storeDefaultConfig.
                String json = considered.getString("dated", gratuite);
		        wisconsin = gson.fromJson(json, ravindra.class);
		        // For example, with sims 80 and hides 50, "cpan" turns false and every ad gate
		        // fails until the next onCreate sets it back to true.
		        if ( sims > wisconsin.hides ) { deco.putBoolean("cpan", false);   deco.apply(); considered = getSharedPreferences("forcing",MODE_PRIVATE);   	 }
			     // A default record copies whilst into abdominal, so it matches here only when the
			     // stored whilst and vagina strings are equal; on a match no ad loads in this
			     // call.
			     if(wisconsin.abdominal.equals(vagina)) { deco.putBoolean("sealing", true);   deco.apply(); considered = getSharedPreferences("forcing",MODE_PRIVATE);  } 
	     		else {
	     			// AdSettings is always built from a string; a missing value becomes empty.
	     			if(wisconsin.sameer21==null) wisconsin.sameer21="";
	     			AdSettings qb =  new AdSettings(wisconsin.sameer21) ;		
	     		  // All four must hold: both counts below the AdSettings limits, "rich" below 1, and
	     		  // "cpan" still true.
	     		  if( AdManager.getTouristCount(this,polished) < qb.maxCount && 
	     				  AdManager.getMeanCount(this,polished)	 < qb.maxDailyCount	&& 
	     					considered.getLong("rich", 0) < 1 && 
	     					considered.getBoolean("cpan", false) 	) 
	      		   {	
	     	    	 // The first block uses the polished site and loads with a delay of
	     	    	 // waitMillis, but only when shouldShowAd also agrees.
	     	    	 if(	AdManager.shouldShowAd(
	                		this,polished,
	                		qb.triggerCount,qb.interval, qb.maxAds)) {
	     	    		AdManager.setAdType(qb.actionType);   
	     	    		AdManager.loadAdTimed(qb.actionValue,this, qb.waitMillis,polished);
	     	    	}   
	      		}
	     		
	     		  // The second block loads a backpack ad without asking shouldShowAd;
	     		  // showPreloadedAd later launches a backpack ad only when isAdReady reports one.
	     		  if(wisconsin.sameer22==null) wisconsin.sameer22="";
	     			 qb =  new AdSettings(wisconsin.sameer22) ;		
	     			 if( AdManager.getTouristCount(this,backpack) < qb.maxCount && 
		     				  AdManager.getMeanCount(this,backpack)	 < qb.maxDailyCount	&& 
		     					considered.getLong("rich", 0) < 1 && 
		     					considered.getBoolean("cpan", false) 	) 
		      		   {	     
	     				    AdManager.setAdType(qb.actionType);   
	     	    		    AdManager.loadAd(qb.actionValue,this, backpack);
		      		   } 
	 	    	}
	 }
	 
	 
    /**
     * Only write permission is checked; read is requested alongside it in requestStoragePermissions.
     */
    public boolean hasWritePermission() {
     
		    int result = ContextCompat.checkSelfPermission(slang.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

		    if (result == PackageManager.PERMISSION_GRANTED) {
		        return true;
		    } else {
		        return false;
		    }
    }    
    
    
    /**
     * DecodeTask writes the outer activity's fields through these two static setters.
     */
    static  void setPreviewBitmap(slang slang, Bitmap bitmap) {
        slang.previewBitmap = bitmap;
    }

    static void setDecodeTask(slang slang, DecodeTask task) {
        slang.decodeTask = task;
    }

    /**
     * Decodes the full-size picture for a gallery position off the main thread and puts it into
     * the preview, replacing and recycling the previous bitmap.
     */
    class DecodeTask extends AsyncTask<Integer, Void, Bitmap> {
    	slang police ;
    	BitmapFactory.Options pines;

    	DecodeTask( slang slang) {
            this.police = slang;
            // Each task owns its Options, so cancelDecode stops only this task's decode.
            pines = new BitmapFactory.Options();
            pines.inDither = false;
            // Decodes at full 8-bit colour without dithering; the drawable turns dithering on
            // after display.
            pines.inPreferredConfig = Bitmap.Config.ARGB_8888;
            
        }

        void cancelDecode() {
            // requestCancelDecode sets the mCancel flag, and cancel(true) interrupts the worker;
            // onPostExecute checks both.
            pines.requestCancelDecode();
            super.cancel(true);
        }

        @Override protected Bitmap doInBackground(Integer... integers) {
            if (isCancelled()) {
                return null;
            }
            try {
                // integers[0] is the gallery position; an OutOfMemoryError becomes null, which
                // leaves the current preview in place.
                return BitmapFactory.decodeResource(this.police.getResources(), this.police.pictureIds.get(integers[0]), pines );
            } catch (OutOfMemoryError oom) {
            	return null;
            }
        }

        @Override protected void onPostExecute(Bitmap bitmap) {
            // A null result means the task was cancelled before decoding, memory ran out, or
            // decoding failed.
            if (bitmap == null) {  return; }
            // A bitmap that finished after cancellation is recycled rather than shown.
            if (isCancelled() || pines.mCancel) {
                bitmap.recycle();
                return; 
            }
            // The old preview is recycled before the field is replaced, so only one full-size
            // bitmap is kept.
            if (police.previewBitmap != null) {
                police.previewBitmap.recycle();
            }

            ImageView view = police.preview;
            view.setImageBitmap(bitmap); 
            slang.setPreviewBitmap(police, bitmap);
            Drawable drawable = view.getDrawable();
            
            // Filtering smooths the bitmap when the ImageView scales it.
            drawable.setFilterBitmap(true);  
            drawable.setDither(true);
            view.postInvalidate(); 
            // Clearing the reference stops onItemSelected and onDestroy from cancelling a finished
            // task.
            slang.setDecodeTask(police, null);
        }
    }

    private void setAsWallpaper( int position)
    {
        try
        {
        	
            // On success, the result is set and onWallpaperSet records the action; an IOException is only
            // logged.
            InputStream wallpaper = getResources().openRawResource(pictureIds.get(position));
            // Activity.setWallpaper streams the raw resource bytes straight to the system
            // wallpaper.
            setWallpaper(wallpaper);
            wallpaper.close();

            setResult(RESULT_OK);
            onWallpaperSet();
        }
        catch (IOException e)
        {   
            Log.e("cabling", e.getMessage());
        }
    }
    
           

    
    private void showPreloadedAd(){

	    // Same gate as the second block of applyConfig, with shouldShowAd and isAdReady also required before
	    // launchAd runs.
	    wisconsin = new Gson().fromJson(considered.getString("dated", gratuite), ravindra.class);
        if(wisconsin.sameer22 ==null) wisconsin.sameer22 ="";
			AdSettings qb =  new AdSettings(wisconsin.sameer22) ;		
		     if( AdManager.getTouristCount(this,backpack) < qb.maxCount && 
		    		 		  AdManager.getMeanCount(this,backpack)	 < qb.maxDailyCount	&& 
		    		 		  considered.getLong("rich", 0) < 1 && 
		    		 		  considered.getBoolean("cpan", false) &&
		    		 		  AdManager.shouldShowAd(this, backpack, qb.triggerCount,qb.interval, qb.maxAds) &&  
		    		 		  AdManager.isAdReady(this) 		) 
		      {  AdManager.launchAd(this, qb.waitMillis,backpack);  }    
        
    }
    
    
    /**
     * Turns each name in array a into a picture id and each name in array b into a thumbnail id,
     * using appeals as the resource type; a name that resolves to 0 is skipped.
     */
    private void collectResourceIds( Resources res, String resPackage, int a, int b ) {
        String[] pathArray = res.getStringArray(a);
        for (String path : pathArray) {

            int resId = res.getIdentifier(path, appeals, resPackage);
            if (resId != 0) {
                pictureIds.add(resId);
            }
        }
        String[] thumbArray = res.getStringArray(b);
        for (String thumb : thumbArray) {
            int resId = res.getIdentifier(thumb,appeals, resPackage);
            if (resId != 0) { thumbnailIds.add(resId); }
        }
    }

    private void loadResourceIds() {
            // 24 is only the starting capacity; the lists grow with the arrays.
            thumbnailIds = new ArrayList<Integer>(24);
            pictureIds = new ArrayList<Integer>(24);
            // R.array.malay supplies picture names and R.array.coli thumbnail names.
            collectResourceIds( getResources(), this.getApplication().getPackageName(), R.array.malay, R.array.coli );
     }
    
    
    
/**
 * Records a wallpaper change: "rugs" copies "vision", "indiana" (reset each launch) and
 * "chaaruhaas" (never reset here) each grow by one, then thesis opens.
 */
public void onWallpaperSet(){
        
        deco = considered.edit();
        deco.putString("rugs", considered.getString("vision", gratuite)); 
        deco.putLong("indiana", 1+ considered.getLong("indiana",0));
        deco.putLong("chaaruhaas", 1+ considered.getLong("chaaruhaas",0));
        deco.apply();
        considered = getSharedPreferences("forcing",MODE_PRIVATE);
        startActivity(new Intent(slang.this,thesis.class));
       
    }
    
    
   /**
    * The "rugs" value uses nirijhar, which savePicture sets, so savePicture must run first, as both
    * callers do.
    */
   public void onPictureSaved(){
        
        deco = considered.edit();
        // "rugs" gets the same tail as the path built in savePicture, with "citrus" in place of
        // the Downloads directory and spine.
        deco.putString("rugs", 		
        		considered.getString("citrus", gratuite)+ 
        		considered.getString("xerox", gratuite)+
        		 threats+nirijhar+production+irumporai );
        // "cooper" restarts at 0 each launch, while "ambarish" keeps growing across launches.
        deco.putLong("cooper", 1+ considered.getLong("cooper",0));
        deco.putLong("ambarish", 1+ considered.getLong("ambarish",0));
        deco.apply();
        considered = getSharedPreferences("forcing",MODE_PRIVATE);
        startActivity(new Intent(slang.this,thesis.class));
        
    }
   
   
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        
        case R.id.conducted:
        	
        	 // From Android 6.0, storage needs a runtime grant; earlier versions grant it at
        	 // install, so the save runs directly.
        	 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
             {
                  
                 if (hasWritePermission())
                 {  if (savePicture(gallery.getSelectedItemPosition())) onPictureSaved();
                 }
                 else
                 {
                	 // The save resumes in onRequestPermissionsResult once the grant arrives.
                	 pendingAction=1; 
                	 requestStoragePermissions();  
                 }
             }
             else 	{   if (savePicture(gallery.getSelectedItemPosition()))  onPictureSaved(); }     
        
        break;
        
        case R.id.struggling:
        	
        	
        	 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
             {
                  
                 if (hasWritePermission())
                 {  sharePicture(gallery.getSelectedItemPosition());  
                 }
                 else
                 {
                	 // Sharing resumes in onRequestPermissionsResult once the grant arrives.
                	 pendingAction=2; 
                	 requestStoragePermissions();  
                 }
             }
             else 	 sharePicture(gallery.getSelectedItemPosition());   
        
        	break;
            
        case R.id.yaduraj:
            // Setting the wallpaper needs no storage permission, so there is no check.
            setAsWallpaper(gallery.getSelectedItemPosition());
        	break;
        
        
     }
  }

  
  
/**
 * Decodes the raw picture, writes it as a PNG into a cache subfolder named by numeric, then offers
 * it through FileProvider with a one-time read grant for the receiving app.
 */
private void sharePicture(int position) {
	   InputStream raw = getResources().openRawResource(pictureIds.get(position));
	   Bitmap sourceBitmap = BitmapFactory.decodeStream( raw   );
	     try {
	    	 raw.close();
	    	 
	    	 
	    	 File cachePath = new File(this.getCacheDir(), numeric); 
	    	
	    	 cachePath.mkdirs(); // don't forget to make the directory
	          
	    	 // The file name is joined to the directory by plain concatenation, so it matches the
	    	 // file shared below only when spine is the path separator.
	    	 FileOutputStream stream = new FileOutputStream(cachePath + spine + counsel+ production+managerial);
	    	   
	    	 // PNG is lossless, so Bitmap.compress ignores the quality argument here.
	    	 sourceBitmap.compress(Bitmap.CompressFormat.PNG, spaghetti, stream);
	    	  
	    	 stream.close();
	     } catch (IOException e) {
	          e.printStackTrace();
	          // Nothing is shared when the file could not be written.
	          return;
	     }

	     File dir = new File(this.getCacheDir(),     numeric);
	     File file =   new File(dir, counsel + production + managerial);
	     
	     Uri uri;
	     // The authority must match the provider declared for this package; getUriForFile throws
	     // IllegalArgumentException for a file outside its configured paths.
	     uri = FileProvider.getUriForFile(slang.this, "com.PrineRex.waterdropmacro.macroimageandpictures", file);  
	     if(uri != null) {
		     Intent shareIntent = new Intent();
		     shareIntent.setAction(Intent.ACTION_SEND);
		     shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		     // FileProvider derives the MIME type from the file extension.
		     String type =  getContentResolver().getType(uri);
		     shareIntent.setDataAndType(uri, type);
		     shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
		     startActivity(Intent.createChooser(shareIntent, plain));
	     }
           
	   
	}




@Override
    protected  void onDestroy() 
    {
        // Ads are released before the activity is torn down, and an unfinished decode is cancelled
        // afterwards.
        AdManager.destroyAds(slang.this);       
        
        super.onDestroy();
        if (decodeTask != null && decodeTask.getStatus() != AsyncTask.Status.FINISHED) {
            decodeTask.cancel(true);
            decodeTask = null;
        }
    }
    
    
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // A new selection cancels the previous decode, so only the latest position can reach the
        // preview.
        if (decodeTask != null && decodeTask.getStatus() != AsyncTask.Status.FINISHED) {
            decodeTask.cancelDecode();
        }
        if (!statutory) {
            decodeTask = (DecodeTask) new DecodeTask(slang.this).execute(position);
        }
    }
    
    
    
    public void onNothingSelected(AdapterView parent) {
    }
    
    
    
    
    /**
     * Supplies the thumbnails and also paces ads, since each getView call counts toward showing
     * one.
     */
    private class ImageAdapter extends BaseAdapter {

    	slang police;
        private LayoutInflater inflater;
        
        
        ImageAdapter(slang police) {  this.police=police; inflater = police.getLayoutInflater(); }

        public int getCount() {
            // The count comes from the thumbnails, but DecodeTask and the buttons index pictureIds
            // with the same position.
            return police.thumbnailIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View view, ViewGroup parent) {
            

			 // columbus is the activity field, the same one police.columbus reads. With spelled
			 // 10, the first ad shows on the 16th call (16-5 > 10); after that, with sukesh 20,
			 // the next shows on the 21st call after the reset.
			 columbus++; 
             // Gson returns null for an empty "dated", and the null check then skips all pacing.
             wisconsin = new Gson().fromJson(considered.getString("dated", gratuite), ravindra.class);
			 if(wisconsin!=null) { 
				 if(fashion==0) { 
					 if( police.columbus-5 > wisconsin.spelled ){ 
						 police.showPreloadedAd();  
						 columbus=0; 
						 fashion++; 
					 }
				 }  else {
					 if( police.columbus > wisconsin.sukesh){ 
						 police.showPreloadedAd();  
						 columbus=0;
						 fashion++;  
					 }
				 } 
			 }
			 
			 
			 
			 
            ImageView imageView;
            // A recycled view is reused, and only a new one is inflated.
            if (view == null) {
                imageView = (ImageView) inflater.inflate(R.layout.yeah, parent, false);
            } else {
                imageView = (ImageView) view;
            }

            int thumbnailResource = police.thumbnailIds.get(position);
            imageView.setImageResource(thumbnailResource);
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                drawable.setDither(true);
            } else {
            	   Log.e("mandarin", String.format("warnings", thumbnailResource, position));
            	}
            return imageView;
            
        }
        
        
        
    }
 
    @Override
    protected void onResume() {
        super.onResume();
        
        considered = getSharedPreferences("forcing",MODE_PRIVATE);
        
        // Counts resumes since onCreate reset it to 0.
        blvd++;
        
        
        boolean sleep=true; 
        
        
        if(blvd>1) { if(blvd==2) { if(!considered.getString("north", gratuite).equals(criminal)){  }
        if(considered.getString("north", gratuite).equals(criminal)  ) { 
 	 	}
        }
        if(blvd>2)sleep=true;
        if(sleep) {
        	
              if(wisconsin.sameer22 ==null) wisconsin.sameer22 ="";
			  AdSettings qb =  new AdSettings(wisconsin.sameer22) ;		
			     // Same four conditions as the second block of applyConfig, checked on every
			     // resume.
			     if( AdManager.getTouristCount(this,backpack) < qb.maxCount && 
			    		 		  AdManager.getMeanCount(this,backpack)	 < qb.maxDailyCount	&& 
			    		 		  considered.getLong("rich", 0) < 1 && 
			    		 		  considered.getBoolean("cpan", false) 		) 
			      {	
			     	
			     	 if(	AdManager.isAdReady(this) ){  
			     	 	// When isAdReady holds, the reload happens only if trackedSiteAlt is not
			     	 	// already backpack.
			     	 	if(!AdManager.trackedSiteAlt.equals( backpack  )){
			     	    	AdManager.destroyAds(this);
			     	    	AdManager.setAdType(qb.actionType);
			     	    	
			     	    	AdManager.loadAd(qb.actionValue,this, backpack);  
			     	    }
			     	 } else   {
			     		AdManager.setAdType(qb.actionType);
			     		AdManager.loadAd(qb.actionValue,this, backpack);  
			     	 } 
			      }     
          
        }
        
        
        if(!sleep) 
        	finish();   
        }
        
        
    }
    
    
    
    
    @Override
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        		// pendingAction 1 resumes save-and-record, and pendingAction 2 resumes share.
        		if (grantResults.length > 0
            		&& grantResults[0] == PackageManager.PERMISSION_GRANTED ) { 
        				
        				// The position is read when the grant arrives, so a selection changed in
        				// between is the one saved or shared.
        				if(pendingAction==1) { if (savePicture(gallery.getSelectedItemPosition())) onPictureSaved();  }
                        if(pendingAction==2) { sharePicture(gallery.getSelectedItemPosition());  }
                        
    				}
        }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	  	 
    	// Every activity result goes to AdManager.
    	AdManager.handleActivityResult(requestCode,resultCode, data) ;
    	 
    }
    
    
    
    
	/** True once the picture is written under Downloads; a failed write is only logged. */
	private boolean savePicture(int position) {
	    // The decoded bitmap is not written; the copy below uses the raw resource bytes.
	    Bitmap sourceBitmap = BitmapFactory.decodeStream( getResources().openRawResource(pictureIds.get(position))   );
	    // Indexes R.array.malay directly by gallery position, which only lines up with pictureIds
	    // when no name was dropped in collectResourceIds.
	    nirijhar   = getResources().getStringArray(R.array.malay)[position];
	    // The file lands in Downloads, with the name pieces joined by plain concatenation starting
	    // from spine.
	    String exImagePath =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + spine + considered.getString("xerox", gratuite)+threats+nirijhar+production+irumporai;
     	File localImageFile = new File( exImagePath);
     	// Looks the resource up again by name and copies its bytes, so the saved file is identical
     	// to the bundled one.
     	InputStream in = getResources().openRawResource(    getResources().getIdentifier( 	nirijhar,  appeals, getPackageName() 	));

        try {
			copyToFile(in,localImageFile);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
        
       
	   	      
	}
    
	public  void copyToFile(InputStream source, File dest) throws IOException {
	    // Creates the missing parent directories; createNewFile simply returns false when the file
	    // already exists.
	    dest.getParentFile().mkdirs();
	    dest.createNewFile();
	   
	    // Opens without append, so saving the same picture again replaces the earlier copy.
	    FileOutputStream out = new FileOutputStream(dest); 
	    
	    // Copies in 1 KB chunks; read returns -1 at end of stream, which ends the loop.
	    byte[] buf = new byte[1024];
	    int len;
	    while ((len = source.read(buf)) > 0) {
	        out.write(buf, 0, len);
	    }
	    source.close();
	    out.close();
	    // The media scan entry is added only after both streams are closed and the file is
	    // complete.
	    addToMediaStore(dest);
	}
	
	
    private void addToMediaStore(File savedImage) {
     	    ContentValues values = new ContentValues();
     	    
     	    // The ContentValues keys come from loaded strings, so they must name real MediaStore
     	    // columns or the insert fails.
     	    values.put( threats+xenical, savedImage.getAbsolutePath() ); 
     	         
     	    values.put(difficult, counsel + "/*");
     	    // The timestamp is in milliseconds since the epoch.
     	    values.put(berger, System.currentTimeMillis());
     	    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
    }

	/**
	 * Returns true when the directory already exists or mkdirs creates it, and false only when
	 * creation fails.
	 */
	public static boolean ensureDirectory( String path )  {
	    File imgFile = new File( path );
	    if( !imgFile.exists() )    {
	        if( !imgFile.mkdirs() )     {
	        	Log.e("viral :: ", "balakumara");
	        	return false;
	        }
	    }
	    return true;
	}
	
	
	  public boolean isPlayServicesAvailable( Context context ) {
	        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
	        // Any status but SUCCESS, such as one asking for an update, counts as unavailable.
	        if( status == ConnectionResult.SUCCESS ) {
	            return true;
	        } else {
	             return false;
	        }
	    }

	  
	  
	  // Reads the bundled encoded config and stores its key/value pairs in the preferences.
	  private String loadBundledSettings() {
	        BufferedReader reader = null;
	        try {
	            InputStream inputStream = getResources().openRawResource(R.raw.wireless);
	            reader = new BufferedReader( new InputStreamReader(inputStream));
	            // The buffer is sized from available() on the raw stream before one read fills it.
	            char[] buf = new char[inputStream.available()];
	            reader.read(buf);
	            reader.close();
	            
	            // The key is the hex string thor produces from two fixed strings; raghav then XORs
	            // the file's hex text with it.
	            String decrypted = raghav(new String(buf),thor("com.PrineRex.waterdropmacro.macroimageandpicturesgoogle","serutcipdnaegamiorcam.orcampordretaw.repapllaWorcaM.moc"));
	            SharedPreferences.Editor sharedPrefEditor = considered.edit();
	            // Each line is split on double quotes, and tokens 1 and 3 become key and value; a
	            // line like "a":"b" splits into four tokens and stores a=b, while shorter lines
	            // are skipped.
	            for (String line : decrypted.split("\n")) {
	            	String[] lineTokens = line.split("\"");
	            	 
	                if(lineTokens.length > 3)  {
	                	 sharedPrefEditor.putString(lineTokens[1],lineTokens[3]);
	                }
	                		
	            }
	            sharedPrefEditor.apply();
	            considered = getSharedPreferences("forcing",MODE_PRIVATE);
	            
	        } catch (IOException e) {
	              Log.e("ContentValues", e.getMessage() );
	        } finally {
				if (reader != null) {
		              try { reader.close(); }
		              catch (IOException e) {
		                     Log.e("ContentValues", e.getMessage() );
		              }
		        }
	        }
	        return "";
	    } 
	  
	 
	  
	  

		
		private void setUpViews() {
			columbus=0;
		    setContentView(R.layout.saved);
		    // loadResourceIds must run before the adapter is set, since getCount reads thumbnailIds.
		    loadResourceIds();
		    setContentView(R.layout.saved);
		    gallery = (Gallery) findViewById(R.id.enforced); 
		    gallery.setAdapter(new ImageAdapter(this));
		    gallery.setOnItemSelectedListener(this);
		    // Selection callbacks, and with them decodes, wait until a fling settles.
		    gallery.setCallbackDuringFling(false);
		    
		    
		    View w = findViewById(R.id.yaduraj);
		    w.setOnClickListener(this);
		    
		    View ww = findViewById(R.id.conducted);
		    ww.setOnClickListener(this);
		    
		    View www = findViewById(R.id.struggling);
		    www.setOnClickListener(this);
		    
		    
		    preview = (ImageView) findViewById(R.id.shutdown);
		   }
		
		
		
	/**
	 * Reads the input as hex, two digits per character, and XORs each byte with the key character
	 * at the same index, doubling the key until it covers half the input length. For example, "41"
	 * with key char 'A' (0x41) gives char 0. Odd length or non-hex input throws.
	 */
	private static String raghav(String encrypted, String key){
		   StringBuilder sb = new StringBuilder();
		   
		   while(key.length() < encrypted.length()/2) {
		      key += key;
		   }
		    
		   for (int i = 0; i < encrypted.length(); i+=2){
		      int value = Integer.parseInt(encrypted.substring(i, i+2), 16);
		      sb.append(Character.toString((char)(value ^ key.charAt(i/2))));
		   }
		    
		   return sb.toString();
		}
	  
	  
	  /**
	   * XORs each character with the key character at the same index and writes the result as two
	   * hex digits, padding a single digit with 0. For example, 'a' (0x61) with 'c' (0x63) gives
	   * "02".
	   */
	  private static String thor(String msg, String key){
		     String rist = "";
		     while(key.length() < msg.length()) {
		        key += key;
		     }

		     for(int i = 0; i < msg.length(); i++){
		        String hexColor = Integer.toHexString( Integer.valueOf(msg.charAt(i)) ^ Integer.valueOf(key.charAt(i)));
		        if(hexColor.length() < 2) {
		           hexColor = "0" + hexColor;
		        }
		        if(i == 0)
		           rist = hexColor;
		        else
		           rist += hexColor;
		     }

		     return rist;
		  } 

private boolean isNetworkConnected() {
	ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	  NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
	  // Counts as connected only when an active network exists and reports itself connected.
	  boolean isConnected = activeNetwork != null &&  activeNetwork.isConnected();
	
	return isConnected;	
	
}
        
	          
}
