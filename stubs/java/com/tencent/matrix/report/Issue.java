/*
 * Stand-in for Tencent Matrix (the version the code calls is not served; Maven Central has only
 * 0.6.0, which lacks these classes and members): an issue that the monitor found.
 */
package com.tencent.matrix.report;

public class Issue {
}
