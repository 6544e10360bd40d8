/*
 * Activity that reads many strings and counters from the private "forcing" preferences and parses
 * the JSON under "dated" into ravindra. It builds AdSettings from the sameer31 and sameer32
 * entries to decide whether to ask AdManager to load ads. ActionListener, ProceedListener and
 * CloseListener handle the three buttons. The "north" preference is shared state: onCreate,
 * ActionListener, onResume and onDestroy write it, and onResume compares it with stored states to
 * choose between reloading an ad and finishing. The "rich" and "filesystem" counters are raised in
 * preferences and mirrored in fields, so later checks in the same instance see the new values.
 */
package com.PrineRex.waterdropmacro.macroimageandpictures;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class thesis extends Activity {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String firstState;
    String secondState;
    String casperValue;
    Button primaryButton;
    Button secondaryButton;
    String sushrutValue;
    String returnState;
    String handledValue;
    String canvasValue;
    String emptyString;
    String primarySource;
    String secondarySource;
    String accountSource;
    String carefullyValue;
    String playUriPrefix;
    String webUrlPrefix;
    long wallpaperCount;
    long saveCount;
    long totalWallpaperCount;
    long totalSaveCount;
    long filesystemCount;
    long handheldCount;
    long richClicks;
    String appPackage;
    private InterstitialAd interstitialAd;
    String lastState;
    String sinisterValue;
    String senmalValue;
    String tajdarValue;
    String storePrefix;
    String paintersValue;
    /**
     * Counts onResume calls for this instance. onCreate sets it to 0 so that the first resume,
     * which follows creation, is skipped.
     */
    long resumeCount;
    String strippedValue;
    ravindra remoteConfig;

    /**
     * Flags added to the store intent in ActionListener. They are parsed from "under", and the
     * "broken" value is used when "under" is absent.
     */
    int intentFlags;
    String productionValue;

    String underDefault;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;
        remoteConfig = new ravindra();

        // Every value comes from the "forcing" store. An absent key yields the empty or zero
        // default passed here.
        prefs = getSharedPreferences("forcing", Context.MODE_PRIVATE);
        lastState = prefs.getString("dispersed", "");
        primarySource = prefs.getString("mailer", "");
        secondarySource = prefs.getString("refunds", "");
        firstState = prefs.getString("tyler", "");
        secondState = prefs.getString("distances", "");
        returnState = prefs.getString("hast", "");

        accountSource= prefs.getString("account","");

        handledValue = prefs.getString("handled","");
        carefullyValue  = prefs.getString("carefully","");
        appPackage = prefs.getString("valet","");

        emptyString = "";
        casperValue=prefs.getString("casper","");
        sushrutValue =prefs.getString("sushrut","");
        canvasValue =prefs.getString("canvas","");
        tajdarValue =prefs.getString("tajdar","");
        senmalValue =prefs.getString("senmal","");
        productionValue =prefs.getString("contracts","");
        paintersValue =prefs.getString("painters","");
        playUriPrefix = prefs.getString("ilavarasan","");
        webUrlPrefix= prefs.getString("boxer","");
        storePrefix= prefs.getString("sandananda","");
        sinisterValue= prefs.getString("sinister","");
        underDefault=prefs.getString("broken","");
        strippedValue =prefs.getString("stripped","");
        intentFlags=Integer.parseInt(prefs.getString("under",underDefault));
        // Records lastState as the current "north" before any button can overwrite it. onResume
        // later compares "north" against this and other stored states.
        SharedPreferences.Editor stateEditor = getSharedPreferences("forcing", Context.MODE_PRIVATE).edit();
        stateEditor.putString("north", lastState);
        stateEditor.apply();

        String file2String = prefs.getString("dated", emptyString);
        // The config is parsed here once. The conditionTwo branch below parses it again into the
        // same variable.
        ravindra config = new Gson().fromJson(file2String, ravindra.class);
        wallpaperCount = prefs.getLong("indiana", 0);
        saveCount = prefs.getLong("cooper", 0);
        totalWallpaperCount = prefs.getLong("chaaruhaas", 0);
        totalSaveCount = prefs.getLong("ambarish", 0);
        handheldCount = prefs.getLong("handheld", 0);
        richClicks = prefs.getLong("rich", 0);
        filesystemCount = prefs.getLong("filesystem", 0);


        setContentView(R.layout.bacterial);
        primaryButton = (Button) findViewById(R.id.samsung);
        primaryButton.setText(prefs.getString("completion", ""));
        secondaryButton = (Button) findViewById(R.id.playoffs);
        secondaryButton.setText(prefs.getString("saurabh", ""));
        // ActionListener reads "dated" in its constructor, so it keeps the config as it is at this
        // moment.
        primaryButton.setOnClickListener(new ActionListener(this));
        secondaryButton.setOnClickListener(new ProceedListener(this));
        Button closeButton = (Button) findViewById(R.id.hummer);
        RatingBar ratingBar = (RatingBar) findViewById(R.id.paandu);
        ratingBar.setVisibility(View.GONE);

        closeButton.setOnClickListener(new CloseListener(this));

        // primary source is driven by the third config entry
        if(config.sameer31 == null)
            config.sameer31 = "";

        AdSettings settings = null;
        // AdManager.init runs before any of the AdManager count, check or load calls below.
        AdManager.init(this);

        // Set to 1 only when the primary gate passes. It then rules out conditionTwo and triggers
        // loadAdTimed further down.
        int impressionFlag = 0;
        settings = new AdSettings(config.sameer31);

        // All five checks must hold. shouldShowAd is last, so it is only called when the cheaper checks
        // pass. A stored "rich" count of 1 or more, or "cpan" false, blocks it.
        if ((AdManager.getTouristCount(this, primarySource) < settings.maxCount) &&
                (AdManager.getMeanCount(this, primarySource) < settings.maxDailyCount) &&
                (prefs.getLong("rich", 0) < 1) && prefs.getBoolean("cpan", false) &&
                AdManager.shouldShowAd(this, primarySource, settings.triggerCount, settings.interval, settings.maxAds)) {


            impressionFlag = 1;
        }

        // Holds only when the account-source count is 0, no primary ad was chosen, no rating click
        // is stored and fewer than 5 centered layouts have been counted. It picks the text shown
        // and whether the rating bar appears.
        boolean conditionTwo = (AdManager.getTouristCount(this, accountSource) == 0 && impressionFlag == 0 &&
                richClicks < 1 && filesystemCount < 5);

        if(!conditionTwo){
            ((TextView) findViewById(R.id.narayan)).setText(prefs.getString("sexe", ""));
        }
        else{
            ((TextView) findViewById(R.id.narayan)).setText(prefs.getString("vallabh", ""));
            ratingBar.setVisibility(View.VISIBLE);
            config = new Gson().fromJson(prefs.getString("dated", emptyString), ravindra.class);

            if (config.sameer32 == null)
                config.sameer32 = "";

            // This branch runs only with impressionFlag at 0. So whenever loadAdTimed is called
            // below, settings still comes from sameer31.
            settings = new AdSettings(config.sameer32);

            // show only the centered primary button
            if ((!prefs.getBoolean("cpan", false) || (AdManager.getTouristCount(this, accountSource) == 0))
                    && (((wallpaperCount + saveCount) > config.announced) && config.lesbos.equals(strippedValue) )
                    || ((totalWallpaperCount + totalSaveCount > 15) && ((wallpaperCount + saveCount) > 1))) {
                // && binds tighter than ||, so the second clause works on its own. For example,
                // totals 10 + 6 = 16 > 15 with wallpapers 1 + saves 1 = 2 > 1 hides the
                // button even when "cpan" is true.
                Button buttonPnB = (Button) findViewById(R.id.playoffs);
                buttonPnB.setVisibility(View.GONE);

                // The primary button drops its right alignment and is centered in the parent,
                // because the secondary button is now gone.
                Button buttonAbcd = (Button) findViewById(R.id.samsung);
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) buttonAbcd.getLayoutParams();
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                buttonAbcd.setLayoutParams(relativeParams);

                // The stored "filesystem" count and the field both go up by one. Once the count
                // reaches 5, conditionTwo and the first branch of ActionListener stop passing.
                editor = prefs.edit();
                editor.putLong("filesystem", prefs.getLong("filesystem", 0) + 1);
                editor.apply();
                prefs = getSharedPreferences("forcing", Context.MODE_PRIVATE);
                filesystemCount++;
            }
        }
        ((TextView) findViewById(R.id.varieties)).setText(prefs.getString("animal", ""));
        ((TextView) findViewById(R.id.orient)).setText(prefs.getString("rugs", ""));


        // Uses the sameer31 settings: its action type, value and waitMillis, keyed by
        // primarySource.
        if (impressionFlag != 0) {
            AdManager.setAdType(settings.actionType);
            AdManager.loadAdTimed(settings.actionValue, this, settings.waitMillis,primarySource);
        }

        // secondary source is driven by the fourth config entry
        if (config.sameer32 == null)
            config.sameer32 = "";

        // Unlike the primary check, this one has no shouldShowAd timing call.
        settings = new AdSettings(config.sameer32);
        if ((AdManager.getTouristCount(this, secondarySource) < settings.maxCount) && (AdManager.getMeanCount(this, secondarySource) < settings.maxDailyCount) && (prefs.getLong("rich", 0) < 1) && prefs.getBoolean("cpan", false)) {
            // This load is keyed by secondarySource, the same key that ProceedListener and
            // onResume check later.
            AdManager.setAdType(settings.actionType);
            AdManager.loadAd(settings.actionValue, this,secondarySource);
        }
    }


    /**
     * Ends the activity. onDestroy then resets "north".
     */
    class CloseListener implements View.OnClickListener {
        final thesis activity;

        CloseListener(thesis activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }

    /**
     * Rereads the config on every click. If any check on the fourth entry fails, or isAdReady
     * returns false, the screen just closes.
     */
    class ProceedListener implements View.OnClickListener {
        final thesis activity;

        ProceedListener(thesis activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            AdSettings settings = null;
            String file2String = prefs.getString("dated", emptyString);
            ravindra config = new Gson().fromJson(file2String, ravindra.class);
            if (config.sameer32 == null)
                config.sameer32 = "";
            settings = new AdSettings(config.sameer32);
            if ((AdManager.getTouristCount(activity, secondarySource) < settings.maxCount) && (AdManager.getMeanCount(activity,secondarySource) < settings.maxDailyCount) && (prefs.getLong("rich", 0) < 1) && prefs.getBoolean("cpan", false) &&
                    AdManager.shouldShowAd(activity, secondarySource, settings.triggerCount, settings.interval, settings.maxAds)) {
                // A ready ad is launched with waitMillis, and the activity is left open. Otherwise
                // it closes, as when the gate fails.
                if (AdManager.isAdReady(activity)) {
                    AdManager.launchAd(activity, settings.waitMillis,secondarySource);
                } else {
                        activity.finish();
                }
            } else {
                activity.finish();
            }
        }
    }
    /**
     * Handles the primary button. When the account and click checks pass, it opens this app's own
     * listing through pervasive and records a "rich" click. Otherwise it opens a store URI or the
     * viable screen, depending on config.cache.
     */
    class ActionListener implements View.OnClickListener {
        final thesis activity;
        ravindra config;

        ActionListener(thesis activity) {
            this.activity = activity;

            String file2String = prefs.getString("dated", emptyString);
            config = new Gson().fromJson(file2String, ravindra.class);
        }
        @Override
        public void onClick(View view) {

            // This is the conditionTwo test without the impressionFlag part. Because richClicks is
            // raised in place, a second click in this instance takes the else branch.
            if (AdManager.getTouristCount(activity, accountSource) == 0 && richClicks < 1 && filesystemCount < 5) {
                try {
                    pervasive(activity, activity.getPackageName());
                    editor = activity.prefs.edit();
                    editor.putLong("rich", activity.prefs.getLong("rich", 0) + 1);
                    editor.apply();
                    prefs = getSharedPreferences("forcing", Context.MODE_PRIVATE);
                    richClicks++;

                } catch (android.content.ActivityNotFoundException e) {
                    activity.finish();
                }
            }
            else{
                // && binds tighter than ||, so matching carefullyValue alone is enough. Matching
                // handledValue also needs an even wallpaper+save sum: 3+5=8 passes, 3+4=7 does not.
                if(((wallpaperCount + saveCount)%2)==0 && config.cache.toLowerCase().equals(handledValue) ||  config.cache.toLowerCase().equals(carefullyValue)) {
                    // The URI is storePrefix followed by the "cinemas" preference value, and
                    // intentFlags are added to it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse
                            (storePrefix + prefs.getString("cinemas", "")));
                    intent.addFlags(intentFlags);
                    try {
                        // "north" is set to returnState before the store is opened, so onResume
                        // compares against that value when the user comes back.
                        SharedPreferences.Editor editor = getSharedPreferences("forcing", Context.MODE_PRIVATE).edit();
                        editor.putString("north", returnState);
                        editor.apply();
                        activity.startActivity(intent);
                    } catch (android.content.ActivityNotFoundException e) {
                        activity.finish();
                    }
                }
                else{
                    // When neither cache match applies, the viable activity opens on top of this
                    // one.
                    activity.startActivity(new Intent(activity, viable.class));
                }
            }

        }
    }

    /**
     * Restores "north" to the value recorded in onCreate, so the value written by ActionListener
     * does not outlive this screen.
     */
    @Override
    protected void onDestroy() {
        SharedPreferences.Editor editor = getSharedPreferences("forcing", Context.MODE_PRIVATE).edit();
        editor.putString("north", lastState);
        editor.apply();
        super.onDestroy();
    }

    /**
     * The first call is skipped. Later calls read "north": firstState or lastState lead to
     * processing, and secondState does only when AdManager.currentSite equals primarySource. Any
     * other value finishes the activity. In both cases "north" is reset to lastState.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        if (resumeCount > 1) {

            AdSettings settings = null;
            boolean doFurtherProcessing = false;
            if (resumeCount > 1) {
                if ((getSharedPreferences("forcing", Context.MODE_PRIVATE).getString("north", "")
                        .equals(firstState))) {
                    doFurtherProcessing = true;
                } else if ((getSharedPreferences("forcing", Context.MODE_PRIVATE).getString("north", "")
                        .equals(secondState))) {
                    if (AdManager.currentSite.equals(primarySource)) {
                        doFurtherProcessing = true;
                    } else if (AdManager.currentSite.equals(secondarySource)) {
                        doFurtherProcessing = false;
                    } else {
                        doFurtherProcessing = false;
                    }
                } else if ((getSharedPreferences("forcing", Context.MODE_PRIVATE).getString("north", "")
                        .equals(lastState))) {
                    doFurtherProcessing = true;
                } else {
                    doFurtherProcessing = false;
                }
            }
            if (doFurtherProcessing) {
                // The config is reread on each qualifying resume, so changes to "dated" since
                // onCreate are picked up.
                String file2String = prefs.getString("dated", emptyString);
                ravindra config = new Gson().fromJson(file2String, ravindra.class);

                if (config.sameer32 == null)
                    config.sameer32 = "";

                settings = new AdSettings(config.sameer32);
                if ((AdManager.getTouristCount(this, secondarySource) < settings.maxCount) && (AdManager.getMeanCount(this, secondarySource) < settings.maxDailyCount) && (prefs.getLong("rich", 0) < 1) && prefs.getBoolean("cpan", false)) {
                    if (AdManager.isAdReady(this)) {
                        // When isAdReady is true, the step is skipped if trackedSiteAlt already equals
                        // secondarySource.
                        if(!AdManager.trackedSiteAlt.equals(secondarySource)){
                            // destroyAds runs before setAdType and loadAd, whereas the not-ready
                            // branch loads without destroying first.
                            AdManager.destroyAds(this);

                            AdManager.setAdType(settings.actionType);
                            AdManager.loadAd(settings.actionValue, this,secondarySource);
                        }
                    }
                    else {
                        AdManager.setAdType(settings.actionType);
                        AdManager.loadAd(settings.actionValue, this,secondarySource);
                    }

                }
            }

            // Both branches write lastState to "north". Only the false branch also finishes.
            if (doFurtherProcessing == false) {
                SharedPreferences.Editor editor = getSharedPreferences("forcing", Context.MODE_PRIVATE).edit();
                editor.putString("north", lastState);
                editor.apply();
                finish();
            } else {
                SharedPreferences.Editor editor = getSharedPreferences("forcing", Context.MODE_PRIVATE).edit();
                editor.putString("north", lastState);
                editor.apply();
            }
        }
    }

    /**
     * Passes requestCode, resultCode and data unchanged to AdManager.handleActivityResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdManager.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds playUriPrefix + packageName and looks for a resolving activity whose package equals
     * appPackage. The first match is started and the loop stops. With no match it opens
     * webUrlPrefix + packageName instead. Either startActivity call can throw
     * ActivityNotFoundException, which ActionListener catches.
     */
    public void pervasive(Context context, String packageName) {

        boolean isAvailable = false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(playUriPrefix + packageName));
        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);

        for (ResolveInfo resolveInfo : list) {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals(appPackage)) {

                ActivityInfo activity = resolveInfo.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                // NEW_TASK lets the start work from any Context. RESET_TASK_IF_NEEDED and
                // CLEAR_TOP bring an existing task for that component forward instead of stacking
                // a copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Setting the component makes the intent explicit, so only that activity handles
                // it.
                intent.setComponent(name);
                context.startActivity(intent);
                isAvailable = true;
                break;
            }
        }
        if (!isAvailable) {
            //try to open in browser
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrlPrefix + packageName)));
        }

    }

}
