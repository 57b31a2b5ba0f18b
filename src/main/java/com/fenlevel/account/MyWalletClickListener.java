/*
 * Handles taps on wallet chips: kind 0 serves the category chips of a StringCategoryAdapter,
 * anything else the bonus type chips of a BonusTypeAdapter. A tap whose tag holds a String and
 * that select accepts redraws the chips and has the view model post data. Cached lists are posted
 * at once; missing ones are loaded by a coroutine in the view model's scope after a loading state
 * is shown. Every tap is passed to click tracking before returning.
 */
package com.fenlevel.account;

import android.view.View;

import com.tormelin.zone.adapter.AbsRecycleViewAdapter;
import com.fenlevel.BaseViewModelActivity;
import com.fenlevel.network.data.SeriesUnlockRespPageVo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class MyWalletClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Must be the adapter type that matches kind, since each case casts it to that type.
     */
    public final AbsRecycleViewAdapter adapter;
    public final MyWalletActivity activity;

    public MyWalletClickListener(AbsRecycleViewAdapter adapter, MyWalletActivity activity, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BaseViewModelActivity viewModelActivity = this.activity;
        AbsRecycleViewAdapter categoryAdapter = this.adapter;
        switch (this.kind) {
            case 0: {
                final int stable = MyWalletActivity.stable;
                // The chip's string is read from a view tag; a tap does nothing more when the tag
                // is not a String or select returns false.
                Object v = view.getTag(2131297759);
                if (v instanceof String && ((StringCategoryAdapter) categoryAdapter).select(v)) {
                    categoryAdapter.notifyDataSetChanged();
                    MyWalletViewModel viewModel = (MyWalletViewModel) viewModelActivity.viewModel;
                    if (viewModel != null) {
                        int category = ((StringCategoryAdapter) categoryAdapter).getSelectPosition();
                        // Without a loaded wallet snapshot nothing is posted, though the chips
                        // have already been redrawn.
                        MyWalletData data = (MyWalletData) viewModel.walletData.getValue();
                        if (data != null) {
                            // The chosen category is written into the snapshot before posting, so
                            // a later full update by the state callback keeps the chips in step.
                            data.showingList = category;
                            // Category 0 shows the unlocked series, any other the bonus records
                            if (category == 0) {
                                SeriesUnlockRespPageVo unlockList = data.unlockList;
                                if (unlockList != null) {
                                    // A cached unlock page is posted as is; only a missing page
                                    // shows loading and starts a fetch.
                                    viewModel.unlockListData.postValue(unlockList);
                                } else {
                                    viewModel.showLoading();
                                    // Runs in the view model's scope on the IO scheduler, so the
                                    // work ends with the view model.
                                    viewModel.getSerialListAndPost();
                                }
                            } else {
                                BonusTypePageData bonusRecords = data.bonusRecords;
                                if (bonusRecords != null) {
                                    viewModel.bonusListData.postValue(bonusRecords);
                                } else {
                                    viewModel.showLoading();
                                    // With no cached bonus records the fetch passes 0, the same
                                    // position argument the bonus type branch passes for its first
                                    // chip.
                                    viewModel.getBonusListAndPost(0);
                                }
                            }
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {

                final int stable = MyWalletActivity.stable;
                Object v = view.getTag(2131297759);
                // Bonus type changes never use a cache: each accepted tap shows loading and
                // fetches for the new position, e.g. choosing the third chip passes 2.
                if (v instanceof String && ((BonusTypeAdapter) categoryAdapter).select(v)) {
                    categoryAdapter.notifyDataSetChanged();
                    int category = ((BonusTypeAdapter) categoryAdapter).getSelectPosition();
                    MyWalletViewModel viewModel = (MyWalletViewModel) viewModelActivity.viewModel;
                    if (viewModel != null) {
                        viewModel.showLoading();
                        viewModel.getBonusListAndPost(category);
                    }
                }
                // Tracking runs for every tap, including ones that changed nothing.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
