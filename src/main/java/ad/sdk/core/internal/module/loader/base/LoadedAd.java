package ad.sdk.core.internal.module.loader.base;

/** A loaded server answer: empty or holding an ad/config with a title. */
public abstract class LoadedAd {
    public abstract boolean isEmpty();

    public abstract String getTitle();

    public abstract int getCode();
}
