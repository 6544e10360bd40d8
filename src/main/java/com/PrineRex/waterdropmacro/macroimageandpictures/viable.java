/*
 * Activity that shows a header and eight image entries. The texts and target package names all
 * come from the "forcing" preferences, and tapping an image calls pervasive with that entry's
 * package. onCreate sets "north" to the "dundee" value, then builds AdSettings from the config's
 * sameer41 entry and may ask AdManager to load a timed ad for tileSource. The options menu offers
 * a share action whose text is webUrlPrefix plus this app's package.
 */
package com.PrineRex.waterdropmacro.macroimageandpictures;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class viable extends Activity {

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    String emptyString;
    String playUriPrefix;
    String webUrlPrefix;
    String storePrefix;
    String sinisterValue;
    String appPackage;
    /**
     * Source key passed to every AdManager call in this class, read from "mold".
     */
    String tileSource;
    String threatsValue;
    /**
     * Type set on the share intent, read from "latvian".
     */
    String mimeType;
    String homeState;

    /**
     * Closes the screen. It is public with a single View parameter, the shape an android:onClick
     * layout handler needs.
     */
    public void exits(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gwen);

        // The servlet button only closes the screen.
        Button button = (Button) findViewById(R.id.servlet);
        button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                finish();
            }
        });


        prefs = getSharedPreferences("forcing", Context.MODE_PRIVATE);
        emptyString = "";
        homeState = prefs.getString("dundee", emptyString);
        tileSource = prefs.getString("mold", emptyString);
        playUriPrefix = prefs.getString("ilavarasan", emptyString);
        webUrlPrefix = prefs.getString("boxer", emptyString);
        storePrefix = prefs.getString("sandananda", emptyString);
        sinisterValue = prefs.getString("sinister", emptyString);
        appPackage= prefs.getString("valet", emptyString);
        mimeType = prefs.getString("latvian", emptyString);
        threatsValue = prefs.getString("nachiketa", emptyString);

        // Writes homeState to "north". thesis.onResume reads this key when the user returns there.
        SharedPreferences.Editor editor = getSharedPreferences("forcing", Context.MODE_PRIVATE).edit();
        editor.putString("north", homeState);
        editor.apply();
        ((TextView) findViewById(R.id.scream)).setText(prefs.getString("issuance", emptyString));
        ((TextView) findViewById(R.id.containing)).setText(prefs.getString("convex", emptyString));
        ((ImageView) findViewById(R.id.tele)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package name is read when the image is clicked, so a preference changed
                // while the screen is open takes effect.
                pervasive(viable.this, prefs.getString("bonds", emptyString));
            }
        });
        ((TextView) findViewById(R.id.postcard)).setText(prefs.getString("apache", emptyString));

        ((TextView) findViewById(R.id.vidyadhar)).setText(prefs.getString("jewels", emptyString));
        ((ImageView) findViewById(R.id.ming)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pervasive(viable.this, prefs.getString("alamgir", emptyString));
            }
        });
        ((TextView) findViewById(R.id.neer)).setText(prefs.getString("apache", emptyString));

        ((TextView) findViewById(R.id.tries)).setText(prefs.getString("alternate", emptyString));
        ((ImageView) findViewById(R.id.columnist)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pervasive(viable.this, prefs.getString("utils", emptyString));
            }
        });
        ((TextView) findViewById(R.id.sexcam)).setText(prefs.getString("apache", emptyString));
        ((TextView) findViewById(R.id.centre)).setText(prefs.getString("photoshop", emptyString));

        ((ImageView) findViewById(R.id.bracket)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pervasive(viable.this, prefs.getString("ticket", emptyString));
            }
        });
        ((TextView) findViewById(R.id.scotland)).setText(prefs.getString("apache", emptyString));
        ((TextView) findViewById(R.id.incentives)).setText(prefs.getString("darling", emptyString));

        ((ImageView) findViewById(R.id.retire)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pervasive(viable.this,prefs.getString("skating", emptyString));
            }
        });
        ((TextView) findViewById(R.id.recognise)).setText(prefs.getString("apache", emptyString));
        ((TextView) findViewById(R.id.planetary)).setText(prefs.getString("shape", emptyString));

        ((ImageView) findViewById(R.id.panama)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pervasive(viable.this,prefs.getString("remain", emptyString));
            }
        });
        ((TextView) findViewById(R.id.turn)).setText(prefs.getString("apache", emptyString));
        ((TextView) findViewById(R.id.overcoming)).setText(prefs.getString("bits", emptyString));

        ((ImageView) findViewById(R.id.dine)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pervasive(viable.this,prefs.getString("grind", emptyString));
            }
        });
        ((TextView) findViewById(R.id.superstar)).setText(prefs.getString("apache", emptyString));

        ((TextView) findViewById(R.id.neighbor)).setText(prefs.getString("horn", emptyString));
        ((ImageView) findViewById(R.id.taco)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pervasive(viable.this,prefs.getString("engines", emptyString));
            }
        });
        ((TextView) findViewById(R.id.masks)).setText(prefs.getString("apache", emptyString));

        ((RelativeLayout) findViewById(R.id.mainLL)).setBackgroundColor(Color.rgb(0,0,0));
        // Gson fills a fresh ravindra from "dated", as thesis does.
        String file2String = prefs.getString("dated", emptyString);
        ravindra config = new Gson().fromJson(file2String, ravindra.class);

        // this screen is driven by the fifth config entry
        if(config.sameer41 == null)
            config.sameer41 = "";

        // AdManager.init runs before the count, check and load calls below.
        AdManager.init(this);
        AdSettings settings = new AdSettings(config.sameer41);

        // Same gate as the primary check in thesis, keyed by tileSource. shouldShowAd is called only
        // when the other four checks pass.
        if ((AdManager.getTouristCount(this, tileSource) < settings.maxCount) && (AdManager.getMeanCount(this, tileSource) < settings.maxDailyCount) && (prefs.getLong("rich", 0) < 1) && prefs.getBoolean("cpan", false) &&
                AdManager.shouldShowAd(this, tileSource, settings.triggerCount, settings.interval, settings.maxAds)) {
            // Sets the ad type from the sameer41 line before loading, matching the order used in
            // thesis.
            AdManager.setAdType(settings.actionType);
            AdManager.loadAdTimed(settings.actionValue, this,settings.waitMillis,tileSource);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.claiming, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Handles only the share item. Other items fall through to the default handling.
        if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The shared text is webUrlPrefix plus this app's own package name, not one of the
            // listed targets.
            sendIntent.putExtra(Intent.EXTRA_TEXT, webUrlPrefix + getPackageName());
            sendIntent.setType(mimeType);
            startActivity(sendIntent);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Only calls super, so pausing this screen changes no preferences.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Only calls super. Unlike thesis, returning here runs no "north" or ad logic.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Same routine as thesis.pervasive, using this activity's prefixes and appPackage. The click
     * listeners here call it without a try, so an ActivityNotFoundException leaves the click
     * handler.
     */
    public void pervasive(Context context, String packageName) {

        boolean isAvailable = false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(playUriPrefix + packageName));
        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);

        for (ResolveInfo resolveInfo : list) {
            // Only an activity from appPackage is accepted. Other apps that resolve the URI are
            // skipped.
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals(appPackage)) {

                ActivityInfo activity = resolveInfo.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);
                context.startActivity(intent);
                isAvailable = true;
                break;
            }
        }
        // Reached when no resolving activity belongs to appPackage, including when the query list
        // is empty.
        if (!isAvailable) {
            //try to open in browser
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrlPrefix + packageName)));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to AdManager.handleActivityResult, as thesis does.
        AdManager.handleActivityResult(requestCode, resultCode, data);
    }
}
