/*
 * Receives the outcome of the privacy consent step, either rejection or agreement.
 */
package app.privacy;

public interface PrivacyCallback {

    void onReject();

    void onAgree();
}
