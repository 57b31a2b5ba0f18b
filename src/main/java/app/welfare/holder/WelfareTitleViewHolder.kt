/*
 * Shows a section title from a welfare item. The title's stroke colour and width are set once in
 * initView from resources.
 */
package app.welfare.holder

import android.view.View

import com.tormelin.frame.inflate.AsyncViewStub
import com.fenlevel.databinding.WelfareTitleItemLayoutBinding
import com.fenlevel.welfare.WelfareItem

import app.startup.ResourceUtils

/**
 * 福利-标题条目
 */
class WelfareTitleViewHolder(view: AsyncViewStub?) : BaseStubHolder(view) {
    private var binding: WelfareTitleItemLayoutBinding? = null

    /**
     * 绑定数据
     */
    override fun bindData(view: View, dataBean: Any?) {

        val itemBean = dataBean as WelfareItem?
        val binding = this.binding
        // Nothing changes until initView has created the binding, or when the item is null.
        if (null == binding || null == itemBean) {
            return
        }

        binding.tvTitle.text = itemBean.title
    }

    override fun initView(view: View) {
        WelfareTitleItemLayoutBinding.bind(view).apply {
            this@WelfareTitleViewHolder.binding = this

            tvTitle.setStrokeColor(ResourceUtils.getColor(2131101333))
            // A resource boolean switches the stroke between width 1.3 and no stroke.
            tvTitle.setStrokeWidth(if(ResourceUtils.getBoolean(2131034180)){
                1.3f
            }else{
                0f
            })
        }
    }

}
