/*
 * An animator that sets its values on a target object. As it starts, each value that has neither
 * a setter nor a property gets the target's public set<Name>(float) method, found by reflection.
 */
package app.animation;

import android.util.Log;

import animator.ValuesHolder;

public class TargetAnimator extends Animator2 {
    public Object target;

    @Override
    public void startAnimation() {
        if (initialized) {
            return;
        }
        if (values != null && target != null) {
            for (ValuesHolder holder : values) {
                String name = holder.propertyName;
                if (holder.floatSetter != null || holder.property != null || holder.setter != null || name == null || name.isEmpty()) {
                    continue;
                }
                String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
                try {
                    holder.setter = target.getClass().getMethod(setterName, float.class);
                } catch (NoSuchMethodException e) {
                    Log.e("PropertyValuesHolder", "No setter " + setterName + " on " + target.getClass().getName());
                }
            }
        }
        initialized = true;
    }
}
