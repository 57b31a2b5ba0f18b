/*
 * A Kwai ad request whose text is its tag (placement) id.
 */
package app.holder;

import ads.params.AdRequestParams;

public abstract class BaseTextHolder extends AdRequestParams {

    public final String text;

    public BaseTextHolder(String text) {
        super(text);
        this.text = text;
    }
}
