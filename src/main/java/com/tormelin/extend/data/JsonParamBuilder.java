/*
 * Gives a request's JSON body from its parameters (RequestBuilder.jsonParamBuilder).
 */
package com.tormelin.extend.data;

public interface JsonParamBuilder {
}
