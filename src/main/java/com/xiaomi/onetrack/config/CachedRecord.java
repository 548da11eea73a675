/*
 * Holds one configuration row read back from the local database: its key, the time it was stored,
 * an expiry value, the raw content and an optional JSON extension object, plus a text form for
 * logging.
 */
package com.xiaomi.onetrack.config;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;

public class CachedRecord {

    /**
     * 主键
     */
    public String key;

    /**
     * 更新时间
     */
    public long timestamp;

    /**
     * 过期时间
     */
    public long expireTime;

    /**
     * 配置内容
     */
    public String value;

    /**
     * 扩展字段
     */
    public JSONObject extra;

    @Override
    public String toString() {
        // Builds the text form by joining decoded label strings with each field in a fixed order;
        // null fields show as "null" through string concatenation.
        return HexDecryptUtils.decrypt(new byte[]{}, 27) + key + '\'' +
                Base64DecryptUtils.decrypt(new byte[]{}, 233) + expireTime +
                Base64DecryptUtils.decrypt(new byte[]{}, 34) + timestamp +
                HexDecryptUtils.decrypt(new byte[]{}, 167) + value + '\'' +
                Base64DecryptUtils.decrypt(new byte[]{}, 245) + extra +
                '\'' + '}';
    }
}
