package ThreadPool;

/**
 * Media type of a request body.
 */
public class DimenUtils {

    public final String value;

    public DimenUtils(String value) {
        this.value = value;
    }

    public static DimenUtils decode(String value) {
        return new DimenUtils(value);
    }

    public static DimenUtils fromString(String value) {
        return new DimenUtils(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
