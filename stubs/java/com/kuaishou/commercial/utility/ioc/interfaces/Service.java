/*
 * Stand-in for the Kwai ads SDK's service registry (com.kuaishou.commercial.utility.ioc): not served
 * here. The app names this marker type only.
 */
package com.kuaishou.commercial.utility.ioc.interfaces;

public interface Service {
}
