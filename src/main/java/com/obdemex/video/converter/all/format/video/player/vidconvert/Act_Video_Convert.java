/*
 * Lets the user pick an output format for a video named in the launching Intent, previews that
 * video in a VideoView and converts it with FFmpeg into the app's movies folder. onCreate sets up
 * the preview, the eight-entry format spinner (MP4 preselected) and, when a network is available,
 * the ad loads. The next button or the menu item calls ConvertVideo, which builds the command and
 * reacts through RxFFmpeg callbacks. While the loader overlay is visible, back is refused. The
 * wake lock is paired across onResume and onPause, and the keep-screen-on flag is held from
 * onCreate until onDestroy.
 */
package com.obdemex.video.converter.all.format.video.player.vidconvert;

import app.util.ThreadPreconditions;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import adclient.AdRequestBuilder;
import adclient.AdRequestWrapper;
import adclient.NativeAdOptionsWrapper;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.obdemex.video.converter.all.format.video.player.GlobalClass;
import com.obdemex.video.converter.all.format.video.player.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.ax;
import com.google.android.gms.internal.ads.o30;
import com.google.android.gms.internal.ads.xm;
import com.google.android.gms.internal.ads.zw;

import base.BaseActivity;

import nativead.NativeAd;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.joiner.FileUtils;

import util.SpeedSpinnerAdapter;
import converter.InterstitialLoadCallback;
import ui.crop.NoOpAdListener;
import converter.VideoCompletionListener;
import converter.VideoErrorListener;
import converter.VideoPreparedListener;
import converter.VideoTouchListener;

import ads.AdListener;
import ads.AdLoader;
import ads.LoadAdError;
import ads.VideoController;
import ads.VideoOptions;

import admanager.AdManagerAdRequest;
import admanager.AdManagerInterstitialAd;

@SuppressLint({"NewApi"})
public class Act_Video_Convert extends BaseActivity implements OnClickListener {
  public Menu optionsMenu;
  public RelativeLayout RelLay_progress_view;
  // Display names in spinner order; ConvertVideo maps the selected name back to an extension, so a
  // new entry needs a matching branch there or it falls back to ".mp4".
  public ArrayList<String> VideoFormatList;
  public String videoPath;
  public NativeAd admobNativeAd = null;
  // Full output path (outputBase plus extension), set by ConvertVideo before FFmpeg starts and
  // read again by the onFinish callback.
  public String convertedVideo;
  public PowerManager.WakeLock cpuWakeLock;
  public Bundle extras;
  public ImageButton imgBtn_back;
  public ImageButton imgBtn_next;
  public LottieAnimationView lottieAnimationView;
  public Button playBtn;
  // False whenever the preview has been paused by this screen; every pause path here resets it
  // together with showing playBtn.
  public Boolean playPause = Boolean.valueOf(false);
  public final ProgressHandler progressHandler = new ProgressHandler();
  // Absolute output path without an extension: the movies folder plus "VideoConvert_" and the
  // timestamp.
  public String outputBase;
  public Spinner spinner_vidconvert;
  public AdManagerInterstitialAd interstitialAd;
  public TextView toolbar_title;
  public String sourcePath;
  public VideoView videoView;

  public Act_Video_Convert() {
    new Handler();
  }

  // Shows a looping loader, builds a timestamped output path and runs FFmpeg asynchronously.
  // onFinish registers the new file with the media store and shows a dialog that closes the
  // screen; onError hides the loader and tells the user.
  public final void ConvertVideo()
  {
    this.RelLay_progress_view.setVisibility(View.VISIBLE);
    this.lottieAnimationView.setAnimation(R.raw.loading_video);
    this.lottieAnimationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    this.lottieAnimationView.setVisibility(View.VISIBLE);
    this.lottieAnimationView.playAnimation();
    // A repeat count of -1 makes the Lottie loader loop until the run ends.
    this.lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);


