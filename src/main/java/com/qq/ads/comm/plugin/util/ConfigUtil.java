/*
 * Derives per-ad-item config values and turns them into a short report sequence. A value above
 * 10000 is treated as a key into AdConfigManager for an experiment value. getReportSequence
 * combines getConfigValue with isSupportedByPolicy and hasValidConfig to build a deque, and
 * reports experiment events along the way. saveConfigValue persists a resolved value under
 * buildPrefKey(key, id), and isFlagSet reads a preference keyed the same way when the live value
 * is above 10000. lastExperimentValue is static state that persists across calls.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import com.qq.e.comm.plugin.config.ConfigCheckUtil;
import com.qq.e.comm.plugin.config.AdConfigManager;
import com.qq.e.comm.plugin.core.GlobalContext;
import com.qq.e.comm.plugin.core.component.ComponentProvider;
import com.qq.e.comm.plugin.core.component.ExperimentComponent;
import com.qq.e.comm.plugin.json.JsonProcessor;
import com.qq.e.comm.plugin.model.AdItem;
import com.qq.e.comm.plugin.report.EventCallback;
import com.qq.e.comm.plugin.report.EventManager;

import java.util.Deque;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigUtil {

  public static final String TAG = Base64DecryptUtils.decrypt(new byte[]{},163);
  /**
   * Holds the last experiment value seen by getReportSequence. MIN_VALUE means none yet, so the
   * first report skips the change event.
   */
  public static int lastExperimentValue = Integer.MIN_VALUE;

  /**
   * An item of neither type returns 0. Otherwise the result is the int config for the type's key
   * and the item's position id, defaulting to 1.
   */
  public static int getConfigValue(AdItem adItem) {
    String key;
    if (ConfigCheckUtil.isPrimaryType(adItem)) {
      key = HexDecryptUtils.decrypt(new byte[]{},206);
    } else {
      if (!ConfigCheckUtil.isSecondaryType(adItem)) {
        return 0;
      }

      key = Base64DecryptUtils.decrypt(new byte[]{},8);
    }

    return GlobalContext.getInstance().getConfig().getInt(key, adItem.getPosId(), 1);
  }

  /**
   * saveConfigValue and isFlagSet both build their preference key here, so changing the format
   * orphans values already stored.
   */
  public static String buildPrefKey(String key, String id) {
    Object[] args = new Object[]{key, id};
    return String.format(Base64DecryptUtils.decrypt(new byte[]{},126), args);
  }

  public static void saveConfigValue(String key, String id, AdItem adItem) {
    // An empty key or id only logs a warning, and nothing is stored.
    if (TextUtils.isEmpty(id) || TextUtils.isEmpty(key)) {
      LogUtil.warn(TAG, Base64DecryptUtils.decrypt(new byte[]{},223) + id + HexDecryptUtils.decrypt(new byte[]{},67) + key);
      return;
    }

    int value = GlobalContext.getInstance().getConfig().getInt(key, id, 0);
    // values above 10000 are resolved through the ad config manager
    if (value > 10000) {
      AdConfigManager manager = AdConfigManager.getInstance();
      String adId = adItem.getAdId();
      String configKey = String.valueOf(value);
      // The number itself becomes the lookup key. A value of 10005 reads AdConfigManager entry
      // "10005" for this ad id, defaulting to 0.
      value = manager.getInt(adId, configKey, 0);
    }

    Context context = GlobalContext.getInstance().getContext();
    String prefsName = HexDecryptUtils.decrypt(new byte[]{},125);
    SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    String prefKey = buildPrefKey(key, id);
    // apply updates memory at once and writes to disk asynchronously, so this method returns
    // without waiting.
    SharedPreferences.Editor updated = editor.putInt(prefKey, value);
    updated.apply();
  }

  /**
   * push adds at the head, so the 10 pushed first always sits at the tail. On top of it the method
   * pushes only 2, 3 or nothing, giving [10], [2, 10] or [3, 10].
   */
  public static Deque<Integer> getReportSequence(AdItem adItem) {
    boolean supported = isSupportedByPolicy(adItem);
    boolean hasConfig = hasValidConfig(adItem);
    int configValue = getConfigValue(adItem);
    // Reporting block. When the value is above 10000 and resolves to a positive experiment value,
    // event 9411106 is reported with that value and a flag mask: bit 0 is always set, bit 1 for
    // hasConfig, bit 2 for policy support. For example, both true gives 3 | 4 = 7.
    if (configValue > 10000) {
      AdConfigManager manager = AdConfigManager.getInstance();
      String adId = adItem.getAdId();
      String configKey = String.valueOf(configValue);
      int experimentValue = manager.getInt(adId, configKey, 0);
      if (experimentValue > 0) {
        int flags;
        if (hasConfig) {
          flags = 3;
        } else {
          flags = 1;
        }

        if (supported) {
          flags |= 4;
        }

        Object[] args = new Object[]{experimentValue, flags};
        LogUtil.log(TAG, Base64DecryptUtils.decrypt(new byte[]{},9), args);
        EventCallback callback = EventCallback.create(adItem);
        EventManager.report(9411106, callback, Integer.valueOf(experimentValue), Integer.valueOf(flags), null);
        // From the second resolved value on, this also reports 0 if the value is unchanged since
        // the previous call, or 1 if it changed.
        if (lastExperimentValue != Integer.MIN_VALUE) {
          EventCallback changeCallback = EventCallback.create(adItem);
          int changed;
          if (lastExperimentValue == experimentValue) {
            changed = 0;
          } else {
            changed = 1;
          }

          EventManager.report(9411104, changeCallback, Integer.valueOf(changed));
        }

        lastExperimentValue = experimentValue;
      }
    }

    Deque<Integer> sequence = new LinkedList<>();
    sequence.push(10);
    int next;
    // With both checks passing, the config value (resolved if above 10000) picks the top: 3 pushes
    // 3, 2 pushes 2, and any other value returns just [10].
    if (supported && hasConfig) {
      if (configValue > 10000) {
        AdConfigManager manager = AdConfigManager.getInstance();
        String adId = adItem.getAdId();
        String configKey = String.valueOf(configValue);
        int experimentValue = manager.getInt(adId, configKey, 0);
        if (experimentValue > 0) {
          adItem.setExperimentValue(experimentValue);
          // The code packs both numbers: config 10005 with experiment 3 gives 1000503.
          ComponentProvider.get(adItem.getComponentKey(), ExperimentComponent.class)
              .setExperimentCode(configValue * 100 + experimentValue);
        }
        // Assigned even when experimentValue is 0, which then falls through to the plain [10]
        // result.
        configValue = experimentValue;
      }

      if (configValue != 3) {
        if (configValue != 2) {
          return sequence;
        }

        next = 2;
      } else {
        next = 3;
      }
    } else {
      // Here at most one check passed: policy support alone pushes 3, valid config alone pushes 2,
      // and neither returns [10].
      if (!isSupportedByPolicy(adItem)) {
        if (!hasValidConfig(adItem)) {
          return sequence;
        }

        next = 2;
      } else {
        next = 3;
      }
    }

    sequence.push(next);
    return sequence;
  }

  /**
   * A live value up to 10000 is the flag itself, true only if it is 1. Above that, the preference
   * stored under buildPrefKey is read instead, again true only for 1. An empty key or id logs a
   * warning and returns false.
   */
  public static boolean isFlagSet(String key, String id) {
    boolean empty = TextUtils.isEmpty(key);
    if (!empty && !TextUtils.isEmpty(id)) {
      int value = GlobalContext.getInstance().getConfig().getInt(key, id, 0);
      if (value <= 10000) {
        return value == 1;
      }

      Context context = GlobalContext.getInstance().getContext();
      SharedPreferences preferences = context.getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{},248), Context.MODE_PRIVATE);
      return preferences.getInt(buildPrefKey( key,id),0) == 1;
    } else {
      LogUtil.warn(TAG, Base64DecryptUtils.decrypt(new byte[]{},41) + key + Base64DecryptUtils.decrypt(new byte[]{},185) + id);
    }
    return false;
  }

  public static boolean isAboveThreshold(AdItem adItem) {
    int value = getConfigValue(adItem);
    return value > 10000;
  }

  public static boolean isSupportedByPolicy(AdItem adItem) {
    return AdFilters.passesAllFilters(adItem);
  }

  /**
   * Non-empty extra JSON decides alone, through hasConfigExtras. Otherwise a type-dependent config
   * flag, default 1, must be 1 and the device must not be low end.
   */
  public static boolean hasValidConfig(AdItem adItem) {
    boolean hasExtra = TextUtils.isEmpty(adItem.getExtraJson()) ^ true;
    if(hasExtra){
      return hasConfigExtras(adItem);
    }

    String key;
    if (ConfigCheckUtil.isPrimaryType(adItem)) {
      key = HexDecryptUtils.decrypt(new byte[]{},203);
    } else {
      key = HexDecryptUtils.decrypt(new byte[]{},121);
    }

    int value = GlobalContext.getInstance().getConfig().getInt(key, adItem.getPosId(), 1);
    return (value == 1) && !DeviceInfo.isLowEndDevice();
  }

  /**
   * Parses the extra JSON, runs it through JsonProcessor, and reads a string field. That string is
   * parsed, a nested string is read from it, and the nested string is parsed as an object. Only a
   * non-empty innermost object returns true. An absent nested field yields an empty string, which
   * fails to parse and lands in the catch.
   */
  public static boolean hasConfigExtras(AdItem adItem) {
    String extra = adItem.getExtraJson();
    boolean empty = TextUtils.isEmpty(extra);
    if (!empty) {
      try {
        JSONObject object = new JSONObject(extra);
        String inner = JsonProcessor.getInstance().process(object)
            .optString(HexDecryptUtils.decrypt(new byte[]{},165));
        if (!TextUtils.isEmpty(inner)) {
          String value = new JSONObject(inner).optString(HexDecryptUtils.decrypt(new byte[]{},20));
          if (new JSONObject(value).length() > 0) {
            return true;
          }
        }
      } catch (JSONException e) {
        // malformed data counts as no extras
      }
    }

    return false;
  }
}
