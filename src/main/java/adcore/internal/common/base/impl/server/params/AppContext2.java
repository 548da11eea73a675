package adcore.internal.common.base.impl.server.params;

/** One name/value pair of a request (query parameter or header). */
public class AppContext2 {
    private final String name;
    private final String value;

    public AppContext2(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
