/*
 * Retry hook set on the AdHandle that starts a new load through the outer loader.
 */
package ad.splash.splash;

import app.ads.core.AdHandle;

public class FeedAdRetryTask implements AdHandle.Retry {
  public final FeedAdListenerImpl listener;

  public FeedAdRetryTask(FeedAdListenerImpl feedAdListener) {
    listener = feedAdListener;
  }

  @Override
  public void retry() {
    listener.outer.loadAd(listener.adHandle);
  }
}
