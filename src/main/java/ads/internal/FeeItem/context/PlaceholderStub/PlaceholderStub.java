/*
 * Keeps two daily counters in PrefsStore and passes ad details to a report callback. rollDay
 * formats today's date with a pattern from HexDecryptUtils and compares it with a date saved in
 * PrefsStore. When the two differ, it logs both stored counters, sets them to zero and saves the
 * new date, so the reset happens once per distinct date string. reportAd writes the handle's id,
 * value and name into the shared BaseAdInfo.adInfoMap and passes that map, with the position from
 * AdContext, to AdCallback.report.
 */
package ads.internal.FeeItem.context.PlaceholderStub;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import ads.internal.FeeItem.handle.AdHandle;
import ads.internal.handle.FeeItem.handle.FeeItem.AdContext;
import ads.internal.handle.FeeItem.prefs.AdCallback;
import ads.internal.handle.FeeItem.prefs.Logger2;
import ads.internal.handle.FeeItem.prefs.PrefsStore;

public class PlaceholderStub {

    // Resets the stored counters once the formatted current date differs from the saved one.
    public static void rollDay() {

        // This one formatter also produces the date saved after the reset, so the comparison and
        // the stored value use the same pattern.
        SimpleDateFormat sdf = new SimpleDateFormat(HexDecryptUtils.decrypt(new byte[]{}, 125));
        String currentDate = sdf.format(new Date());
        String savedDate = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 117), "");
        // Dates are compared as strings, so any change in the formatted text triggers the reset,
        // whatever time has passed.
        if (!currentDate.equals(savedDate)) {

            int firstCount = PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 119), 0);
            int secondCount = PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 18), 0);
            // The counters are logged before they are zeroed, so their last values for the
            // previous date stay in the log.
            String logMsg = HexDecryptUtils.decrypt(new byte[]{}, 213)
                    + firstCount
                    + Base64DecryptUtils.decrypt(new byte[]{}, 12)
                    + secondCount;
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 247), logMsg);

            // These keys are the same ones read above, so the same two counters are cleared.
            PrefsStore.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 119), 0);
            PrefsStore.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 18), 0);
            // A fresh Date is formatted here instead of reusing currentDate; across midnight the
            // two values may differ.
            PrefsStore.putString(HexDecryptUtils.decrypt(new byte[]{}, 117), sdf.format(new Date()));
            Logger2.log(
                    Base64DecryptUtils.decrypt(new byte[]{}, 164),
                    Base64DecryptUtils.decrypt(new byte[]{}, 204)
            );
        }
    }

    public static void reportAd(AdHandle adClient) {

        // The map is a shared static object: entries written here stay in it after the call and
        // replace earlier values under the same keys.
        HashMap adInfoMap = BaseAdInfo.adInfoMap;
        if (adInfoMap != null) {

            String adId = adClient.getAdId();
            adInfoMap.put(HexDecryptUtils.decrypt(new byte[]{}, 167), adId);

            String adValue = String.valueOf(adClient.getAdValue());
            adInfoMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 24), adValue);
            String adName = adClient.getAdName();
            adInfoMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 232), adName);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 212),
                    HexDecryptUtils.decrypt(new byte[]{}, 176) + adInfoMap);
            // The whole map is reported, including any entries other code put there, together with
            // the current position from AdContext.
            AdCallback.report(AdContext.getContext().getAdPosition(), Base64DecryptUtils.decrypt(new byte[]{}, 195), adInfoMap);
        }
    }

}
