/*
 * Stand-in for Google's User Messaging Platform (UMP) consent SDK: it is not served here. The app
 * names only this type; no consent form is ever required here, so none fails.
 */
package com.google.android.ump;

public class FormError {
}
