package storeitem

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips a card, cover or button to a rounded rectangle over its whole size: kind 8 (a pill
 * button) rounds its ends fully, every other kind has 8dp corners.
 */
open class OutlineProvider(private val kind: Int) : ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline?) {
        if (view == null || outline == null) return
        val radius = if (kind == 8) view.height / 2f else CORNER_DP * view.resources.displayMetrics.density
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }

    private companion object {
        const val CORNER_DP = 8f
    }
}
