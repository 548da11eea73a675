package app.sdk.bridge;

/**
 * Bundles an int tag with a variable-length argument array, exposed through getters.
 */
public class TaggedArgs {

    public int tag;
    public Object[] args;

    public TaggedArgs(int tag, Object... args) {
        this.tag = tag;
        this.args = args;
    }

    public int getTag() {
        return tag;
    }

    public Object[] getArgs() {
        return args;
    }
}
