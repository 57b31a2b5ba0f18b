/*
 * Builds a lookup key from a Uri's scheme, host and path, treating each missing part as empty.
 */
package router.core;

import android.net.Uri;

public abstract class UriKeyUtils {

    /**构建 uri 的唯一 key*/
    public static String buildKey(Uri uri) {
        //拼接规则：scheme@@host$$path
        if (uri == null) {
            // A null uri gives the same key as one with no scheme, host or path; e.g. scheme app,
            // host home and path /list give app@@home$$/list.
            return "@@$$";
        }
        StringBuilder builder = new StringBuilder();

        String scheme = uri.getScheme();
        builder.append(scheme != null ? scheme : "")
                .append("@@");

        String host = uri.getHost();
        builder.append(host != null ? host : "")
                .append("$$");

        String path = uri.getPath();
        builder.append(path != null ? path : "");
        return builder.toString();
    }
}
