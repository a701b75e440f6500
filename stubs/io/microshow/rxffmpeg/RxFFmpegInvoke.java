package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the RxFFmpeg library: runs the machine's ffmpeg program on a background thread.
 * As in the library, argument 0 is the program name and is dropped. Standard input is closed, so
 * ffmpeg never waits on a prompt. The subscriber hears, on the main thread, onProgress while
 * ffmpeg reports its time, then onFinish on exit code 0 or onError with ffmpeg's last message.
 */
public final class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.\\d+)");

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Run runCommandRxJava(String[] command) {
        return new Run(command);
    }

    /** One ffmpeg run, started when a subscriber is attached. */
    public static final class Run {
        private final String[] command;

        Run(String[] command) {
            this.command = command;
        }

        public void subscribe(RxFFmpegSubscriber subscriber) {
            Handler main = new Handler(Looper.getMainLooper());
            // Each subscribe starts a new process on a plain thread; nothing here can stop it, and
            // onCancel is never called.
            Thread thread = new Thread(() -> {
                List<String> args = new ArrayList<>();
                args.add("ffmpeg");
                args.addAll(Arrays.asList(command).subList(Math.min(1, command.length), command.length));
                String last = "";
                try {
                    Process process = new ProcessBuilder(args).redirectErrorStream(true)
                            .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null"))).start();
                    InputStream in = process.getInputStream();
                    StringBuilder line = new StringBuilder();
                    long durationMs = 0;
                    int c;
                    while ((c = in.read()) != -1) {
                        if (c != '\n' && c != '\r') {
                            line.append((char) c);
                            continue;
                        }
                        String text = line.toString();
                        line.setLength(0);
                        if (text.trim().isEmpty()) continue;
                        last = text;
                        Matcher d = DURATION.matcher(text);
                        if (durationMs == 0 && d.find()) durationMs = millis(d);
                        Matcher t = TIME.matcher(text);
                        if (t.find()) {
                            long timeMs = millis(t);
                            // The percent is worked out here from ffmpeg's text output, and it
                            // stays 0 until a Duration line has been seen.
                            int percent = durationMs > 0 ? (int) Math.min(100, timeMs * 100 / durationMs) : 0;
                            main.post(() -> subscriber.onProgress(percent, timeMs));
                        }
                    }
                    if (line.length() > 0) last = line.toString();
                    if (process.waitFor() == 0) {
                        main.post(subscriber::onFinish);
                        return;
                    }
                } catch (Exception e) {
                    // A failure to start ffmpeg, such as no ffmpeg program on the machine's path,
                    // reaches onError with the exception's message.
                    last = String.valueOf(e.getMessage());
                }
                String message = last;
                main.post(() -> subscriber.onError(message));
            }, "ffmpeg");
            thread.start();
        }
    }

    private static long millis(Matcher m) {
        return (long) ((Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                + Double.parseDouble(m.group(3))) * 1000);
    }
}
