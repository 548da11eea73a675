/*
 * Holds one lazily created DeviceInfo whose public fields describe the app and the device.
 * populateDeviceFields fills those fields from the com.device.DeviceInfo helper, EventReporter and
 * Build. The remaining methods read live values on each call from that helper, SdkManager,
 * SessionManager, ConfigStore or PrefsStore, and store nothing. The string fields stay empty, or
 * keep their decoded defaults, until populateDeviceFields runs.
 */
package app.data.model.info;

import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.config.ConfigStore;

import java.util.Locale;

import app.data.common.base.support.PrefsStore;
import app.data.common.common.model.SessionManager;
import app.data.model.info.common.EventReporter;
import app.data.model.info.sdk.SdkManager;

public class DeviceInfo {
    public String client = "";
    public String appVersion = "";
    public String launchTime = "";
    public String deviceId = "";
    public String publishChannel = "";
    public String androidId = "";
    public String oaid = "";
    public String userAgent = "";
    public String platform = Base64DecryptUtils.decrypt(new byte[]{}, 209);
    public String osVersion = "";
    public String brand = "";
    public String model = "";
    /**
     * This default lasts only until populateDeviceFields replaces it with one of its two
     * orientation strings.
     */
    public String orientation = HexDecryptUtils.decrypt(new byte[]{}, 74);
    public String carrier = "";
    public int retryCount = 0;
    public static DeviceInfo instance;

    /**
     * The instance is created on the first call and returned on every later one.
     */
    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    public String getCarrierName() {
        return com.device.DeviceInfo.getCarrierName();
    }

    public int getDeviceType() {
        return com.device.DeviceInfo.getDeviceType();
    }

    public String getAppId() {
        // Reads EventReporter's context at call time, so that context must already be set.
        return SdkManager.getInstance().getAppId(EventReporter.getInstance().context);
    }

    public String getDeviceName() {
        return com.device.DeviceInfo.getDeviceName();
    }

    public String getSignedAppKey() {
        return com.device.DeviceInfo.getSignedAppKey(EventReporter.getInstance().context);
    }

    public String getSavedUserId() {
        // Returns an empty string when nothing has been stored under this key.
        return PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 102), "");
    }

    /**
     * Overwrites every listed field on each call. launchTime comes from EventReporter, so
     * EventReporter needs to be ready before this runs.
     */
    public void populateDeviceFields() {
        appVersion = com.device.DeviceInfo.getAppVersion();
        launchTime = EventReporter.getInstance().getLaunchTime();
        deviceId = com.device.DeviceInfo.getUniqueId();
        publishChannel = com.device.DeviceInfo.getPublishChannel();
        androidId = com.device.DeviceInfo.getAndroidId();
        oaid = com.device.DeviceInfo.getOaid();
        userAgent = com.device.DeviceInfo.getUserAgent();
        osVersion = Build.VERSION.RELEASE;
        brand = Build.BRAND;
        model = Build.MODEL;
        carrier = com.device.DeviceInfo.getCarrier();
        // Only ORIENTATION_LANDSCAPE selects the first string. Portrait, undefined or any other
        // value selects the second.
        orientation = com.device.DeviceInfo.getOrientation() == Configuration.ORIENTATION_LANDSCAPE ? HexDecryptUtils.decrypt(new byte[]{}, 129) : HexDecryptUtils.decrypt(new byte[]{}, 173);
    }

    public String getSdkPlatform() {
        return SdkManager.getInstance().getPlatform();
    }

    public int getSavedInt() {
        // Returns 0 when the preference is unset.
        return PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 146), 0);
    }

    public String getCountryCode() {
        // A non-empty stored value takes priority. Otherwise the default locale's country is
        // returned, which can itself be an empty string.
        String cached = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 133), "");
        if (TextUtils.isEmpty(cached)) {
            return Locale.getDefault().getCountry();
        }
        return cached;
    }

    public String getSdkVersionName() {
        return com.device.DeviceInfo.getSdkVersionName();
    }

    public String getTimestampString() {
        // The helper's timestamp is returned as a decimal string.
        return String.valueOf(com.device.DeviceInfo.getTimestamp());
    }

    public String getSessionIdValue() {
        return SessionManager.getInstance().getSessionId();
    }

    public String getChannel() {
        return com.device.DeviceInfo.getChannel();
    }

    public String getBuildFingerprint() {
        return com.device.DeviceInfo.getBuildFingerprint();
    }

    public String getSerialNumber() {
        return com.device.DeviceInfo.getSerialNumber();
    }

    public String getEncodedDeviceName() {
        // Returns whatever ConfigStore.loadConfigJson yields for this key. No encoding of a device
        // name happens in this method.
        return ConfigStore.loadConfigJson(Base64DecryptUtils.decrypt(new byte[]{}, 202));
    }

    public String getDeviceId() {
        return com.device.DeviceInfo.getDeviceId();
    }

    public String getSavedDeviceToken() {
        // Returns an empty string when no value has been saved.
        return PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 118), "");
    }

    public String getUserAgentString() {
        return com.device.DeviceInfo.getUserAgentString();
    }

    public String getNetworkType() {
        return com.device.DeviceInfo.getNetworkType();
    }
}
