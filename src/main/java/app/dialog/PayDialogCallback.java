/*
 * Dialog result callback that starts a subscription payment on confirm, handing the stored shop
 * item, pay info and action router to VipPayDialog.launchSubscribePay; cancel does nothing.
 */
package app.dialog;

import app.result.DialogResultCallback;

import com.fenlevel.dialog.ActionRouter;
import com.fenlevel.network.data.PayInfoList;
import com.fenlevel.shop.ShopItemData;

import java.lang.ref.WeakReference;

public final class PayDialogCallback implements DialogResultCallback {
    /**
     * Held weakly, so a pending callback does not keep the dialog reachable; once the dialog is
     * collected, onConfirm does nothing.
     */
    public final WeakReference<VipPayDialog> activityRef;
    public final ActionRouter dialog;
    public final PayInfoList payInfo;
    public final ShopItemData shop;

    public PayDialogCallback(WeakReference<VipPayDialog> weakReference, ShopItemData shopItemData, PayInfoList payInfoList, ActionRouter actionRouter) {
        this.activityRef = weakReference;
        this.shop = shopItemData;
        this.payInfo = payInfoList;
        this.dialog = actionRouter;
    }

    @Override // app.result.DialogResultCallback
    public final void onCancel() {
    }

    @Override // app.result.DialogResultCallback
    public final void onConfirm() {
        VipPayDialog vipPayDialog = this.activityRef.get();
        if (vipPayDialog != null) {
            ActionRouter actionRouter = this.dialog;
            VipPayDialog.launchSubscribePay(vipPayDialog, this.shop, this.payInfo, actionRouter);
        }
    }
}
