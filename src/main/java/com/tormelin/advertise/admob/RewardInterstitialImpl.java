/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.tormelin.advertise.admob;

public final class RewardInterstitialImpl {
}
