/*
 * Immutable description of a link holding a label, an app-link flag and a type chosen by
 * constructor argument order: boolean first gives 0, String first gives 1.
 */
package app.link;

public final class LinkType {
    public final int type;
    public final String label;
    public final boolean isAppLink;

    public LinkType(boolean isAppLink, String str) {
        type = 0;
        label = str;
        this.isAppLink = isAppLink;
    }

    public LinkType(String str, boolean isAppLink) {
        type = 1;
        label = str;
        this.isAppLink = isAppLink;
    }

    // Only instances built with (String, boolean) use the labelled form.
    @Override
    public String toString() {
        if (type != 1) {
            return super.toString();
        }
        String str;
        if (this.isAppLink) {
            str = "Applink";
        } else {
            str = "Unclassified";
        }
        // A type 1 app link labelled "home" prints "Applink(home)"; a null label leaves only the
        // prefix.
        if (label != null) {
            return str + "(" + label + ")";
        }
        return str;
    }
}
