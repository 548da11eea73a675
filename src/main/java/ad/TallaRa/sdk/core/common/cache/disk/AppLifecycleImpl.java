package ad.TallaRa.sdk.core.common.cache.disk;

/** A file cache: where an id is stored, how to write and read it. */
public interface AppLifecycleImpl {
    String getFileName(String id);

    boolean finish(String id, boolean success);

    String open(String id);

    String read(String id);
}
