/*
 * Builds integer bit masks for an ad request by OR-ing bits chosen from SDK config values, device
 * status, user extra data, placement switches and permission state. buildPlacementFlags supplies
 * the per-placement base mask. buildAdFlags extends it from an AdConfig, and buildAdFlagsForUser
 * extends it from a placement id alone. isSpecialAdType keeps a static set of config-listed ad
 * types, filled on first use.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.ad.AdConfig;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.sysinfo.SystemInfoUtil;
import com.qq.e.comm.plugin.feature.FeatureSwitch;
import com.qq.e.comm.plugin.intersitial3.GeneralWebActionUtil;
import com.qq.e.comm.plugin.core.GlobalContext;
import com.qq.e.comm.plugin.splash.SplashManager;

import java.util.HashSet;
import java.util.Map;

public class AdTypeUtil {

  /**
   * Filled on the first isSpecialAdType call and left non-null afterwards, even if parsing failed,
   * so the config is never reread.
   */
  public static HashSet<Integer> specialTypes;

  public static int buildAdFlags(AdConfig adConfig) {
    String posId = adConfig.getPosId();
    int flag = buildPlacementFlags(posId);

    // Bit 1 needs the outer switch on; that switch defaults to 1, so it is on unless configured
    // otherwise. It also needs either this second switch to equal 1 or the device prefix to match
    // a configured string.
    boolean regaSwitch = GlobalContext.getInstance().getSdkConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 144), 0) == 1;
    if (GlobalContext.getInstance().getSdkConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 229), 1) == 1) {
      if (!regaSwitch) {
        String prefix = GlobalContext.getInstance().getDeviceStatus().getPrefix();
        if (Base64DecryptUtils.decrypt(new byte[]{}, 214).equals(prefix)) {
          flag |= 1;
        }
      } else {
        flag |= 1;
      }
    }

    if (adConfig.hasFeatureFlag()) {
      flag |= 2;
    }

    if (isSpecialAdType(adConfig.getAdType())) {
      flag |= 0x40;
    }

    // Bit 0x800 needs both a splash ad and a user not marked as a test user.
    if (SplashManager.isSplashAd(adConfig) && isNotTestUser()) {
      flag |= 0x800;
    }

    return flag;
  }

  public static int buildPlacementFlags(String posId) {
    // 188 is 0xBC and 60 is 0x3C, so a supported placement differs only by bit 0x80. With no
    // optional bits, an unsupported placement yields 60|0x600|0x6000 = 26172.
    int flag = isSupported(posId) ? 188 : 60;

    flag |= 0x200 | 0x400;

    if (GeneralWebActionUtil.isEnabled(posId)) {
      flag |= 0x1000;
    }

    flag |= 0x2000;
    flag |= 0x4000;

    if (SystemInfoUtil.isPermissionGranted(true)) {
      flag |= 0x8000;
    }

    boolean switchOn = FeatureSwitch.isOn(GlobalContext.getInstance().getContext());
    if (switchOn) {
      flag |= 0x10000;
    }

    return flag;
  }

  public static boolean isNotTestUser() {
    Map extraData = GlobalSetting.getExtraUserData();
    // A missing key gives null, which never equals the configured string, so the user counts as
    // not a test user.
    String extraUserType = (String) extraData.get(Base64DecryptUtils.decrypt(new byte[]{}, 177));
    if (HexDecryptUtils.decrypt(new byte[]{}, 146).equals(extraUserType)) {
      return false;
    }
    return true;
  }

  public static boolean isSpecialAdType(int type) {
    if (specialTypes == null) {
      specialTypes = new HashSet<>();
      try {
        String str = GlobalContext.getInstance().getSdkConfig().getString(Base64DecryptUtils.decrypt(new byte[]{}, 242), Base64DecryptUtils.decrypt(new byte[]{}, 169));
        // String.split treats its argument as a regular expression; a non-numeric piece makes
        // parseInt throw, keeping only the types parsed before it.
        String[] ss = str.split(Base64DecryptUtils.decrypt(new byte[]{}, 30));
        for (String s : ss) {
          int specialType = Integer.parseInt(s);
          specialTypes.add(specialType);
        }
      } catch (Exception e) {
        LogUtil.error(e.getMessage(), e);
      }
    }
    if ((!specialTypes.isEmpty() && specialTypes.contains(type))
        || type == AdType.EXPRESS2.getId()
        || type == AdType.NATIVEUNIFIEDAD.getId() || type == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN.getId()
        || type == AdType.INTERSTITIAL3_FULL.getId()
        || type == AdType.REWARDVIDEOAD.getId()
        || type == AdType.REWARDVIDEOAD2.getId()) {
      return true;
    }

    return false;
  }

  public static int buildAdFlagsForUser(String posId) {
    int flag = buildPlacementFlags(posId);

    String prefix = GlobalContext.getInstance().getDeviceStatus().getPrefix();
    // Unlike buildAdFlags, bit 1 depends only on the prefix match, 0x40 is set unconditionally and
    // 0x800 ignores the ad type.
    if (HexDecryptUtils.decrypt(new byte[]{}, 249).equals(prefix)) {
      flag |= 1;
    }

    flag |= 0x40;

    if (isNotTestUser()) {
      flag |= 0x800;
    }
    return flag;
  }

  public static boolean isSupported(String placementId) {
    // Defaults to 1, so a placement counts as supported unless its config sets another value.
    return GlobalContext.getInstance().getSdkConfig().getPlacementInt(Base64DecryptUtils.decrypt(new byte[]{}, 127), placementId, 1) == 1;
  }
}
