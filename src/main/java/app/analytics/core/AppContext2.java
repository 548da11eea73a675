/*
 * Declares one abstract yes-or-no check made against an Application.
 */
package app.analytics.core;

import android.app.Application;

public abstract class AppContext2 {

    public abstract boolean isEnabled(Application application);
}
