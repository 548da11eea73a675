/*
 * Group renderer for a feed popup. It registers the ad with the outer AppLifecycleImpl the first
 * time it renders for a given handle id, using the container, view list and layout params it is
 * given.
 */
package ad.splash.splash;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import ads.feed.loader.AppLifecycleImpl;
import ad.lib.splash.view.AdRenderers.GroupRenderer;
import ads.view.overlay.video.PopupView;

public class FeedAdRenderWithGroup implements GroupRenderer {

  public final FeedAdListenerImpl listener;
  public final PopupView popupView;

  public FeedAdRenderWithGroup(FeedAdListenerImpl listener, PopupView popupView) {
    this.listener = listener;
    this.popupView = popupView;
  }

  @Override
  public void render(ViewGroup container, List<View> viewGroup, FrameLayout.LayoutParams params) {
    // The outer's key remembers the last id registered, so repeated render calls for the same ad
    // register it only once.
    if (AppLifecycleImpl.getKey(listener.outer) != listener.adHandle.getId()) {
      AppLifecycleImpl.setKey(listener.outer,listener.adHandle.getId());
      AppLifecycleImpl.registerAd(listener.outer,listener.activity, listener.adHandle, popupView, container, viewGroup, params);
    }
  }

}
