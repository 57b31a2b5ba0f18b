/*
 * Empty marker interface with no methods to implement.
 */
package com.tormelin.extend.data;

public interface DataObserver {

}
