package ad.sdk.core.internal.module.loader.base;

/** Result of a load: the parsed answer (may be null) and how the load went. */
public class AdData<T extends LoadedAd> {
    public enum State {
        SUCCESS, NETWORK_ERROR, PARSE_ERROR, NO_SERVER
    }

    private final T adInfo;
    private final State state;

    public AdData(T adInfo, State state) {
        this.adInfo = adInfo;
        this.state = state;
    }

    public boolean isEmpty() {
        return adInfo == null || adInfo.isEmpty();
    }

    public T getAdInfo() {
        return adInfo;
    }

    public State getState() {
        return state;
    }
}
