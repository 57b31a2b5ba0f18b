/*
 * Wires a view model into the activity lifecycle. onCreate builds the model through
 * createViewModel, then shows or hides a waiting indicator from its loadingState and shows each
 * resultState message as a toast; both observers stop when the activity's lifecycle ends.
 */
package com.fenlevel;

import android.os.Bundle;

import com.tormelin.viewmodel.BaseViewModel;
import com.fenlevel.account.MyWalletViewModel;

public abstract class BaseViewModelActivity<T extends BaseViewModel> extends BaseActivity2{

    public abstract T createViewModel();

    public T viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = createViewModel();

        viewModel.loadingState.observe(this, new LoadingStateObserver(this));

        viewModel.resultState.observe(this, new MessageObserver());
    }
}
