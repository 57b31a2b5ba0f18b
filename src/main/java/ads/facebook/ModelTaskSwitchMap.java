/*
 * Declares an empty abstract type with no fields or methods.
 */
package ads.facebook;

public abstract class ModelTaskSwitchMap {
}
