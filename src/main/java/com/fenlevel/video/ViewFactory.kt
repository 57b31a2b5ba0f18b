/*
 * Builds one of the player page's helper objects from the shared VideoActivityViewHolder, chosen
 * by kind. Kinds 0 to 2 wrap view stubs from the holder's layout, and kinds 3 to 5 take the holder
 * itself. Any other kind builds the page adapter. Each call creates a new object.
 */
package com.fenlevel.video

import com.fenlevel.video.adapter.VideoPageAdapter
import com.fenlevel.video.holder.BonusCostResultHolder
import com.fenlevel.video.holder.VideoFloatActivityHolder as FloatActivityHolder
import app.binding.items.VideoLevelHolder
import java.lang.ref.WeakReference

class ViewFactory(
    val holder: VideoActivityViewHolder,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> FloatActivityHolder(holder.layout.floatActStub)

            1 -> VideoLevelHolder(holder.layout.levelBinding.videoLevelStub)

            2 -> BonusCostResultHolder(holder.layout.bonusCostStub)

            3 -> VideoBannerHolder(holder)

            4 -> WeakVideoHolder(holder)

            5 -> ReturnDialogController(holder)

            else -> {
                // The adapter's dismiss listener holds the holder weakly, so the adapter does not
                // keep it from being collected.
                val weakHolder = WeakReference(holder)
                val listener = RecommendDismissListener(weakHolder)
                VideoPageAdapter(
                    holder.activity,
                    listener,
                    holder.videoRechargeEvent
                )
            }
        }
    }
}
