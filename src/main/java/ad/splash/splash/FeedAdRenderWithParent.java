/*
 * Layout renderer for a feed popup. It works like the group renderer but takes its ViewGroup from
 * a LayoutHelper. It registers the ad with the outer AppLifecycleImpl only when the outer's stored
 * key differs from this handle's id.
 */
package ad.splash.splash;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import ads.feed.loader.AppLifecycleImpl;
import ad.lib.splash.view.AdRenderers.LayoutRenderer;
import ads.view.overlay.video.LayoutHelper;
import ads.view.overlay.video.PopupView;

public class FeedAdRenderWithParent implements LayoutRenderer {
  public final FeedAdListenerImpl listener;
  public final PopupView popupView;

  public FeedAdRenderWithParent(FeedAdListenerImpl listener, PopupView popupView) {
    this.listener = listener;
    this.popupView = popupView;
  }

  @Override
  public void render(LayoutHelper container, List<View> viewGroup, FrameLayout.LayoutParams params) {
    if (AppLifecycleImpl.getKey(listener.outer) != listener.adHandle.getId()) {
      AppLifecycleImpl.setKey(listener.outer,listener.adHandle.getId());
      // The helper's container is cast to ViewGroup, so registerAd gets the same kind of parent as
      // the group renderer passes.
      AppLifecycleImpl.registerAd(listener.outer,listener.activity, listener.adHandle, popupView, (ViewGroup) container.getContainer(), viewGroup, params);
    }
  }

}
