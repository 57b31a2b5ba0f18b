/*
 * Holds a Serializable items value; the no-argument constructor starts it as an empty ArrayList,
 * and the int constructor leaves it null.
 */
package app.bean;

import app.ads2.AdBase;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayPayload extends AdBase {
    public Serializable items;

    public ArrayPayload() {
        this.items = new ArrayList();
    }

    public ArrayPayload(int i) {
    }
}
