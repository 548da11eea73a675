/*
 * Handles the result of a feed ad load. On error it logs the error code, external code and message
 * and reports them through the AdHandle. On success it builds a PopupView from the first ad in the
 * list: logo, texts, icon, image URLs, a retry task and two renderers that all refer back to this
 * listener. It then either attaches the ad's video view, or stops with a report when there is
 * nothing to show. Otherwise it stores the popup under the handle's id in the outer
 * AppLifecycleImpl and attaches it to the handle.
 */
package ad.splash.splash;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.yh.scdr.mi.R;

import java.util.ArrayList;
import java.util.List;

import ad.lib.core.core.splash.AppHolder;
import ad.lib.core.splash.log.Logger;
import app.ads.core.AdHandle;
import ads.feed.loader.AppLifecycleImpl;
import ads.view.overlay.video.PopupView;

public class FeedAdListenerImpl implements MMAdFeed.FeedAdListener {
  /**
   * Owner whose loadAd, per-ad storage and registerAd the retry task and renderers reach through
   * this field.
   */
  public final AppLifecycleImpl outer;
  public final AdHandle adHandle;
  public final Activity activity;

  public FeedAdListenerImpl(AppLifecycleImpl outer, AdHandle adHandle, Activity activity) {
    this.outer = outer;
    this.adHandle = adHandle;
    this.activity = activity;
  }

  @Override
  public void onFeedAdLoadError(MMAdError errorInfo) {
    String message = Base64DecryptUtils.decrypt(new byte[]{}, 49) + errorInfo.errorCode
        + Base64DecryptUtils.decrypt(new byte[]{}, 137) + errorInfo.externalErrorCode
        + Base64DecryptUtils.decrypt(new byte[]{}, 116) + errorInfo.errorMessage;
    Logger.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 250), message);
    // The second report argument is an empty string, and the error and external codes are joined
    // into one string.
    adHandle.report(HexDecryptUtils.decrypt(new byte[]{}, 187), "",
        errorInfo.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 254) + errorInfo.externalErrorCode,
        HexDecryptUtils.decrypt(new byte[]{}, 183) + errorInfo.errorMessage);
  }

  @Override
  public void onFeedAdLoaded(List<MMFeedAd> list) {
    // The handle is marked loaded before the list is checked, so an empty result still counts as
    // loaded and then fails.
    adHandle.markLoaded();
    // Only the first ad is used. A null list, an empty list or a null first element ends in fail
    // and return, with no popup built.
    if (list == null || list.size() <= 0 || list.get(0) == null) {
      Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 88), Base64DecryptUtils.decrypt(new byte[]{}, 59));
      adHandle.fail("", Base64DecryptUtils.decrypt(new byte[]{}, 143));
      return;
    }

    MMFeedAd mmFeedAd = list.get(0);


    PopupView popupView = new PopupView(AppHolder.getInstance().getApplication(), adHandle);

    popupView.setAd(mmFeedAd);
    // Uses the ad's own logo when present, otherwise the bundled mi_adlogo drawable, which must be
    // a BitmapDrawable for the cast to work.
    popupView.setImage(mmFeedAd.getAdLogo()!=null?mmFeedAd.getAdLogo():((BitmapDrawable) activity.getResources().getDrawable(R.drawable.mi_adlogo)).getBitmap());
    Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 142), Base64DecryptUtils.decrypt(new byte[]{}, 4)+mmFeedAd.getCTAText()+HexDecryptUtils.decrypt(new byte[]{}, 249)+mmFeedAd.getBrand());
    popupView.setTitle(mmFeedAd.getCTAText());
    // The subtitle takes the ad title first and falls back to the description below when the title
    // is empty, so the description can then appear twice.
    popupView.setSubtitle(mmFeedAd.getTitle());
    popupView.setDescription(mmFeedAd.getDescription());
    if(TextUtils.isEmpty(popupView.getSubtitle())){
      popupView.setSubtitle(mmFeedAd.getDescription());
    }

    popupView.setIcon(mmFeedAd.getIcon().getUrl());
    popupView.setFooter(HexDecryptUtils.decrypt(new byte[]{}, 166));
    List<String> images = new ArrayList<>();
    for (MMAdImage image : mmFeedAd.getImageList()) {
      images.add(image.getUrl());
    }
    popupView.addItems(images);

    // A retry reloads through the outer loader with this same handle.
    adHandle.setRetry(new FeedAdRetryTask(this));

    popupView.setLayoutRenderer(new FeedAdRenderWithParent(this, popupView));
    popupView.setGroupRenderer(new FeedAdRenderWithGroup(this, popupView));

    // A video view takes precedence. The empty-material check runs only when the ad gives no video
    // view.
    View videoView = mmFeedAd.getVideoView(activity);
    if (videoView != null) {
      popupView.setVideoView(videoView);
    } else if (popupView.getImage() == null && popupView.getImages().size() == 0 && TextUtils.isEmpty(popupView.getContent())) {
      // Nothing to show: report a material error instead of attaching the view
      Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 105), HexDecryptUtils.decrypt(new byte[]{}, 228));
      adHandle.report(Base64DecryptUtils.decrypt(new byte[]{}, 170), HexDecryptUtils.decrypt(new byte[]{}, 218), HexDecryptUtils.decrypt(new byte[]{}, 232), HexDecryptUtils.decrypt(new byte[]{}, 119));
      return;
    }
    // The popup is stored before attach so it can be found by the handle's id.
    AppLifecycleImpl.getDefaultValue(outer).put(adHandle.getId(), popupView);
    adHandle.attach(popupView);
  }
}
