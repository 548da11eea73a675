/*
 * Gives this package a Logger2 name for AdLog, adding nothing to it.
 */
package app.ads.common.core.log;

import ad.TallaRa.core.impl.base.util.AdLog;

public class Logger2 extends AdLog {
}
