package ads;

/**
 * Stand-in for the ads SDK's load error: its code, message and domain. None is ever made, as no ad
 * loads.
 */
public class LoadAdError {
    public int code;
    public String message;
    public String domain;
}
