package ad.TallaRa.core.internal.common.utils;

public class Constants {
    /** Base network timeout in milliseconds. */
    public static final int BASE_TIMEOUT = 10000;
}
