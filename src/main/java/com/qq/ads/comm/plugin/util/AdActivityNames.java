/*
 * Resolves the class names for the SDK's ad activities and download service. Each getter asks
 * CustomPkgConstants for a configured name and, only when that name is null, falls back to a
 * default string that HexDecryptUtils.decrypt produces with the key passed to that getter.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.constants.CustomPkgConstants;

public class AdActivityNames {
	
    public static String getAdActivityName() {
        // Only null triggers the fallback, so an empty string from CustomPkgConstants is returned
        // as it is.
        String adActivityName = CustomPkgConstants.getADActivityName();
        if (adActivityName == null) {
            // Each getter passes its own key (91 here, 26, 21, 144, 226 and 190 in the others), so
            // each yields a separate default.
            adActivityName = HexDecryptUtils.decrypt( new byte[] { }, 91);
        }

        return adActivityName;
    }

    public static String getDownloadServiceName() {
        String downLoadServiceName = CustomPkgConstants.getDownLoadServiceName();
        if (downLoadServiceName == null) {
            downLoadServiceName = HexDecryptUtils.decrypt( new byte[] { }, 26);
        }

        return downLoadServiceName;

	}

    public static String getLandscapeAdActivityName() {
    	String landscapeADActivityName = CustomPkgConstants.getLandscapeADActivityName();
    	if (landscapeADActivityName == null) {
            landscapeADActivityName = HexDecryptUtils.decrypt( new byte[] { }, 21);
    	}

        return landscapeADActivityName;
    }
    
    public static String getPortraitAdActivityName() {
    	String portraitADActivityName = CustomPkgConstants.getPortraitADActivityName();
    	if (portraitADActivityName == null) {
            portraitADActivityName = HexDecryptUtils.decrypt( new byte[] { }, 144);
    	}

        return portraitADActivityName;
    }

    
    /**
     * The reward-video getters follow the same null-then-default rule as the plain landscape and
     * portrait getters above.
     */
    public static String getRewardvideoLandscapeAdActivityName() {
    	String rewardvideoLandscapeADActivityName = CustomPkgConstants.getRewardvideoLandscapeADActivityName();
    	if (rewardvideoLandscapeADActivityName == null) {
                rewardvideoLandscapeADActivityName = HexDecryptUtils.decrypt( new byte[] { }, 226);
    	}

        return rewardvideoLandscapeADActivityName;
    }
    
    public static String getRewardvideoPortraitAdActivityName() {
    	String rewardvideoPortraitADActivityName = CustomPkgConstants.getRewardvideoPortraitADActivityName();
    	if (rewardvideoPortraitADActivityName == null) {
                rewardvideoPortraitADActivityName = HexDecryptUtils.decrypt( new byte[] { }, 190);
    	}

        return rewardvideoPortraitADActivityName;
    }


}
