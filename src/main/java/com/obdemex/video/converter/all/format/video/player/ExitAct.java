/*
 * Exit screen reached from the home screen's back button, offering leave, return-home and rate
 * actions plus a horizontal row of promoted apps. When online, LoadAdsTask reads a JSON list from
 * under a base path returned by PackageStatusReceiver.decryptDes and shuffles it. It then fills
 * three static lists on m_2 with icon, name and package strings, and its onPostExecute hands the
 * recycler a new AppPromoAdapter. All setup sits in one try block, so a failure partway leaves the
 * later views without listeners.
 */
package com.obdemex.video.converter.all.format.video.player;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.m_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jsonload.JsonAssetLoader;

import promo.AppPromoAdapter;

import com.obdemex.video.converter.all.format.video.player.vidreverse.PackageStatusReceiver;

import guy4444.smartrate.SmartRate;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class ExitAct extends Activity {
    /**
     * Base path from PackageStatusReceiver.decryptDes; LoadAdsTask appends "ads/adsfile.json" to
     * it directly, with no separator added.
     */
    public String appDataDir;
    public RecyclerView appsRecycler;
    public LinearLayout exitButton, closeButton;
    public ImageView rateUsButton;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.exit_act);
        try {
            this.appDataDir = PackageStatusReceiver.decryptDes("" + GlobalClass.encryptedData);
            this.appsRecycler = (RecyclerView) findViewById(R.id.recyclerview123);
            getApplicationContext();
            this.appsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // This call replaces the vertical manager set just above, so the list scrolls
            // horizontally.
            this.appsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            this.exitButton = (LinearLayout) findViewById(R.id.linExitAp);
            this.closeButton = (LinearLayout) findViewById(R.id.linCLoseAPp123);
            this.rateUsButton = (ImageView) findViewById(R.id.imgRateUs123);
            if (GlobalClass.isNetworkAvailable(getApplicationContext())) {
                // Promoted apps load only when online; otherwise the recycler gets no adapter.
                new ExitAct.LoadAdsTask().execute(new String[0]);
            }
            this.exitButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ExitAct.this.finish();
                }
            });
            // Starts the home screen again and finishes this one.
            this.closeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent goToHomeSc = new Intent(ExitAct.this, Act_Slash.class);
                    goToHomeSc.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    goToHomeSc.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ExitAct.this.startActivity(goToHomeSc);
                    ExitAct.this.finish();
                }
            });
            this.rateUsButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        // Shows a rating prompt, and any exception from it is swallowed.
                        SmartRate.Rate(ExitAct.this, "Rate Us", "Give rating so that we can evaluate our app.", "Continue", "Close", "Your rating submitted to us successfully.", Color.parseColor("#f11965"), 5);
                    } catch (Exception unused) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    public class LoadAdsTask extends AsyncTask<String, String, String> {
        /**
         * Kept after the load; entries from index 2 on are in shuffled order.
         */
        public JSONArray appsArray = null;

        public void onPreExecute() {
        }

        public String doInBackground(String... params) {
            try {
                JSONObject json = JsonAssetLoader.loadJson(ExitAct.this.appDataDir + "ads/adsfile.json");
                // The three lists are replaced before the JSON is checked, so a missing file
                // leaves them empty rather than stale.
                m_2.primaryList = new ArrayList();
                m_2.secondaryList = new ArrayList();
                m_2.tertiaryList = new ArrayList();
                if (json != null) {
                    this.appsArray = json.getJSONArray("Applications");
                    Random random = new Random();
                    int index = this.appsArray.length();

                    // Shuffle all entries except the first two
                    while(--index >= 2) {
                        // swapIndex falls in [2, index]; with five entries, index 4 swaps with 2
                        // to 4, index 3 with 2 to 3, and index 2 only with itself, after which the
                        // loop stops.
                        int swapIndex = random.nextInt(index + 1 - 2) + 2;
                        Object temp = this.appsArray.get(swapIndex);
                        this.appsArray.put(swapIndex, this.appsArray.get(index));
                        this.appsArray.put(index, temp);
                    }

                    // The same position in all three lists describes one app; a JSONException from
                    // a missing key stops the loop and keeps the entries already added.
                    for(int position = 0; position < this.appsArray.length(); ++position) {
                        JSONObject entry = this.appsArray.getJSONObject(position);
                        m_2.primaryList.add(entry.getString("Icon1"));
                        m_2.secondaryList.add(entry.getString("Name1"));
                        m_2.tertiaryList.add(entry.getString("PkgName1"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Returns null, and onPostExecute ignores its argument.
            return null;
        }

        public void onPostExecute(String file_url) {
            // Runs on the UI thread after the background load has finished.
            AppPromoAdapter adapter = new AppPromoAdapter(ExitAct.this);
            ExitAct.this.appsRecycler.setAdapter(adapter);
        }
    }
}
