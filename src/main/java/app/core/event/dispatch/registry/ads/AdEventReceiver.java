/*
 * Extends AppContext2 with onEvent, which receives a Context, an id and a string map.
 */
package app.core.event.dispatch.registry.ads;

import android.content.Context;

import java.util.HashMap;

public interface AdEventReceiver extends AppContext2{
    void onEvent(Context context,String id, HashMap<String,String> map);

}
