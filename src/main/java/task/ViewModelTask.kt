package task

import callback.CacheListener
import com.fenlevel.account.MyWalletViewModel
import com.fenlevel.account.WalletLiveData
import com.fenlevel.network.data.WalletRespVO

/**
 * View-model work that a screen runs by kind through BaseViewModel.executeAsyncWork. Kind 14 is
 * the wallet screen's back arrow: nothing shows more work for it than the wallet's own, so the
 * balance is loaded again (WalletLiveData posts it to the screens that show it) and the wallet
 * view model shows it.
 */
class ViewModelTask(private val model: Any, private val kind: Int) : CacheListener {
    override fun doInBackground(): Any? = if (kind == 14) WalletLiveData.refresh() else null

    override fun onResult(result: Any?) {
        if (kind != 14 || result !is WalletRespVO) return
        val walletData = (model as MyWalletViewModel).walletData
        walletData.value?.let { walletData.value = it.copy(walletRespVO = result) }
    }
}
