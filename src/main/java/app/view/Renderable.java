package app.view;

import ads.LoadedAd;
import app.render.BaseRenderable;

/**
 * A loaded ad that can be shown (the Kwai ad that KwaiInterstitialAdapter receives and shows).
 */
public interface Renderable extends BaseRenderable, LoadedAd {
}
