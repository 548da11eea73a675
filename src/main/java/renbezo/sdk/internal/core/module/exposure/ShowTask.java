/*
 * Gives the CountDown visibility poll a name in the exposure module and adds no behavior;
 * ShowListener is CountDown's listener under that module's name.
 */
package renbezo.sdk.internal.core.module.exposure;

import android.os.Handler;
import android.view.ViewGroup;

import renbezo.core.base.impl.internal.timer.CountDown;

public class ShowTask extends CountDown {

    public ShowTask(Handler handler, ViewGroup container, ShowListener listener) {
        super(handler, container, listener);
    }

    public interface ShowListener extends CountDown.CountDownListener {
    }
}
