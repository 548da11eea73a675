package ThreadPool;

/**
 * Callback of an asynchronous call whose response handler throws nothing.
 */
public interface GameManagerListener extends AppLifecycleImpl {

    @Override
    void onResponse(GameManager call, ConstantsHolder response);
}
