/*
 * Holds the text (a tag id) that a Kwai ad request carries.
 */
package app.holder;

public abstract class BaseTextHolder {

    public final String text;

    public BaseTextHolder(String text) {
        this.text = text;
    }
}
