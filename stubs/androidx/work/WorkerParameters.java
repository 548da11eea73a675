// Stand-in for androidx.work's WorkerParameters (AAR only).
package androidx.work;

public class WorkerParameters {
}
