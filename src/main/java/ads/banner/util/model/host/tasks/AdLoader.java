package ads.banner.util.model.host.tasks;

/**
 * A background task.
 */
public abstract class AdLoader implements Runnable {
}
