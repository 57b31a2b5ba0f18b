package results;

import ads.params.AdRequestParams;

/**
 * The Kwai load request of one placement; AdErrorResult passes it the tag id.
 */
public abstract class BaseErrorResult extends AdRequestParams {
    public BaseErrorResult(String placementId) {
        super(placementId);
    }
}
