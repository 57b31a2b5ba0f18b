package advertise;

public abstract class AdUnit extends AdInfo implements PushHelper {

    /**
     * Subclasses report whether this unit is used up (shown, or too old to show): the callers
     * drop a ready unit, and show or keep one that isn't.
     */
    public abstract boolean isReady();

    /**
     * 在主线程上执行的准备工作
     */
    public void onPrepare() {

    }
}
