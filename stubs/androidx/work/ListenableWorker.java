// Stand-in for androidx.work's ListenableWorker (AAR only): context, parameters and the Result kinds.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    public final Context context;
    public final WorkerParameters params;

    public ListenableWorker(Context context, WorkerParameters params) {
        this.context = context;
        this.params = params;
    }

    public Context getApplicationContext() {
        return context.getApplicationContext();
    }

    /**
     * Offers no retry kind, unlike the library's Result, which also has retry().
     */
    public static class Result {
        public final boolean success;

        public Result(boolean success) {
            this.success = success;
        }

        public static Result success() {
            return new Result(true);
        }

        public static Result failure() {
            return new Result(false);
        }
    }
}
