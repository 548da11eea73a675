/*
 * Computes build and ROM flags from android.os.Build fields and system properties read through
 * SystemPropertyUtils, with every comparison string taken from the decrypt helpers. The static
 * final fields are set once during class initialization and stay fixed for the process, while
 * isVendorRom reads its property again on each call.
 */
package adsdk.core.base.common.internal.util;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import adsdk.core.base.common.internal.util.system.SystemPropertyUtils;

public class DeviceInfo extends Build {
  public static final boolean isDevIncremental =
          !TextUtils.isEmpty(VERSION.INCREMENTAL)
                  && VERSION.INCREMENTAL.matches(Base64DecryptUtils.decrypt(new byte[]{}, 132));
  /**
   * A matching incremental overrides TYPE: even when TYPE equals the expected string,
   * isDevIncremental being true makes this false.
   */
  public static final boolean isUserBuild = HexDecryptUtils.decrypt(new byte[]{}, 248).
          equals(TYPE)
          && !isDevIncremental;
  /**
   * Either of two properties ending with its own suffix is enough; the two-argument getProperty
   * supplies a default so endsWith always has a string to test.
   */
  public static final boolean isBetaBuild = (SystemPropertyUtils.getProperty(HexDecryptUtils.decrypt(new byte[]{},
          65), "").endsWith(Base64DecryptUtils.decrypt(new byte[]{}, 9))) || (SystemPropertyUtils.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 48), "").endsWith(Base64DecryptUtils.decrypt(new byte[]{}, 207)));
  public static final boolean isVendorDevice;

  static {
    String property = SystemPropertyUtils.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 47));
    // The comparison result is not used.
    HexDecryptUtils.decrypt(new byte[]{}, 56).equals(property);
    isVendorDevice = SystemPropertyUtils.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 240), "")
            .contains(HexDecryptUtils.decrypt(new byte[]{}, 205));
    isVendorRom();
  }

  /**
   * Uses the one-argument getProperty and is not cached, so each call reads the property again.
   */
  public static boolean isVendorRom() {
    return SystemPropertyUtils.getProperty(HexDecryptUtils
            .decrypt(new byte[]{}, 241)).contains(Base64DecryptUtils
            .decrypt(new byte[]{}, 234));
  }

}
