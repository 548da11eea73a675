/*
 * Carries a request's outcome as a nullable data value and a nullable error. The error factory
 * leaves data null, success leaves error null, and of sets both so a failed call can still return
 * the parsed payload.
 */
package sdk.core.internal.base.common.server.api;

public class EventReporter<T> {
    public final com.miui.zeus.mimo.sdk.server.http.Error error;
    public final T data;

    public EventReporter(com.miui.zeus.mimo.sdk.server.http.Error error) {
        this.data = null;
        this.error = error;
    }

    public EventReporter(T data) {
        this.data = data;
        this.error = null;
    }

    public EventReporter(T data, com.miui.zeus.mimo.sdk.server.http.Error error) {
        this.data = data;
        this.error = error;
    }

    public static <T> EventReporter<T> error(com.miui.zeus.mimo.sdk.server.http.Error error) {
        return new EventReporter<>(error);
    }

    public static <T> EventReporter<T> success(T data) {
        return new EventReporter<>(data);
    }

    public static <T> EventReporter<T> of(T data, com.miui.zeus.mimo.sdk.server.http.Error error) {
        return new EventReporter<>(data, error);
    }

    public T getData() {
        return data;
    }

    public com.miui.zeus.mimo.sdk.server.http.Error getError() {
        return error;
    }

    /**
     * A result built by of counts as a failure even with data present, and success(null) is not a
     * success either.
     */
    public boolean isSuccess() {
        return data != null && error == null;
    }
}
