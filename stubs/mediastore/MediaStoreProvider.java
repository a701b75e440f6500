package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 * Stand-in for the host's MediaStore provider (authority "media"), which Robolectric lacks. Before
 * each call it indexes the video and audio files under the emulated external storage into an
 * in-memory SQLite table, then answers the given projections, selections, orders and inserts on
 * content://media/external/{video,audio}/media[/id]. Durations come from ffprobe. The start and the
 * tests register it; the app's manifest does not.
 */
public final class MediaStoreProvider extends ContentProvider {
    private final SQLiteDatabase db = SQLiteDatabase.create(null);

    public MediaStoreProvider() {
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                + " media_type TEXT, title TEXT, _display_name TEXT, mime_type TEXT, bucket_id TEXT,"
                + " bucket_display_name TEXT, datetaken INTEGER, date_added INTEGER,"
                + " date_modified INTEGER, duration INTEGER, _size INTEGER, artist TEXT, album TEXT)");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection,
                                     String[] selectionArgs, String sortOrder) {
        scan();
        // Only the media kind and an item id are read from the uri, so any volume name answers
        // from the same table, and selection is spliced into the SQL as given.
        String where = "media_type=?" + (isItem(uri) ? " AND _id=" + ContentUris.parseId(uri) : "")
                + (selection == null ? "" : " AND (" + selection + ")");
        String[] args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
        args[0] = kind(uri);
        if (selectionArgs != null) System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        return db.query("files", projection, where, args, null, null, sortOrder);
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("media_type", kind(uri));
        String path = row.getAsString("_data");
        if (path != null) describe(new File(path), row);
        // A row whose _data path is already present replaces the old row, so the file gets a new
        // _id.
        long id = db.insertWithOnConflict("files", null, row, SQLiteDatabase.CONFLICT_REPLACE);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The uri is ignored here, so rows of every media type and id may change, while the
        // platform provider limits a change to the uri's collection or item.
        return db.update("files", values, selection, selectionArgs);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        // The uri is ignored here as well, so an item uri with no selection empties the whole
        // table; the next query's scan indexes the files on disk again.
        return db.delete("files", selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return kind(uri) + "/*";
    }

    private static String kind(Uri uri) {
        return uri.getPathSegments().contains("audio") ? "audio" : "video";
    }

    private static boolean isItem(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+");
    }

    /** Indexes new files under the storage roots, forgets files that are gone. */
    private void scan() {
        try (Cursor known = db.query("files", new String[]{"_data"}, null, null, null, null, null)) {
            while (known.moveToNext()) {
                if (!new File(known.getString(0)).exists()) {
                    db.delete("files", "_data=?", new String[]{known.getString(0)});
                }
            }
        }
        File shared = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getParentFile();
        walk(Environment.getExternalStorageDirectory());
        if (!shared.equals(Environment.getExternalStorageDirectory())) walk(shared);
    }

    private void walk(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                // Apps' private folders (Android/data) are not media, as on a device.
                if (!file.getName().equals("Android")) walk(file);
                continue;
            }
            String mime = mime(file.getName());
            if (mime == null || file.length() == 0) continue;
            if (DatabaseUtils.queryNumEntries(db, "files", "_data=?",
                    new String[]{file.getAbsolutePath()}) > 0) continue;
            ContentValues row = new ContentValues();
            row.put("_data", file.getAbsolutePath());
            row.put("media_type", mime.substring(0, 5));
            describe(file, row);
            db.insert("files", null, row);
        }
    }

    private static void describe(File file, ContentValues row) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String parent = file.getParentFile() == null ? "" : file.getParentFile().getAbsolutePath();
        if (!row.containsKey("title")) row.put("title", dot > 0 ? name.substring(0, dot) : name);
        row.put("_display_name", name);
        if (!row.containsKey("mime_type")) row.put("mime_type", mime(name));
        row.put("bucket_id", String.valueOf(parent.toLowerCase(Locale.ROOT).hashCode()));
        row.put("bucket_display_name", file.getParentFile() == null ? "" : file.getParentFile().getName());
        row.put("datetaken", file.lastModified());
        row.put("date_added", file.lastModified() / 1000);
        row.put("date_modified", file.lastModified() / 1000);
        row.put("_size", file.length());
        // A file ffprobe cannot read, or a machine with no ffprobe, gets duration 0.
        row.put("duration", durationMs(file));
    }

    private static String mime(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "mp4": case "m4v": case "3gp": return "video/" + (ext.equals("3gp") ? "3gpp" : "mp4");
            case "mkv": return "video/x-matroska";
            case "webm": return "video/webm";
            case "avi": return "video/avi";
            case "mov": return "video/quicktime";
            case "flv": return "video/x-flv";
            case "wmv": return "video/x-ms-wmv";
            case "mp3": return "audio/mpeg";
            case "aac": case "m4a": return "audio/mp4";
            case "wav": return "audio/wav";
            case "ogg": return "audio/ogg";
            default: return null;
        }
    }

    private static long durationMs(File file) {
        try {
            Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", file.getAbsolutePath()).redirectErrorStream(true).start();
            try (BufferedReader out = new BufferedReader(new InputStreamReader(probe.getInputStream()))) {
                String line = out.readLine();
                probe.waitFor();
                return (long) (Double.parseDouble(line.trim()) * 1000);
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
