/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the manager
 * of app events, which the code names only to record its failures.
 */
package com.facebook.appevents

object n_2
