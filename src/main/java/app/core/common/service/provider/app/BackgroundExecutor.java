package app.core.common.service.provider.app;

public interface BackgroundExecutor {
}
