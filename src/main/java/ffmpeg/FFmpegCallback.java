/*
 * Receives the progress and the outcome of one ffmpeg command run.
 */
package ffmpeg;

/**
 * What a command run through loader.JsonAssetLoader reports, on the main thread.
 */
public interface FFmpegCallback {
    void onProgress(float progress);

    void onSuccess();

    void onFailure();
}
