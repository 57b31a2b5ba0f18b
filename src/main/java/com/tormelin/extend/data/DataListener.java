/*
 * Generic marker interface with no methods; T is not used by it.
 */
package com.tormelin.extend.data;

public interface DataListener<T> {

}
