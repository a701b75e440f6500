package io.microshow.rxffmpeg;

/**
 * Stand-in for the RxFFmpeg library's subscriber: what a run reports, on the main thread.
 */
public abstract class RxFFmpegSubscriber {
    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);
}
