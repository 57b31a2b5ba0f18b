/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.tormelin.extend.data;

public interface Cacheable {

}
