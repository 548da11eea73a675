package ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.config;

public class CodeMapper {
    /** The code's number; -1 when it is not a number. */
    public static int toNumericCode(String code) {
        try {
            return Integer.parseInt(code.trim());
        } catch (Exception e) {
            return -1;
        }
    }
}