    sourcePath =  videoPath;
    // The pattern gives year, three-letter English month, day, hour, minute and second joined by
    // underscores, so runs in different seconds get different names, and Locale.ENGLISH keeps the
    // month letters ASCII whatever the device language.
    String mydate = new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date());
    outputBase = new File(FileUtils.appMoviesPath, "VideoConvert_" + mydate).getAbsolutePath();


    // getSelectedItem returns null only when the spinner has no selection; with the preselected
    // adapter from onCreate this branch normally runs.
    String temp = (String) spinner_vidconvert.getSelectedItem();
    if (temp != null) {
      String VideoConvertPath;
      // Matching ignores case, so "mkv" and "MKV" both give ".mkv", and any text not listed falls
      // back to ".mp4".
      if (temp.equalsIgnoreCase("AVI")) {
        VideoConvertPath = ".avi";
      } else if (temp.equalsIgnoreCase("FLV")) {
        VideoConvertPath = ".flv";
      } else if (temp.equalsIgnoreCase("MP4")) {
        VideoConvertPath = ".mp4";
      } else if (temp.equalsIgnoreCase("M4V")) {
        VideoConvertPath = ".m4v";
      } else if (temp.equalsIgnoreCase("MKV")) {
        VideoConvertPath = ".mkv";
      } else if (temp.equalsIgnoreCase("MOV")) {
        VideoConvertPath = ".mov";
      } else if (temp.equalsIgnoreCase("MP3")) {
        VideoConvertPath = ".mp3";
      } else if (temp.equalsIgnoreCase("AAC")) {
        VideoConvertPath = ".aac";
      } else {
        VideoConvertPath = ".mp4";
      }

      Log.e("Format", "Final Video===" + outputBase + VideoConvertPath);
      convertedVideo = outputBase + VideoConvertPath;
      // Arguments are passed one by one so that paths containing spaces stay intact
      String[] commands = {"ffmpeg", "-y", "-i", sourcePath, "-c:a", "copy", convertedVideo};

        // Audio-only targets drop the video with "-vn" and encode at 192000 bit/s (192 kbit/s).
        // The extension picks the muxer, so the .mp3 file gets MP3 data and the .aac file AAC.
        if (VideoConvertPath.equals(".mp3") || VideoConvertPath.equals(".aac")) {
            commands = new String[]{"ffmpeg", "-y", "-i", sourcePath, "-ab", "192000", "-vn", convertedVideo};

        }

      System.gc();
        // The command runs off the calling thread; only onFinish and onError act, while onCancel
        // and onProgress are left empty, so the loader gives no percentage.
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                // The overlay stays visible after success, so back remains refused and the dialog
                // button below is the only way to leave.
                FileUtils.clearTempFiles(Act_Video_Convert.this);
                FileUtils.clearMergeFiles(Act_Video_Convert.this);
                // Both the MediaScanner helper and the scan broadcast below tell the media store
                // about the new file so galleries can list it.
                new MediaScanner(getApplicationContext(), new File(convertedVideo));

                Intent refreshintent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                refreshintent.setData(Uri.fromFile(new File(convertedVideo)));
                sendBroadcast(refreshintent);

                // Not cancellable by back or outside touches, so the user must press the button,
                // which dismisses the dialog and finishes the activity.
                final Dialog dialog = new Dialog(Act_Video_Convert.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.frag_loading2);
                lottieAnimationView.pauseAnimation();

                Button btn_exit = (Button) dialog.findViewById(R.id.pre3);
                btn_exit.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.show();

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String message) {
                // Hiding the overlay lets onBackPressed close the screen again, and the user can
                // retry with another format.
                RelLay_progress_view.setVisibility(View.GONE);
                lottieAnimationView.pauseAnimation();
                Toast.makeText(getApplicationContext(), R.string.speed_failed, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onProgress(int progress, long progressTime) {

            }
        });
      System.gc();
    } else {
      // Reached only when the spinner has no selected item; nothing is started.
      Toast.makeText(getApplicationContext(), "please select Speed", Toast.LENGTH_LONG).show();
    }
  }


    // Requests one native ad and, once it arrives, fills the ad layout and places it in
    // fl_adplaceholder; failures only produce a toast.
    public final void loadNativeAd() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.ads_native));

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(ax unifiedNativeAd) {
                // If this callback occurs after the activity is destroyed, you must call
                // destroy and return or you may get a memory leak.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    unifiedNativeAd.destroy();
                    return;
                }
                // Only one native ad is held at a time: the previous one is destroyed before the
                // field is replaced, and onDestroy frees the last one.
                if (admobNativeAd != null) {
                    admobNativeAd.destroy();
                }
                admobNativeAd = unifiedNativeAd;

                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder);
                // Each registered child view is looked up from the inflated layout so the ad view
                // can bind the ad's assets and clicks to them.
                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_275, null);

                adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.c());
                adView.getMediaView().setMediaContent(unifiedNativeAd.h());

                // Optional text slots are set INVISIBLE when empty, so they keep their space and
                // the layout does not shift.
                if (unifiedNativeAd.b() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(unifiedNativeAd.b());
                }

                if (unifiedNativeAd.g() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.g());
                }

                zw icon = unifiedNativeAd.c;
                // Unlike the text slots, a missing icon uses GONE, which collapses its space.
                if (icon == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(icon.b);
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                if (unifiedNativeAd.i() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(unifiedNativeAd.i());
                }

                if (unifiedNativeAd.k() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(unifiedNativeAd.k());
                }

                if (unifiedNativeAd.j() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.j().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (unifiedNativeAd.f() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.f());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // Called after all asset views are filled, so the ad view registers the finished
                // layout.
                adView.setNativeAd(unifiedNativeAd);

                VideoController videoController = unifiedNativeAd.h().getVideoController();
                if (videoController.hasVideoContent()) {
                    videoController.setVideoLifecycleCallbacks(new NoOpAdListener());
                }

                // Clearing first keeps a single ad view in the placeholder if another ad loads
                // later.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);


            }
        });



        // Video ads in the native layout start muted.
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.startMuted = true;
        VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);
        // A RemoteException when setting the options is caught, so the request below is still
        // sent.
        try {
            builder.client.setNativeAdOptions(new xm(4, false, -1, false, 1, new NativeAdOptionsWrapper(videoOptions), false, 0, 0, false));
        } catch (RemoteException e) {
            o30.h("Failed to specify native ad options", e);
        }

        builder.withAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Shows the failure's domain, code and message in one short toast.
                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                adError.domain, adError.code, adError.message);
                Toast.makeText(Act_Video_Convert.this, "Failed to load native ad: " + error, Toast.LENGTH_SHORT).show();

            }
        });

        // The loader must be built after the callbacks and options are set, because build uses the
        // configured builder.
        AdLoader adLoader = builder.build();
        AdRequestBuilder requestBuilder = new AdRequestBuilder();
        requestBuilder.testDevices.add("YOUR_TEST_DEVICE_ID");

        adLoader.loadAd(new AdRequestWrapper(requestBuilder));
    }

  @Override
  public final void onBackPressed() {
    // While the conversion overlay is visible, back only shows a warning and leaves the screen
    // open.
    if (this.RelLay_progress_view.getVisibility() == View.VISIBLE) {
      runOnUiThread(new Runnable() {
        public void run() {
          Toast.makeText(Act_Video_Convert.this.getApplicationContext(), "Please do not press back/pause/resume or home button. The video will be created in a moment!", Toast.LENGTH_LONG).show();
        }
      });
      return;
    }

    if (videoView.isPlaying()) {
      videoView.pause();
      this.playPause = Boolean.valueOf(false);
      playBtn.setVisibility(View.VISIBLE);
    }
    // Pausing first stops the preview before the activity closes.
    super.onBackPressed();
    finish();
  }

  @Override
  @SuppressLint({"InvalidWakeLockTag"})
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_convert);

    // Cleared again in onDestroy.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    try {
      if (GlobalClass.isNetworkAvailable(getApplicationContext())) {
        com.google.android.gms.ads.MobileAds.initialize(this, new EmptyInitListener());
          loadNativeAd();
        AdManagerInterstitialAd.load(
                Act_Video_Convert.this,
                getResources().getString(R.string.ads_interstial),
                new AdManagerAdRequest(new AdManagerAdRequest.Builder()),
                new InterstitialLoadCallback(Act_Video_Convert.this));
      }

    }catch (Exception e){
    }


    // The lock is created once here; onResume acquires it and onPause releases it.
    cpuWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");

    // The launching Intent must carry extras, with the source file path under "VideoPath";
    // "VideoName" is read but not kept.
    extras = getIntent().getExtras();
    extras.getString("VideoName");
    videoPath = extras.getString("VideoPath");
    videoView = (VideoView) findViewById(R.id.videoView_convert);
    playBtn = (Button) findViewById(R.id.btn_play_convert);
    spinner_vidconvert = (Spinner) findViewById(R.id.spinner_convert);

    // Order matters: setSelection(2) below depends on MP4 being the third entry.
    VideoFormatList = new ArrayList<>();
    VideoFormatList.add("AVI");
    VideoFormatList.add("FLV");
    VideoFormatList.add("MP4");
    VideoFormatList.add("M4V");
    VideoFormatList.add("MKV");
    VideoFormatList.add("MOV");
    VideoFormatList.add("MP3");
    VideoFormatList.add("AAC");


    ArrayAdapter<String> adapter = new SpeedSpinnerAdapter(this, this, VideoFormatList);
    adapter.setDropDownViewResource(R.layout.convert_format_spinner_items);
    spinner_vidconvert.setAdapter(adapter);
    // Index 2 selects "MP4", so ConvertVideo gets ".mp4" unless the user changes it.
    spinner_vidconvert.setSelection(2);

    videoView.requestFocus();
    videoView.setVideoPath(videoPath);
    // Starts the preview at 100 ms.
    videoView.seekTo(100);

    //=========================== Video Play Controller =============================================//

    videoView.setOnErrorListener(new VideoErrorListener(this));
    videoView.setOnCompletionListener(new VideoCompletionListener(this));

    videoView.setOnTouchListener(new VideoTouchListener(this));
    videoView.setOnPreparedListener(new VideoPreparedListener(this));

    imgBtn_back = (ImageButton) findViewById(R.id.ivBtnBack);
    imgBtn_next = (ImageButton) findViewById(R.id.ivBtnNext);

    toolbar_title = (TextView) findViewById(R.id.toolbar_title);
    toolbar_title.setText(getResources().getString(R.string.slowportionvideo));
    toolbar_title.setTextColor(Color.WHITE);

    imgBtn_back.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        onBackPressed();
      }
    });

    // Pauses the preview first so playback does not compete with the conversion.
    imgBtn_next.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        if (videoView.isPlaying()) {
          videoView.pause();
          playPause = Boolean.valueOf(false);
          playBtn.setVisibility(View.VISIBLE);
        }
        ConvertVideo();
      }
    });

    // The overlay views are looked up last; ConvertVideo uses them, and it can only run after a
    // click, so onCreate has finished by then.
    lottieAnimationView = (LottieAnimationView) findViewById(R.id.download_loader_view);
    RelLay_progress_view = (RelativeLayout) findViewById(R.id.lin_progressview);

    this.RelLay_progress_view.setVisibility(View.GONE);
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_convert, menu);
    this.optionsMenu = menu;
    return true;
  }

  @Override
  public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
    return super.onCreateView(parent, name, context, attrs);
  }

  @Override
  public final void onDestroy() {
    try {
      if (admobNativeAd != null) {
        admobNativeAd.destroy();
      }
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    } catch (Exception e) {
    }

    super.onDestroy();
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // Same steps as the next button, plus removing the menu item, so the menu cannot start the
    // conversion a second time.
    if (item.getItemId() == R.id.action_next) {
      if (videoView.isPlaying()) {
        videoView.pause();
        playPause = Boolean.valueOf(false);
        playBtn.setVisibility(View.VISIBLE);
      }
      optionsMenu.removeItem(R.id.action_next);
      ConvertVideo();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onPause() {
    // Releases the lock acquired in onResume; since each pause follows a resume, the two calls
    // stay balanced.
    this.cpuWakeLock.release();
    super.onPause();
  }

  @Override
  public final void onResume() {
    // Keeps the screen dimmed-on while the activity is in the foreground.
    this.cpuWakeLock.acquire();
    ThreadPreconditions.enabled = false;
    super.onResume();
  }

  @Override
  public final View onCreateView(String name, Context context, AttributeSet attrs) {
    return super.onCreateView(name, context, attrs);
  }

  @Override
  public void onClick(View v) {
    int i = v.getId();
  }

  // Polls the preview every 50 ms while it plays; the scheduled flag keeps at most one message
  // pending.
  public final class ProgressHandler
          extends Handler {
    public final Runnable progressTask = new Runnable() {
      public void run() {
        // Only sends message 0 when none is queued, so repeated posts of the task do not stack
        // messages.
        if (!Act_Video_Convert.ProgressHandler.this.scheduled) {
          Act_Video_Convert.ProgressHandler.this.scheduled = true;
          Act_Video_Convert.ProgressHandler.this.sendEmptyMessage(0);
        }
      }
    };

    public boolean scheduled = false;

    @Override
    public void handleMessage(Message message) {
      // The flag is cleared before rescheduling so the next run of progressTask can send again.
      this.scheduled = false;
      if (videoView.isPlaying()) {
        postDelayed(this.progressTask, 50L);
        return;
      }
      if (videoView.isPlaying()) {
        videoView.pause();
        playPause = Boolean.valueOf(false);
        playBtn.setVisibility(View.VISIBLE);
      }
    }
  }

  // Scans one file: the constructor connects, the connected callback starts the scan and the
  // completion callback disconnects.
  public static final class MediaScanner
          implements MediaScannerConnection.MediaScannerConnectionClient {
    public final MediaScannerConnection connection;
    public final String path;

    public MediaScanner(Context context, File file) {
      this.path = file.getAbsolutePath();
      this.connection = new MediaScannerConnection(context, this);
      this.connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
      // A null MIME type lets the scanner infer the type from the file extension.
      this.connection.scanFile(this.path, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
      // Disconnecting after the single scan ends this helper's connection; no further scans are
      // made.
      this.connection.disconnect();
    }
  }
}
