/*
 * Hands out a new DefaultUrlOpener on every call; nothing is cached.
 */
package renbezo.sdk.mimo.core.internal.launch;

public class AppContext2 {
    public static UrlOpener getOpener() {
        return new DefaultUrlOpener();
    }
}
