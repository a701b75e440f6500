/*
 * onCreate reads the device's songs from the MediaStore into songList, then starts a thread that
 * fetches online URLs into the static OnlineSongs.urls. Each list feeds one adapter, whose row
 * taps go to SongItemClickListener and SongDownloadClickListener. A download runs in DownloadTask,
 * which shows a spinner on its row through playingPosition and then plays the saved file. playSong
 * and stopPlayback keep a single MediaPlayer, which onPause always releases.
 */
package com.obdemex.video.converter.all.format.video.player.vidjoin.Animation;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdemex.video.converter.all.format.video.player.R;

import app.joiner.FileUtils;
import app.joiner.VideoRecord;
import data.OnlineSongs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Song picker: the device's songs from the MediaStore and the online songs of OnlineSongs.urls.
 * A tap plays the song; "Use this song" hands the picked song's path back to Act_Change_Song as
 * the "SongPath" extra.
 */
public class Act_Song extends AppCompatActivity {
    /**
     * Filled once in onCreate, sorted by title; LocalSongAdapter positions index straight into it.
     */
    public final ArrayList<VideoRecord> songList = new ArrayList<>();
    public VideoRecord selectedSong;
    /**
     * The song that playSong plays and that the button hands back.
     */
    public String selectedSongPath;
    /**
     * Without this flag set, the button finishes with no result.
     */
    public boolean songChanged;
    /** Online row whose song is being fetched, shown with a spinner; -1 for none. */
    public int playingPosition = -1;
    public MediaPlayer player;
    public LocalSongAdapter localAdapter;
    public OnlineSongAdapter onlineAdapter;

    /** Plays selectedSongPath from the start; a song the player cannot open stays silent. */
    public static void playSong(Act_Song activity) {
        // Stopping first means two songs never overlap; prepare() reads the file synchronously on
        // the calling thread.
        activity.stopPlayback();
        try {
            activity.player = new MediaPlayer();
            activity.player.setDataSource(activity.selectedSongPath);
            activity.player.prepare();
            activity.player.start();
        } catch (Exception e) {
        }
    }

    public final void stopPlayback() {
        if (player != null) {
            player.release();
            // Clearing the field makes a second call do nothing.
            player = null;
        }
    }

    public final void setPlayingPosition(int position) {
        playingPosition = position;
        // The whole list is redrawn because both the old and the new spinner rows change.
        onlineAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_song);

