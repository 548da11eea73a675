package app.core.context;

import app.core.common.service.provider.app.BackgroundExecutor;

public class AppContext2 implements BackgroundExecutor {
}
