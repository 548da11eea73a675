/*
 * Exposes AdLog's static logging methods under this class name.
 */
package ad.sdk.common.core.log;

import ad.TallaRa.core.impl.base.util.AdLog;

public class Logger extends AdLog {
}
