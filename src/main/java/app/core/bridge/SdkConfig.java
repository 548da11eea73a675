package app.core.bridge;

import java.util.HashMap;

public class SdkConfig {
    public int getType() {
        throw null;
    }

    public String getName() {
        throw null;
    }

    public void setParams(HashMap<String, String> param) {
        throw null;
    }
}
