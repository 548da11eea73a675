package ThreadPool;

import java.io.IOException;

/**
 * Callback of an asynchronous call.
 */
public interface AppLifecycleImpl {

    void onFailure(GameManager call, IOException e);

    void onResponse(GameManager call, ConstantsHolder response) throws IOException;
}
