/*
 * Stand-in for Sensors Data's auto-track instrumentation (the served SensorsAnalyticsSDK holds no
 * such class): the mark its build plugin put on instrumented methods.
 */
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface SensorsDataInstrumented {
}
