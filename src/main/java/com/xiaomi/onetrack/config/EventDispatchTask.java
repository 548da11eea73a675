/*
 * Walks the item array in a JSON payload. For each named event whose count is above its
 * ConfigManager priority, it schedules a randomly delayed message on CloudConfigManager's handler.
 * The shared enabled-flag map marks events already scheduled, so later payloads skip them while
 * the flag stays set.
 */
package com.xiaomi.onetrack.config;

import android.os.Message;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EventDispatchTask implements Runnable {

    public final JSONObject payload;

    public EventDispatchTask(JSONObject payload) {
        this.payload = payload;
    }

    @Override
    public void run() {

        Logger2.log(
                HexDecryptUtils.decrypt(new byte[] {}, 20),
                HexDecryptUtils.decrypt(new byte[] {}, 0));

        JSONArray items = this.payload.optJSONArray(HexDecryptUtils.decrypt(new byte[] {}, 167));
        // If the payload has no item array, the task only writes its opening log line.
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject obj = items.optJSONObject(i);
                // A non-object entry gives an empty name and is skipped by the check below.
                String eventName = obj == null ? "" : obj.optString(Base64DecryptUtils.decrypt(new byte[] {}, 11));

                Logger2.log(
                        Base64DecryptUtils.decrypt(new byte[] {}, 198),
                        HexDecryptUtils.decrypt(new byte[] {}, 27) + eventName);

                if (!TextUtils.isEmpty(eventName)) {
                    int count = obj == null ? 0 : obj.optInt(Base64DecryptUtils.decrypt(new byte[] {}, 84));

                    int threshold = ConfigManager.getInstance().getPriority(eventName);
                    boolean cooldown = CloudConfigManager.isCooldown(eventName);
                    // containsKey is checked first so that get never unboxes a missing entry as
                    // null.
                    boolean busy = CloudConfigManager.getEnabledFlagMap().containsKey(eventName)
                            && CloudConfigManager.getEnabledFlagMap().get(eventName);

                    Logger2.log(
                            HexDecryptUtils.decrypt(new byte[] {}, 70),
                            Base64DecryptUtils.decrypt(new byte[] {}, 173) + threshold + HexDecryptUtils.decrypt(new byte[] {}, 174) + count + HexDecryptUtils.decrypt(new byte[] {}, 121)
                                    + cooldown + Base64DecryptUtils.decrypt(new byte[] {}, 66) + busy);

                    // An event is scheduled only when count is positive and above the threshold,
                    // isCooldown is true and no flag is set. For example, count 5, threshold 3 and
                    // cooldown true with no flag → scheduled, while count 3 with threshold 3 →
                    // skipped.
                    if (count <= 0 || count <= threshold || !cooldown || busy) {
                        continue;
                    }

                    Message msg = Message.obtain();
                    msg.what = 0;
                    // The handler receives the event name as the message object with what set to
                    // 0.
                    msg.obj = eventName;

                    // random delay of up to 30 minutes
                    long delay = (long) (Math.random() * 1.8E06);
                    Logger2.log(
                            HexDecryptUtils.decrypt(new byte[] {}, 107),
                            Base64DecryptUtils.decrypt(new byte[] {}, 235) + delay + Base64DecryptUtils.decrypt(new byte[] {}, 85));
                    CloudConfigManager.getMessageHandler().sendMessageDelayed(msg, delay);
                    // The flag is set right after the message is sent, so later payloads pass over
                    // this event until the flag is reset elsewhere.
                    CloudConfigManager.getEnabledFlagMap().put(eventName, Boolean.TRUE);
                }
            }
        }
    }
}
