/*
 * Serializable holder for a named video path with a start time and an end time.
 */
package app.joiner;

import java.io.Serializable;

public final class VideoRecord implements Serializable {
    public String name;
    public String path;
    public long startTime;
    public long endTime;
}
