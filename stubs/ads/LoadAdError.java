package ads;

/**
 * Stand-in for the ads SDK's load error under its full name: code a, message b, domain c.
 */
public class LoadAdError extends u5.j_2 {
}
