/*
 * Service-locator contract that builds an AdLoader from an untyped argument.
 */
package ad.loader;

import com.kuaishou.commercial.utility.ioc.interfaces.Service;

public interface KwaiAdLoaderService  extends Service {
    AdLoader createKwaiAdLoaderInstance(Object a);
}
