package action;

import com.tormelin.frame.inflate.BaseItemViewStubHolder;
import com.tormelin.frame.inflate.BaseViewStubHolder;

/**
 * Told about the rows of a list whose adapter (AbsRecycleViewAdapter2) it is handed to: onAction
 * when a row's holder is clicked, bindItem when it is bound. Some listeners name the two steps
 * onItemsLoaded and onItemLoaded; those hear of the rows whose holders are BaseViewStubHolders.
 * Listeners override the ones they need.
 */
public interface ActionCallback<T extends BaseItemViewStubHolder<?>> {
    default void onAction(T holder) {
        if (holder instanceof BaseViewStubHolder) {
            onItemsLoaded((BaseViewStubHolder) holder);
        }
    }

    default void bindItem(T holder) {
        if (holder instanceof BaseViewStubHolder) {
            onItemLoaded((BaseViewStubHolder) holder);
        }
    }

    default void onItemsLoaded(BaseViewStubHolder holder) {
    }

    default void onItemLoaded(BaseViewStubHolder holder) {
    }
}
