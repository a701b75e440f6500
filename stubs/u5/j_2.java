package u5;

/**
 * Stand-in for the ads SDK's load error: code a, message b, domain c.
 */
public class j_2 {
    public int a;
    public String b;
    public String c;
}
