package sdk.core.module.core;

import sdk.core.platform.base.service.module.Service;

public class ServiceImpl implements Service {
}
