package sdk.core.platform.base.service.module;

public interface Service {
}
