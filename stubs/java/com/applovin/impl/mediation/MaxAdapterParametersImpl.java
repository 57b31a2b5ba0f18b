/*
 * Stand-in for the AppLovin SDK (com.applovin): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.applovin.impl.mediation;

public class MaxAdapterParametersImpl {
}
