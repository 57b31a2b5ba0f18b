/*
 * Supplies an OkHttp RequestBody on demand through one factory method.
 */
package app.network.body;

import okhttp3.RequestBody;

public interface RequestBodyProvider {
    RequestBody createBody();
}
