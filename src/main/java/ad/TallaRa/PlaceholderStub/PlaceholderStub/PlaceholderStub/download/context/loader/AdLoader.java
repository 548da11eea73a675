/*
 * Declares callbacks an ad view reports through: display, click, deeplink, action with a target
 * URL, and video start, pause, resume and end.
 */
package ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.download.context.loader;

import android.view.View;

public interface AdLoader {

    void onAdShow();

    void onAdClick(View contextView);

    void onAdDeeplink(View contextView, String deepLink);

    void onAdAction(View view,String targetUrl);

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoEnd();


}
