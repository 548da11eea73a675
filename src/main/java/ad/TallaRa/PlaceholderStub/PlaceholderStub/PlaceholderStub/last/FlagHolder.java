/*
 * Four process-wide static boolean flags, each false until some caller sets it.
 */
package ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.last;

public class FlagHolder {
    public static boolean flagA;
    public static boolean flagB;
    public static boolean flagC;
    public static boolean flagD;
}
