/*
 * Splash screen that lets the user into Act_Slash only once media permissions are granted and,
 * when online, prepares and shows an interstitial ad. onCreate starts ad loading if the network
 * check passes, plays a looping Lottie animation and a spinner, and after 3 seconds swaps the
 * spinner for a start button. Tapping start runs checkAndRequestPermissions; once everything is
 * granted, LaunchRunnable opens Act_Slash after a 2-second progress dialog when online, or the
 * next screen opens at once when offline. Denials come back through onRequestPermissionsResult,
 * which offers a shortcut to the app's settings. A local receiver that ignores its broadcasts is
 * registered in onResume and removed in onPause.
 */
package com.obdemex.video.converter.all.format.video.player;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ads.InterstitialLoadCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import e4.o_2;

import java.util.ArrayList;
import java.util.List;

public class HomeScreen extends Activity {

    /**
     * LaunchRunnable shows this only when it is non-null, so a failed or unfinished load simply
     * skips the ad.
     */
    public InterstitialAd interstitialAd;

    public final HomeScreen.NoOpReceiver receiver = new HomeScreen.NoOpReceiver();



    /**
     * Full-screen dialog shown after a denial: permission6 only dismisses it, while permission7
     * opens this app's system settings page so the user can grant access there. Touches outside
     * the dialog do not close it.
     */
    public final void showPermissionDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_permission);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        Button permission6 = (Button) dialog.findViewById(R.id.permission6);
        Button permission7 = (Button) dialog.findViewById(R.id.permission7);
        permission6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        permission7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(i);
                Toast.makeText(getApplicationContext(), "Please Give Permission First !!!", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    /**
     * Returns true only when every permission needed on the running release is already held;
     * otherwise it requests just the missing ones with request code 123 and returns false, so the
     * caller must wait for onRequestPermissionsResult. Below API 23, permissions are granted at
     * install time, so it returns true straight away.
     */
    @SuppressLint("NewApi")
    public final boolean checkAndRequestPermissions() {
        // API 33 split storage access into per-media permissions; images, video and audio are all
        // required here, so a denied audio permission alone also blocks entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int readImages = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
            int readVideos = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO);
            int readAudio = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO);

            List<String> listPermissionsNeeded = new ArrayList<>();
            if (readImages != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
            if (readVideos != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_VIDEO);
            }
            if (readAudio != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_AUDIO);
            }
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[0]), 123);
                return false;
            }
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readExtPerm = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writeExtPerm = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            List<String> listPermissionsNeeded = new ArrayList<>();
            if (readExtPerm != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (writeExtPerm != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[0]), 123);
                return false;
            }
            return true;
        }
        return true;
    }



    @Override
    @SuppressLint("NewApi")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);

        // Ad setup is wrapped so that any exception from it leaves the splash working; when
        // offline, no ad load is started at all.
        try {
            if (GlobalClass.isNetworkAvailable(getApplicationContext())) {

                MobileAds.initialize(this, new AdsLoadedCallback());
                AdRequest.Builder builder = new AdRequest.Builder();

                AdRequest adRequest = builder.build();
                InterstitialAd.load(this, getResources().getString(R.string.ads_interstial), adRequest,
                        new InterstitialLoadCallback(this));

            }
        } catch (Exception e) {
        }
        this.loaderView = this.findViewById(R.id.download_loader_view);
        this.loaderView.setAnimation(R.raw.splash_loader);

        this.loaderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.loaderView.setVisibility(View.VISIBLE);
        this.loaderView.playAnimation();
        this.loaderView.setRepeatCount(LottieDrawable.INFINITE);
        this.spinnerView = this.findViewById(R.id.spinKitView1);
        this.startText = this.findViewById(R.id.img_app_start);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                try {

                    // Runs 3000 ms after onCreate on the main thread's Looper: it hides the
                    // spinner and reveals the start text, which is the only way into the app.
                    spinnerView.setVisibility(View.GONE);
                    startText.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                }
            }
        }, 3000L);
        final Sprite spinner = new o_2();
        spinner.setColor(Color.BLACK);
        spinnerView.setIndeterminateDrawable(spinner);
        // These lines run before the delayed task, so the screen starts with the spinner visible
        // and the start text hidden, and no tap can happen before the 3-second mark.
        this.spinnerView.setVisibility(View.VISIBLE);
        this.startText.setVisibility(View.GONE);
        // The listener is given this activity because, as a static nested class, it has no
        // implicit reference to it.
        this.startText.setOnClickListener(new StartClickListener(this));
    }


    public static final class StartClickListener implements View.OnClickListener {
        private final HomeScreen screen;

        public StartClickListener(HomeScreen screen) {
            this.screen = screen;
        }

        @SuppressLint("NewApi")
        @Override
        public void onClick(View v) {
            HomeScreen homeScreen = screen;
            try {
                // When permissions are missing, this tap only triggers the system request; the
                // user must tap start again after granting, because onRequestPermissionsResult
                // does not go on to the next screen.
                if (homeScreen.checkAndRequestPermissions()) {


                    if (GlobalClass.isNetworkAvailable(homeScreen)) {
                        int TIME_OUT = 2000;
                        // An indeterminate dialog that cannot be cancelled covers the 2000 ms wait
                        // before LaunchRunnable runs.
                        final ProgressDialog dialog = ProgressDialog.show(homeScreen, "", "Showing ads...", true);
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        //Dismiss the Dialog
                        new Handler().postDelayed(new LaunchRunnable(this, dialog), TIME_OUT);
                    } else {
                        // Offline path: goes straight to Act_Slash with no dialog and no ad.
                        Intent intent = new Intent(homeScreen, Act_Slash.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        homeScreen.startActivity(intent);
                        homeScreen.finish();
                    }
                }
            } catch (Exception e) {
                // Any exception from the permission or launch steps is rethrown unchecked, so it
                // ends the app on the main thread instead of being hidden.
                throw new RuntimeException(e);
            }
        }
    }

    // Opens the next screen, then shows the interstitial ad if one has loaded
    public static final class LaunchRunnable implements Runnable {
        private final StartClickListener listener;
        private final ProgressDialog dialog;

        public LaunchRunnable(StartClickListener listener, ProgressDialog dialog) {
            this.listener = listener;
            this.dialog = dialog;
        }

        @Override
        public final void run() {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }

            Intent intent = new Intent(listener.screen, Act_Slash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The next screen starts and this one finishes before the ad is shown, with this
            // activity passed as the ad's host.
            listener.screen.startActivity(intent);
            listener.screen.finish();
            if (listener.screen.interstitialAd != null) {
                listener.screen.interstitialAd.show(listener.screen);
            }
        }
    }

    /**
     * Receives ACTION_UPDATE_DATA local broadcasts while the screen is resumed and does nothing
     * with them.
     */
    public static final class NoOpReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
        }
    }

    @Override
    public final void onPause() {
        // Pairs with the registration in onResume, so the receiver is attached only while the
        // screen is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(HomeScreen.this.receiver);
        super.onPause();
    }

    @Override
    @SuppressLint("NewApi")
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int readImages = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
            int readVideos = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO);
            int readAudio = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO);
            if (readImages != PackageManager.PERMISSION_GRANTED
                    || readVideos != PackageManager.PERMISSION_GRANTED
                    || readAudio != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readExtPerm = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writeExtPerm = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (readExtPerm != PackageManager.PERMISSION_GRANTED
                    || writeExtPerm != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog();
            }
        }
    }

    public TextView startText;

    public LottieAnimationView loaderView;

    public SpinKitView spinnerView;

    @Override
    public final void onResume() {
        // Registered again on every resume; LocalBroadcastManager only delivers broadcasts sent
        // inside this app's process.
        LocalBroadcastManager.getInstance(HomeScreen.this).registerReceiver(receiver, new IntentFilter("ACTION_UPDATE_DATA"));
        super.onResume();
    }

    /**
     * Callback for MobileAds.initialize that does nothing, so the ad load in onCreate does not
     * wait for initialization to finish.
     */
    public static final class AdsLoadedCallback implements OnInitializationCompleteListener {
        @Override
        public final void onInitializationComplete() {
        }
    }
}
