package ads;

/**
 * Stand-in for the ads SDK's load error.
 */
public class AdError {
    public String domain;
    public int code;
    public String message;
}
