package binding;

import com.tormelin.frame.inflate.BaseViewStubHolder;

/** Binds a list item's holder, and is told when the item is shown. */
public interface ItemBindListener {
    void bindItem(BaseViewStubHolder holder);

    void bindItemShown(BaseViewStubHolder holder);
}