        // The cursor's columns follow the projection order: 0 is the path, 1 the title and 2 the
        // duration in milliseconds.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION},
                null, null, MediaStore.Audio.Media.TITLE);
        // A null cursor leaves the local list empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                VideoRecord song = new VideoRecord();
                song.path = cursor.getString(0);
                song.name = cursor.getString(1);
                // The duration in milliseconds is kept in endTime; the adapter formats it as
                // minutes and seconds.
                song.endTime = cursor.getLong(2);
                songList.add(song);
            }
            cursor.close();
        }

        RecyclerView localList = findViewById(R.id.rvLocalSongs);
        localList.setLayoutManager(new LinearLayoutManager(this));
        localAdapter = new LocalSongAdapter(this);
        localList.setAdapter(localAdapter);
        RecyclerView onlineList = findViewById(R.id.rvOnlineSongs);
        onlineList.setLayoutManager(new LinearLayoutManager(this));
        onlineAdapter = new OnlineSongAdapter(this);
        onlineList.setAdapter(onlineAdapter);

        // The online list is read off the main thread, then shown
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The network read runs off the main thread, which Android does not allow for
                // network access.
                final ArrayList<String> urls = OnlineSongs.fetch();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is swapped on the UI thread right before the notify, so the
                        // adapter never sees it change between counting and binding.
                        OnlineSongs.urls = urls;
                        onlineAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();

        findViewById(R.id.btnUseSong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (songChanged && selectedSongPath != null) {
                    setResult(RESULT_OK, new Intent().putExtra("SongPath", selectedSongPath));
                }
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        // Playback stops whenever the picker leaves the front, including on finish.
        stopPlayback();
        super.onPause();
    }

    /**
     * Downloads a song into the app's folder under its file name, then plays it.
     */
    public final class DownloadTask extends AsyncTask<String, Integer, String> {
        @Override
        public String doInBackground(String... urls) {
            // publishProgress shows the spinner on this URL's row through onProgressUpdate on the
            // UI thread; a URL missing from the list gives -1, so no row shows it.
            publishProgress(OnlineSongs.urls.indexOf(urls[0]));
            // The file name is the raw text after the URL's last slash, not decoded, while the row
            // title is decoded.
            File file = new File(FileUtils.getExternalDir(Act_Song.this), urls[0].substring(urls[0].lastIndexOf('/') + 1));
            try (InputStream in = new URL(urls[0]).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int len;
                // read returns -1 at the end of the stream, which stops the loop.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } catch (IOException e) {
                // A part-written file would pass for a downloaded one on the next tap
                file.delete();
                return null;
            }
            return file.getAbsolutePath();
        }

        @Override
        public void onProgressUpdate(Integer... position) {
            setPlayingPosition(position[0]);
        }

        @Override
        public void onPostExecute(String path) {
            // The spinner is cleared on both success and failure.
            setPlayingPosition(-1);
            if (path == null) {
                Toast.makeText(Act_Song.this, R.string.song_download_failed, Toast.LENGTH_LONG).show();
                return;
            }
            // The downloaded file becomes the selection, so the button can return it like a local
            // song.
            selectedSongPath = path;
            playSong(Act_Song.this);
        }
    }

    public static final class SongHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView duration;
        public final View progress;

        public SongHolder(View v) {
            super(v);
            title = v.findViewById(R.id.txtSongTitle);
            duration = v.findViewById(R.id.txtSongDuration);
            progress = v.findViewById(R.id.songProgress);
        }
    }

    public static final class LocalSongAdapter extends RecyclerView.Adapter<SongHolder> {
        public final Act_Song outer;
        public final SparseBooleanArray selectedItems = new SparseBooleanArray();
        public int selectedPosition = -1;

        public LocalSongAdapter(Act_Song outer) {
            this.outer = outer;
        }

        @Override
        public int getItemCount() {
            return outer.songList.size();
        }

        @Override
        public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SongHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.song_item, parent, false));
        }

        @Override
        public void onBindViewHolder(SongHolder holder, int position) {
            VideoRecord song = outer.songList.get(position);
            holder.title.setText(song.name);
            // Example: 215000 ms gives 215000/60000 = 3 and 215 % 60 = 35, shown as 3:35.
            holder.duration.setText(String.format(Locale.ENGLISH, "%d:%02d", song.endTime / 60000, song.endTime / 1000 % 60));
            // Rows are highlighted by position from selectedItems, which the shown code only
            // reads.
            holder.itemView.setBackgroundColor(selectedItems.get(position) ? 0x552196F3 : 0);
            holder.itemView.setOnClickListener(new SongItemClickListener(this, position));
        }
    }

    public static final class OnlineSongAdapter extends RecyclerView.Adapter<SongHolder> {
        public final Act_Song outer;
        public final SparseBooleanArray selectedItems = new SparseBooleanArray();

        public OnlineSongAdapter(Act_Song outer) {
            this.outer = outer;
        }

        @Override
        public int getItemCount() {
            // The count is read from the static list each time, so online rows appear once the
            // fetch thread has swapped the list and notified.
            return OnlineSongs.urls.size();
        }

        @Override
        public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SongHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.song_item, parent, false));
        }

        @Override
        public void onBindViewHolder(SongHolder holder, int position) {
            String url = OnlineSongs.urls.get(position);
            // Uri.decode turns escapes such as %20 back into characters for the title.
            holder.title.setText(Uri.decode(url.substring(url.lastIndexOf('/') + 1)));
            // Only the row whose download is running shows the spinner.
            holder.progress.setVisibility(position == outer.playingPosition ? View.VISIBLE : View.GONE);
            holder.itemView.setBackgroundColor(selectedItems.get(position) ? 0x552196F3 : 0);
            holder.itemView.setOnClickListener(new SongDownloadClickListener(this, position));
        }
    }
}
