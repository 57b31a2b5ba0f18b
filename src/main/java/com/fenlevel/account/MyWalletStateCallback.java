/*
 * Wallet screen callback whose kind picks the data it handles: 0 applies a full MyWalletData
 * snapshot, 1 a page of unlocked series, anything else a page of bonus records. The full case
 * refreshes the frozen-balance panel, the coin and bonus totals and the category chips, then
 * passes both lists on to the activity. The list cases pass one list and null for the other,
 * fixing the shown category at 0 or 1. Every path returns Unit.INSTANCE.
 */
package com.fenlevel.account;

import android.widget.TextView;

import app.startup.ResourceUtils;
import app.startup.StringFormat;
import app.util.CommonUtils;

import com.fenlevel.databinding.ActivityMyWalletBinding;
import com.fenlevel.network.data.BalanceFreezeInfo;
import com.fenlevel.network.data.SeriesUnlockRespPageVo;
import com.fenlevel.network.data.WalletRespVO;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MyWalletStateCallback implements Function1 {
    /**
     * Fixed at construction, so each instance serves one kind of data.
     */
    public final int kind;
    public final MyWalletActivity activity;

    public MyWalletStateCallback(MyWalletActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        MyWalletActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                MyWalletData data = (MyWalletData) obj;
                final int stable = MyWalletActivity.stable;
                // A missing snapshot or wallet response leaves every view as it was.
                if (data == null) {
                    return Unit.INSTANCE;
                }
                WalletRespVO vo = data.walletRespVO;
                if (vo == null) {
                    return Unit.INSTANCE;
                }
                BalanceFreezeInfo freezeInfo = vo.getBalanceFreezeInfo();
                // Views change only while the activity holds its wallet views; otherwise the
                // snapshot is dropped.
                MyWalletHolder holder = activity.walletViews;
                if (holder != null) {
                    // The freeze panel is shown only when freeze info exists.
                    boolean needVisible = freezeInfo != null;
                    ActivityMyWalletBinding binding = holder.binding;
                    CommonUtils.setViewVisible(binding.layoutFreeze, needVisible);
                    if (needVisible) {
                        String temp;
                        temp = freezeInfo != null ? freezeInfo.getButton() : null;
                        // A null button or title becomes an empty string, so old text is cleared
                        // rather than kept.
                        binding.btnFreeze.setText(temp != null ? temp : "");
                        temp = freezeInfo != null ? freezeInfo.getTitle() : null;
                        binding.tvFreezeTitle.setText(temp != null ? temp : "");

                        // Each amount is formatted into its string resource even when hidden; a
                        // view shows only for a positive amount, e.g. coin 5 and bonus 0 show just
                        // the coin line.
                        int freezeCoin = freezeInfo != null ? freezeInfo.getFreezeCoin() : 0;
                        boolean isCoinVisible = freezeCoin > 0;
                        TextView coinView = binding.tvFreezeCoin;
                        CommonUtils.setViewVisible(coinView, isCoinVisible);
                        String coinTemp = ResourceUtils.getStringRes(2131886220);
                        coinTemp = StringFormat.formatSafe(coinTemp, null, String.valueOf(freezeCoin));
                        coinView.setText(coinTemp);

                        int freezeBonus = freezeInfo != null ? freezeInfo.getFreezeBonus() : 0;
                        boolean isBonusVisible = freezeBonus > 0;
                        TextView bonusView = binding.tvFreezeBonus;
                        CommonUtils.setViewVisible(bonusView, isBonusVisible);
                        String bonusTemp = ResourceUtils.getStringRes(2131886166);
                        bonusTemp = StringFormat.formatSafe(bonusTemp, null, String.valueOf(freezeBonus));
                        bonusView.setText(bonusTemp);

                        // The plus sign between the amounts appears only when both are positive.
                        boolean isAddVisible = freezeCoin > 0 && freezeBonus > 0;
                        CommonUtils.setViewVisible(binding.freezePlus, isAddVisible);
                    }

                    binding.tvCoin.setText(vo.getCoinStr());
                    binding.tvBonus.setText(vo.getBonusStr());

                    StringCategoryAdapter categoryAdapter = holder.categoryAdapter;
                    // The chips are reset and redrawn only when their selected position differs
                    // from the snapshot's showingList, sparing a needless notify.
                    int adaCategory = categoryAdapter.getSelectPosition();
                    int showType = data.showingList;
                    if (adaCategory != showType) {
                        categoryAdapter.setSelectPosition(showType);
                        categoryAdapter.notifyDataSetChanged();
                    }

                    // showingList tells both update methods which list is active; each gets its
                    // own list from the snapshot.
                    activity.updateUnlockList(data.showingList, data.unlockList);
                    activity.updateBonusList(data.showingList, data.bonusRecords);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                SeriesUnlockRespPageVo serieList = (SeriesUnlockRespPageVo) obj;
                final int stable = MyWalletActivity.stable;
                // Category 0 receives the new series page and the bonus list receives null.
                activity.updateUnlockList(0, serieList);
                activity.updateBonusList(0, null);
                return Unit.INSTANCE;
            }
            default: {
                BonusTypePageData bonusRecords = (BonusTypePageData) obj;
                final int stable = MyWalletActivity.stable;
                // Category 1 receives the bonus page and the unlock list receives null.
                activity.updateUnlockList(1, null);
                activity.updateBonusList(1, bonusRecords);
                return Unit.INSTANCE;
            }
        }
    }
}
