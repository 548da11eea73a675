package sdk.core.internal.base.common.server.api;

/**
 * A parsed server answer.
 */
public interface ApiPayload {
    boolean isValid();

    String getMessage();

    boolean isEmpty();
}
