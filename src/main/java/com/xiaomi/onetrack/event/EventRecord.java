/*
 * Builds an event from its name, category, app key and a JSON text of extras. It fills the
 * inherited EventPayload fields through their setters and takes the priority from ConfigManager,
 * defaulting to 1.
 */
package com.xiaomi.onetrack.event;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.onetrack.config.ConfigManager;
import com.xiaomi.onetrack.core.EventPayload;
import com.xiaomi.onetrack.util.Logger2;

import org.json.JSONObject;

public class EventRecord extends EventPayload {
    private static final String tag = null;

    public EventRecord(String eventName, String category, String appKey, String extra) {
        super();
        try {
            setEventName(eventName);
            setCategory(category);
            setAppKey(appKey);
            setCreateTime(System.currentTimeMillis());
            // If extra is not valid JSON, the exception skips the priority lookup and is only
            // logged. Priority then stays 0 and extras stays null, so isValid returns false.
            setExtras(new JSONObject(extra));
            // priority is read from the config
            setPriority(ConfigManager.getInstance().getInt(eventName,
                    appKey, Base64DecryptUtils.decrypt(new byte[]{}, 217), 1));
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 27),
                    Base64DecryptUtils.decrypt(new byte[]{}, 181) + e.toString());
        }
    }

}
