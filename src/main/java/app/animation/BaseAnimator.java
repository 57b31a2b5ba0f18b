/*
 * What every animator of the app keeps: the listeners told when it ends.
 */
package app.animation;

import java.util.ArrayList;

public abstract class BaseAnimator {
    /** HolderAnimationListener entries; null until the first is added. */
    public ArrayList listeners;
}
