/*
 * Hands ffmpeg commands to RxFFmpegInvoke and relays its subscriber events to an FFmpegCallback:
 * finish becomes success, and both cancel and error become failure.
 */
package loader;

import ffmpeg.FFmpegCallback;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

/**
 * Runs an ffmpeg command given as one string, its arguments split on spaces, or argument by
 * argument.
 */
public final class JsonAssetLoader {

    /**
     * Example: " -i a.mp4  b.avi" becomes [ffmpeg, -i, a.mp4, b.avi]. An argument that holds a
     * space must go through the array form instead.
     */
    public static void run(String command, final FFmpegCallback callback) {
        // The library takes argument 0 as the program name, so the split arguments follow it.
        run(("ffmpeg " + command.trim()).split(" +"), callback);
    }

    public static void run(String[] commands, final FFmpegCallback callback) {
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                callback.onSuccess();
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                // The integer progress is widened to float, and progressTime is dropped.
                callback.onProgress(progress);
            }

            @Override
            public void onCancel() {
                callback.onFailure();
            }

            @Override
            public void onError(String message) {
                callback.onFailure();
            }
        });
    }
}
