/*
 * Gives a request's headers (RequestBuilder.headerParamBuilder).
 */
package com.tormelin.extend.data;

public interface HeaderParamBuilder {
}
