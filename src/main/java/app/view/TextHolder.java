/*
 * A thin final subclass that passes its text straight to the base holder.
 */
package app.view;

import app.holder.BaseTextHolder;

public final class TextHolder extends BaseTextHolder {
    public TextHolder(String text) {
        super(text);
    }
}
