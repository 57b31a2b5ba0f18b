/*
 * Shows one personal menu row from an async view stub. bindViews binds the inflated view and gives
 * the tag badge a red rounded background. bindData then fills the title, icon and tag visibility
 * from a PersonalMenuItem.
 */
package com.fenlevel.home.tab.personal

import android.graphics.Color
import android.view.View

import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.BaseItemViewStubHolder
import com.fenlevel.R
import com.fenlevel.databinding.LayoutPersonalMenuItemBinding

import app.startup.ResourceUtils
import app.ui.DrawableUtils
import app.util.CommonUtils

class PersonalMenuItemViewHolder(stub: AsyncViewStub?) :
        BaseItemViewStubHolder<PersonalMenuItem>(stub) {
    var binding: LayoutPersonalMenuItemBinding? = null

    override fun bindViews(view: View) {
        val binding = LayoutPersonalMenuItemBinding.bind(view)
        val tagView = binding.tag
        // The badge background is built once per inflated view rather than on every bind; the
        // radius is dp_20 converted to whole pixels.
        tagView.background =
                DrawableUtils.createRoundRectDrawable(
                        Color.RED,
                        0,
                        0,
                        ResourceUtils.getDimensionPx(R.dimen.dp_20).toInt()
                )
        this.binding = binding
    }

    override fun bindData(view: View, data: PersonalMenuItem?) {
        // Both the binding and the data are null-checked, so a bind before bindViews or with null
        // data leaves the row unchanged.
        this.binding?.run {
            data?.let { item ->
                title.text = ResourceUtils.getStringRes(item.titleId)
                icon.setImageResource(item.iconId)
                CommonUtils.setViewVisible(tag, item.showTag)
            }
        }
    }
}
