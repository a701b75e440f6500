package ads;

/**
 * Stand-in for the ads SDK's load error: its code, message and domain, also under their shrunk
 * names a, b and c. None is ever made, as no ad loads.
 */
public class LoadAdError {
    public int code;
    public String message;
    public String domain;

    public int a;
    public String b;
    public String c;
}
