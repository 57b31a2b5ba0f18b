/*
 * Builds a request's path (RequestBuilder.paramBuilder); app.auth.ApiRequestBuilder is the app's.
 */
package com.tormelin.extend.data;

public interface ParamBuilder {
}
