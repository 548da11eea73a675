/*
 * Builds an event payload from an event name, app key, category and a JSON string, and splits it
 * into one EventInfo per entry of a nested array. The constructor sets the basic fields and the
 * creation time, parses the JSON, and stores the root object as extras. It reads the priority from
 * the config manager, defaulting to 0, and then calls parseEvents on a nested object. After that,
 * stripEventArray removes the array key from that nested object. The order matters because parsing
 * reads the key that stripping deletes. Any exception in the constructor is logged and leaves the
 * fields set so far, with the events list still null.
 */
package com.xiaomi.onetrack.storage.event;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.ConfigManager;
import com.xiaomi.onetrack.core.EventPayload;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventBatch extends EventPayload {
    private static final String TAG = null;
    private List<EventInfo> mEvents = null;

    public EventBatch(String eventName, String appKey, String category, String json) {
        try {
            setEventName(eventName);
            setCategory(category);
            setAppKey(appKey);
            setCreateTime(System.currentTimeMillis());
            JSONObject root = new JSONObject(json);
            // getJSONObject throws when the key is missing; the catch below then leaves the
            // priority unset and no events parsed.
            JSONObject data = root.getJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 125));
            setExtras(root);
            setPriority(ConfigManager.getInstance().getInt(eventName, category, Base64DecryptUtils.decrypt(new byte[]{}, 253), 0));
            parseEvents(data);
            stripEventArray(data);
        } catch (Exception e) {
            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 214), HexDecryptUtils.decrypt(new byte[]{}, 73) + e.toString());
        }
    }

    /**
     * Runs only after parseEvents so the array has already been turned into EventInfo objects
     * before it is removed.
     */
    private void stripEventArray(JSONObject object) {
        if (object == null) {
            return;
        }
        if (object.has(PayloadKeys.KEY_BUILD_INFO)) {
            object.remove(PayloadKeys.KEY_BUILD_INFO);
        }
    }

    public List<EventInfo> getEvents() {
        return this.mEvents;
    }

    /**
     * mEvents stays null when the object is null or the array is missing or empty; callers of
     * getEvents must handle null.
     */
    public void parseEvents(JSONObject object) {
        if (object == null) {
            return;
        }
        try {
            JSONArray eventArray = object.optJSONArray(PayloadKeys.KEY_BUILD_INFO);
            if (eventArray != null) {
                if (eventArray.length() > 0) {
                    ArrayList<EventInfo> events = new ArrayList<>();
                    for (int i = 0; i < eventArray.length(); i++) {
                        String eventName = eventArray.optString(i);
                        // Empty or missing entries are skipped, so the list can be shorter than
                        // the array.
                        if (!TextUtils.isEmpty(eventName)) {
                            // Names that contain one marker but not the other get a separator and
                            // a random UUID appended, making each such name unique; a third marker
                            // picks which separator is used.
                            if (eventName.contains(Base64DecryptUtils.decrypt(new byte[]{}, 63)) && !eventName.contains(Base64DecryptUtils.decrypt(new byte[]{}, 102))) {
                                if (eventName.contains(HexDecryptUtils.decrypt(new byte[]{}, 157))) {
                                    eventName = eventName + Base64DecryptUtils.decrypt(new byte[]{}, 171) + UUID.randomUUID().toString();
                                } else {
                                    eventName = eventName + Base64DecryptUtils.decrypt(new byte[]{}, 165) + UUID.randomUUID().toString();
                                }
                            }
                            EventInfo eventInfo = new EventInfo();
                            // Fields are mapped crosswise: the payload's event name goes to appId,
                            // the category to eventData, and the app key to sessionId.
                            eventInfo.setAppId(getEventName());
                            eventInfo.setEventData(getCategory());
                            eventInfo.setTimestamp(getCreateTime());
                            eventInfo.setSessionId(getAppKey());
                            eventInfo.setEventName(eventName);
                            events.add(eventInfo);
                        }
                    }
                    // The list is assigned only after the loop finishes, so a Throwable part way
                    // through leaves mEvents unchanged instead of partly filled.
                    this.mEvents = events;
                }
            }
        } catch (Throwable th) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 188), Base64DecryptUtils.decrypt(new byte[]{}, 86) + th.getMessage());
        }
    }

}
