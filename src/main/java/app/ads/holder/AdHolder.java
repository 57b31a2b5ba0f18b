/*
 * Holds a LinkOpener as ad data in a public, mutable field.
 */
package app.ads.holder;

import web.link.LinkOpener;

public final class AdHolder {

    public LinkOpener adData;
}
