/*
 * One class that its callers create in three forms, each picked by its constructor:
 * - the load callback of one entry of AdManager2.tryLoad's waterfall: a ready ad and a click go to
 *   the caller's callback; a failure moves on to the next entry of the list, and only when no
 *   entry after it can be loaded does the caller's callback hear of the failure;
 * - the app-events session restored from the preferences (start and last event times,
 *   interruption count a, disk restore time d, session id e, source application f);
 * - the factory of the return push-ad dialog: the episode's ad-unlock offer, whose button opens the
 *   recharge page's unlock panel; closing it tells the recharge callback.
 */
package com.facebook.appevents.internal;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.fenlevel.advertise.AdLoadResultListener;
import com.fenlevel.dialog.ActionData;
import com.fenlevel.network.data.AdsUnLockItem;
import com.fenlevel.network.data.BackRecommendVo;
import com.fenlevel.network.data.EpisVO;
import com.fenlevel.network.data.SeriesVO;
import com.fenlevel.video.RechargeCallback;
import com.fenlevel.video.VideoActivityViewHolder;
import com.fenlevel.video.adapter.VideoRechargeViewHolder;
import com.tormelin.frame.dialogfragment.DialogCallback;

import java.util.List;
import java.util.UUID;

import advertise.AdCallback;
import advertise.AdError2;
import advertise.AdInfo;
import advertise.AdManager2;
import advertise.AdRequest2;
import advertise.AdUnit;
import app.link.LinkType;

public final class l_2 implements AdCallback, DialogCallback {
    public AdLoadResultListener listener;
    public List<AdRequest2> advertises;
    public Bundle bundle;
    public AdCallback callback;
    public int priorIndex;
    public AdRequest2 adInfo;

    public Long b;
    public Long c;
    public int a;
    public Long d;
    public UUID e;
    public LinkType f;

    public SeriesVO series;
    public EpisVO episode;
    public int trackCode;
    public BackRecommendVo backRecommend;
    public RechargeCallback rechargeCallback;
    public ActionData actionData;

    public l_2(AdLoadResultListener listener, List<AdRequest2> advertises, Bundle bundle, AdCallback callback, int priorIndex, AdRequest2 adInfo) {
        this.listener = listener;
        this.advertises = advertises;
        this.bundle = bundle;
        this.callback = callback;
        this.priorIndex = priorIndex;
        this.adInfo = adInfo;
    }

    public l_2(Long sessionStartTime, Long sessionLastEventTime) {
        this.b = sessionStartTime;
        this.c = sessionLastEventTime;
        this.e = UUID.randomUUID();
    }

    public l_2(SeriesVO series, EpisVO episode, int trackCode, BackRecommendVo backRecommend, RechargeCallback rechargeCallback, ActionData actionData) {
        this.series = series;
        this.episode = episode;
        this.trackCode = trackCode;
        this.backRecommend = backRecommend;
        this.rechargeCallback = rechargeCallback;
        this.actionData = actionData;
    }

    @Override
    public void onReady(AdUnit advertise) {
        if (callback != null) {
            callback.onReady(advertise);
        }
    }

    @Override
    public void onFailed(AdError2 error) {
        if (!AdManager2.tryLoad(advertises, bundle, callback, priorIndex + 1, listener) && callback != null) {
            callback.onFailed(error);
        }
    }

    @Override
    public void onClicked(AdInfo data) {
        if (callback != null) {
            callback.onClicked(data);
        }
    }

    @Override
    public DialogFragment createDialog(FragmentActivity activity) {
        PushAdDialog dialog = new PushAdDialog();
        dialog.owner = this;
        return dialog;
    }

    /** The return push-ad dialog; recreated by the system without its owner, it closes. */
    public static final class PushAdDialog extends DialogFragment {
        l_2 owner;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            if (owner == null) {
                setShowsDialog(false);
                dismissAllowingStateLoss();
                return builder.create();
            }
            AdsUnLockItem item = owner.actionData == null ? null : owner.actionData.item;
            builder.setTitle(owner.series == null ? "" : owner.series.getSeriesName());
            if (item != null) {
                builder.setMessage(item.getWatchCountDesc() + "\n" + item.getUnlockCountDesc());
            }
            builder.setPositiveButton("Watch ad", (d, which) -> {
                RechargeCallback callback = owner.rechargeCallback;
                VideoActivityViewHolder holder = callback == null ? null : callback.getHolderRef().get();
                if (holder != null && holder.currentHolder instanceof VideoRechargeViewHolder) {
                    ((VideoRechargeViewHolder) holder.currentHolder).showUnlockPanel();
                }
            });
            return builder.create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            if (owner != null && owner.rechargeCallback != null) {
                owner.rechargeCallback.onDismiss();
            }
        }
    }
}
