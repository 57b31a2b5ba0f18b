/*
 * Holds the content object that a Kwai ad request is made for.
 */
package app.holder;

public abstract class BaseContentHolder {

    public final Object content;

    public BaseContentHolder(Object content) {
        this.content = content;
    }
}
