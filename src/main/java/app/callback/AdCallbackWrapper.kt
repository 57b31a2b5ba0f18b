/*
 * One callback object for several interfaces; the kind given to the constructor tells what viewRef
 * holds and which of its methods a caller uses:
 * 0  an EpisDetailDialog2, told its coin card was tapped (the series' watch coins are claimed);
 * 1  a VipPayDialog, told the pay way tapped in its PayWayAdapter (ItemBindListener);
 * 2  a PhotoCaptureHelper, told whether the camera permission was granted;
 * 3  a VideoRechargeViewHolder, told how reporting its watched reward ad went (WatchTaskCallback);
 * 4  a PhotoCaptureHelper, told the choice made in ChoicePhotoDialog (1 album, 2 camera).
 * As an SVGA parse callback it hands the parsed animation to the SVGAImageView in viewRef.
 */
package app.callback

import android.Manifest
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.dialog.VipPayDialog
import app.episode.data.EpisDialogData
import app.view.cache.EventBus
import binding.ItemBindListener
import app.media.PhotoCaptureHelper
import app.task.dispatch.DispatchTask
import com.fenlevel.network.data.PayInfoList
import com.fenlevel.task.WatchTaskCallback
import com.fenlevel.video.adapter.VideoPageData
import com.fenlevel.video.adapter.VideoRechargeViewHolder
import com.opensource.svgaplayer.i
import com.opensource.svgaplayer.q_2
import com.tormelin.frame.inflate.BaseViewStubHolder
import java.lang.ref.WeakReference

class AdCallbackWrapper(@JvmField val kind: Int, @JvmField val viewRef: WeakReference<*>) :
    ActivityResultCallback<Boolean>, WatchTaskCallback, ItemBindListener, i {

    constructor(holderRef: WeakReference<VideoRechargeViewHolder>) : this(3, holderRef)

    fun onActionClick(holder: CashCoinHolder) {
        val dialog = viewRef.get() as EpisDetailDialog2? ?: return
        val data = dialog.data as EpisDialogData? ?: return
        val episodeId = dialog.detailAdapter.currentEpisItem?.episId ?: 0L
        EventBus.execute(WatchTaskRunnable(data.seriesVO.seriesId, episodeId, WeakReference(dialog)))
    }

    override fun bindItem(holder: BaseViewStubHolder) {
        (viewRef.get() as VipPayDialog?)?.refreshPayWays(holder.data as PayInfoList?)
    }

    override fun bindItemShown(holder: BaseViewStubHolder) {}

    /** Camera permission result: granted opens the camera onto the helper's temp file. */
    override fun onActivityResult(result: Boolean) {
        val helper = viewRef.get() as PhotoCaptureHelper? ?: return
        if (result) {
            helper.takeLauncher.launch(helper.toContentUri(helper.getTempPhotoFile()))
        } else {
            helper.fragment.close()
        }
    }

    fun onPhotoChoice(choice: Int) {
        val helper = viewRef.get() as PhotoCaptureHelper? ?: return
        if (choice == 1) {
            helper.pickLauncher.launch(
                PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build()
            )
        } else {
            // The camera is opened once the permission result arrives (kind 2).
            helper.permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /** The episode was unlocked by the ad: offer the extra task reward, then reload the episode. */
    override fun onWatchReported() {
        val holder = viewRef.get() as VideoRechargeViewHolder? ?: return
        holder.checkExtraTaskReward {
            val pageData = holder.data as VideoPageData?
            if (pageData != null) {
                holder.callback.viewHolderRef.get()?.mVideoViewModel?.loadEpisDetail(pageData)
            }
        }
    }

    override fun onWatchReportFailed() {}

    override fun onAdClose() {}

    override fun onComplete(videoItem: q_2) {
        DispatchTask(13, this, videoItem, null).run()
    }

    override fun onError() {}
}
