/*
 * A value that moves with the progress of its host drawable (0 to 1). Each change of progress
 * tells the listeners, so what draws the value can update.
 */
package animation;

import java.util.ArrayList;

public abstract class KeyframeAnimation {
    public final ArrayList<ProgressListener> listeners = new ArrayList<>();

    public float progress;

    public void addListener(ProgressListener listener) {
        listeners.add(listener);
    }

    public void setProgress(float progress) {
        progress = Math.max(0f, Math.min(1f, progress));
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }
}
