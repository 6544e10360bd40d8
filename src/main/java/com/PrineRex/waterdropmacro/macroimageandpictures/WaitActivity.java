/*
 * Full-screen waiting screen started by AdManager.launchAd or AdManager.showAdNow. It shows the
 * "jaabir" message in white 20sp text, centered, for the "burn" number of milliseconds. It then
 * returns RESULT_OK so AdManager.handleActivityResult shows the preloaded ad. The result intent
 * carries one extra whose name is read from the "pathways" preference.
 */
package com.PrineRex.waterdropmacro.macroimageandpictures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WaitActivity extends Activity {

    long millis;
    SharedPreferences sharedPreferences;
    String resultKey;
    String displayMessage;
    CountDownTimer timer;

    Bundle bundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bundle = getIntent().getExtras();
        if (bundle == null) {
            millis = 0;
            displayMessage = "";
        } else {
            // A missing "burn" extra reads as 0 through getLong's default, which means no
            // countdown starts.
            millis = bundle.getLong("burn");
            displayMessage = bundle.getString("jaabir");
        }

        sharedPreferences = getSharedPreferences("forcing", Context.MODE_PRIVATE);
        // If "pathways" is unset, the result extra is stored under the empty name.
        resultKey = sharedPreferences.getString("pathways", "");

        // Runs on every creation, including recreation after a rotation, so "north" holds the
        // "tyler" value again whenever this screen is built.
        sharedPreferences.edit().putString("north", sharedPreferences.getString("tyler", "")).apply();

        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout layout = new RelativeLayout(this);
        TextView view = new TextView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams.MATCH_PARENT), (RelativeLayout.LayoutParams.MATCH_PARENT));
        layout.setLayoutParams(layoutParams);
        view.setText(displayMessage);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        view.setTextColor(0xffffffff);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams.WRAP_CONTENT), (RelativeLayout.LayoutParams.WRAP_CONTENT));
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layout.addView(view, layoutParams1);
        setContentView(layout);
        // waiting for a predefined time
        if (millis > 0)
            timer = new CountDownTimer(millis, millis) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    // notifying the result and finishing the activity
                    Intent resultIntent = new Intent();                             //we are creating an intent but we are not plan to open an activity
                    resultIntent.putExtra(resultKey, "");
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                }
            }.start();
    }

    /**
     * Cancelling stops onFinish from calling setResult and finish after the activity has been
     * destroyed.
     */
    protected void onDestroy() {
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();
    }

}
