/*
 * Runs one ad request: asks the inherited `adClient` for the response to `requestId` and reports
 * the outcome through the optional `Callback`. Errors carry numeric codes: 20002 when there is no
 * client, 20003 when the response is null, and 20004 when an exception is thrown. The client is
 * released in the `finally` block on every path where it exists. A failure during release is
 * logged, with a tag chosen from how the request ended.
 */
package com.jd.ad.sdk.request;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.jd.ad.sdk.log.Logger2;

public class RequestTask extends BaseTask implements Runnable {

    public RequestTask(AdRequest request) {
        super(request);
    }

    /**
     * Must be set before `run`; `run` reads the field at each step.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // How the request ended selects the tag logged when releasing the client fails:
        // 0 aborted by a throwable, 1 no client, 2 finished, 3 failed without a callback
        int ending = 0;
        try {
            if (adClient == null) {
                if (callback != null) {
                    callback.onError(20002, HexDecryptUtils.decrypt(new byte[] {},104));
                }
                ending = 1;
                return;
            }
            // An exception from `fetch`, or from `onSuccess` itself, lands in the catch below. So
            // a callback that throws in `onSuccess` then also receives `onError` 20004.
            AdResponse response = adClient.fetch(requestId);
            if (response == null) {
                if (callback != null) {
                    callback.onError(20003, HexDecryptUtils.decrypt(new byte[] {},147));
                }
                // A null response counts as finished, the same as success.
                ending = 2;
                return;
            }
            if (callback != null) {
                callback.onSuccess(response);
            }
            ending = 2;
        } catch (Exception e) {
            if (callback != null) {
                // `getMessage` may be null, and it is passed on unchanged.
                callback.onError(20004, e.getMessage());
                ending = 2;
            } else {
                // Failures are marked 3 only when nobody could be told about them.
                ending = 3;
            }
        } finally {
            // Runs after the early returns too. A failure in `release` is caught and logged here,
            // so it never escapes `run`.
            try {
                if (adClient != null) {
                    adClient.release();
                }
            } catch (Exception e) {
                String message = e.getMessage();
                String tag;
                switch (ending) {
                    case 1:
                        tag = HexDecryptUtils.decrypt(new byte[] {},150);
                        break;
                    case 2:
                        tag = HexDecryptUtils.decrypt(new byte[] {},14);
                        break;
                    case 3:
                        tag = Base64DecryptUtils.decrypt(new byte[] {},144);
                        break;
                    default:
                        tag = HexDecryptUtils.decrypt(new byte[] {},238);
                        break;
                }
                Logger2.error(tag, message);
            }
        }
    }

    public interface Callback {
        void onSuccess(AdResponse response);

        void onError(int errorCode, String error);
    }

    public Callback callback;
}
