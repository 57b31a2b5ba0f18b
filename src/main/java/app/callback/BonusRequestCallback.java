/*
 * Bonus-result handler that passes the activity, the ad strategy and the fixed value 1003 to
 * BonusGetResultHandler. It keeps the caller's WeakReference, so the referenced object can still
 * be collected while the ad runs.
 */
package app.callback;

import androidx.fragment.app.FragmentActivity;

import com.fenlevel.cashcoin.BonusGetResultHandler;
import com.fenlevel.network.data.BonusGetRespVO;
import com.fenlevel.zone.ndaction.AdStrategy;

import java.lang.ref.WeakReference;

public final class BonusRequestCallback extends BonusGetResultHandler {
    public final WeakReference reference;

    public BonusRequestCallback(AdStrategy adStrategy, WeakReference weakReference, FragmentActivity fragmentActivity) {
        super(fragmentActivity, adStrategy, 1003);
        this.reference = weakReference;
    }

    @Override // com.fenlevel.cashcoin.BonusGetResultHandler
    public final void onBonusFinished(BonusGetRespVO bonusGetRespVO) {
    }
}
