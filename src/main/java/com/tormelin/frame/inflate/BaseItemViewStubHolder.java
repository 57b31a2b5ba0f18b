/*
 * Holds a part of a screen that stands in the layout as an AsyncViewStub. The stub is inflated on a
 * later turn of the main loop after the holder is made (isAutoInflate), else when the part is
 * first shown. bindData(data) keeps the data and, when the holder accepts it, shows the part
 * and binds it; data that it refuses (isValidData, canBind) hides the part. The views are found
 * once after inflation, the data is bound on every show. The parts name these two steps in
 * several ways (bindViews, bindView, initViews, initView, onViewInflated, onCreateBinding, findViews; and
 * bindData, bindItem, onBind, onBindData, bind): each runs at its step. With async the
 * inflation waits for a later turn of the main loop.
 */
package com.tormelin.frame.inflate;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.tormelin.zone.adapter.AbsRecycleViewAdapter;

public abstract class BaseItemViewStubHolder<T> {

    public final AsyncViewStub stub;

    public Context context;

    /** The inflated view, null until the stub is inflated. */
    public View view;

    public T data;

    /** Inflation runs on a later turn of the main loop. */
    public boolean async = false;

    /** bindData(data) shows the part; without it the data is only bound once the part is shown. */
    public boolean autoShow = true;

    public InflateCallback inflateCallback;

    /** The list that shows this holder as a row, and the row's position in it. */
    public AbsRecycleViewAdapter adapter;

    public int position = -1;

    private boolean inflating = false;

    private boolean showing = false;

    /** A holder without a stub gets its view from the list row that holds it (attachView). */
    public BaseItemViewStubHolder(AsyncViewStub stub) {
        this.stub = stub;
        this.context = stub == null ? null : stub.getContext();
        if (stub != null && isAutoInflate()) {
            // Posted, so the subclass's fields are set before its views are found.
            new Handler(Looper.getMainLooper()).post(this::inflate);
        }
    }

    /** The inflated view of the part, null until it is inflated. */
    public View getRootView() {
        return view;
    }

    public Context getContext() {
        return context;
    }

    /** The activity that shows this part, found through its context; null when there is none. */
    public FragmentActivity getActivityFromView() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof FragmentActivity) {
                return (FragmentActivity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public Context requireContext() {
        if (context == null) {
            throw new IllegalStateException("The holder has no view yet");
        }
        return context;
    }

    public void bindData(T data) {
        this.data = data;
        if (!isValidData(data) || !canBind(data)) {
            hide();
            return;
        }
        if (autoShow) {
            show();
        } else if (view != null && showing) {
            bindShown();
        }
    }

    public void show() {
        showing = true;
        if (view == null) {
            inflate();
            return;
        }
        view.setVisibility(View.VISIBLE);
        bindShown();
    }

    public void hide() {
        showing = false;
        if (view != null) {
            view.setVisibility(View.GONE);
            recycle();
            onRecycle();
        }
    }

    /** Whether the host screen is in front; the host clears it as it pauses. */
    public boolean active = true;

    /** The host screen pauses: the part stops what runs while it is not seen. */
    public void pause() {
        active = false;
        onPause();
    }

    public void resume() {
        active = true;
        onResume();
    }

    protected void onPause() {
    }

    protected void onResume() {
    }

    /** Set once the host is done with the part. */
    public boolean released;

    /** The host is done with the part: let go of what it holds. */
    protected void release() {
        released = true;
    }

    public boolean isShowing() {
        return showing && view != null && view.getVisibility() == View.VISIBLE;
    }

    private void bindShown() {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        bindData(view, data);
        bindItem(view, data);
        onBind(view, data);
        onBindData(view, data);
        onBindView(view, data);
        bind(view, data);
    }

    private void inflate() {
        if (view != null || inflating || stub == null) {
            return;
        }
        inflating = true;
        ViewGroup parent = (ViewGroup) stub.getParent();
        stub.inflateAsync(inflated -> {
            inflating = false;
            if (!showing) {
                inflated.setVisibility(View.GONE);
            }
            attachView(inflated);
            if (inflateCallback != null) {
                inflateCallback.inflated(inflated, parent);
            }
            if (showing) {
                bindShown();
            }
            return kotlin.Unit.INSTANCE;
        }, async);
    }

    /** Takes the inflated view and finds its parts; runs once a view. */
    public void attachView(View inflated) {
        view = inflated;
        context = inflated.getContext();
        bindViews(inflated);
        bindView(inflated);
        initViews(inflated);
        initView(inflated);
        onViewInflated(inflated);
        onViewCreated(inflated);
        onCreateBinding(inflated);
        findViews(inflated);
    }

    /** Whether the stub is inflated right after the holder is made, ahead of any data. */
    protected boolean isAutoInflate() {
        return true;
    }

    protected boolean isValidData(T data) {
        return true;
    }

    protected boolean canBind(T data) {
        return true;
    }

    /** Finds the views of the inflated part; runs once. */
    protected void bindViews(View view) {
    }

    protected void bindView(View view) {
    }

    protected void initViews(View view) {
    }

    protected void initView(View view) {
    }

    protected void onViewInflated(View view) {
    }

    protected void onViewCreated(View view) {
    }

    protected void onCreateBinding(View view) {
    }

    protected void findViews(View view) {
    }

    /** Binds the data to the part; runs on every show. */
    protected void bindData(View view, T data) {
    }

    protected void bindItem(View view, T data) {
    }

    protected void onBind(View view, T data) {
    }

    protected void onBindData(View view, T data) {
    }

    protected void onBindView(View view, T data) {
    }

    protected void bind(View view, T data) {
    }

    /** The part is hidden: stop what runs on it. */
    protected void recycle() {
    }

    protected void onRecycle() {
    }
}
