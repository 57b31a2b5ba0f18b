package action;

import com.tormelin.frame.inflate.BaseViewStubHolder;

/**
 * Told about the items of an async list: onItemsLoaded when an item's holder is clicked,
 * onItemLoaded when it is bound. Listeners override the ones they need.
 */
public interface ActionCallback {
    default void onItemsLoaded(BaseViewStubHolder holder) {
    }

    default void onItemLoaded(BaseViewStubHolder holder) {
    }
}
