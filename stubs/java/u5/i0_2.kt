/*
 * Stand-in for a renamed (R8) kotlinx.serialization descriptor of generated classes that
 * app.codec.AbstractDecoder reads elements of (no artifact holds it): a SerialDescriptor.
 */
package u5

import s5.g_2

interface i0_2 : g_2
