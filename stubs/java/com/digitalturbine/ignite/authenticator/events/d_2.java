/*
 * Stand-in for the Digital Turbine Ignite SDK's renamed event kinds (no registry here serves the
 * SDK): the kind that the app reports.
 */
package com.digitalturbine.ignite.authenticator.events;

public enum d_2 {
    ONE_DT_GENERAL_ERROR
}
