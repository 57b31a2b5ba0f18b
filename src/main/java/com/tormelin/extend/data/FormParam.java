/*
 * Immutable key/value pair for one form field; the value may be any object, including null.
 */
package com.tormelin.extend.data;

public final class FormParam {

    public final String key;

    public final Object value;

    public FormParam(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
