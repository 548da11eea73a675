/*
 * Single-method contract for submitting requests, implemented by AdLoader.
 */
package ad.TallaRa.core.impl.base.request.fetch;

import ad.TallaRa.core.impl.base.request.model.AdRequest;

public interface RequestHandler {

    void setListener(AdRequest request);
}
