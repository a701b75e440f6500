/*
 * Plain holder for a video's title, file path and size in bytes.
 */
package app.joiner;

public final class VideoInfo {
    public String title;
    public String path;
    public long sizeBytes;
}
