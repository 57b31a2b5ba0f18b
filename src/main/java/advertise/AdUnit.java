package advertise;

public abstract class AdUnit extends AdInfo implements PushHelper {

    /**
     * Subclasses report whether this unit can be shown right now.
     */
    public abstract boolean isReady();

    /**
     * 在主线程上执行的准备工作
     */
    public void onPrepare() {

    }
}
