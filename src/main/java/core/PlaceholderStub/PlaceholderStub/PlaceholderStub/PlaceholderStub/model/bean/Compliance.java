/*
 * Immutable name/value pair. toString joins the two with "=" and applies no encoding, so "a" and
 * "b c" print "a=b c", and a null part prints as "null".
 */
package core.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.model.bean;

/**
 * One query parameter: name and value.
 */
public class Compliance {

    private final String name;
    private final String value;

    public Compliance(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
