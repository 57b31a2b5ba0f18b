/*
 * Shows a wallet screen with a gradient balance card, a two-entry category strip and one shared
 * vertical list that switches between unlocked-series rows and bonus records. bindViews builds the
 * adapters and decorations and stores them in a MyWalletHolder tagged on the root view.
 * onContentCreate reads that tag into walletViews, subscribes to the view model's LiveData streams
 * and starts loading. Data reaches the screen through MyWalletStateCallback, created with codes 0,
 * 1 or 2, and the two update methods swap the list's adapter, empty state, type strip and bottom
 * padding for the given tab. Both update methods and onClick return at once while walletViews is
 * null.
 */
package com.fenlevel.account

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.i
import com.fenlevel.BaseViewModelActivity
import com.fenlevel.R
import com.fenlevel.common.SimpleHGapItemDecorator
import com.fenlevel.databinding.ActivityMyWalletBinding
import com.fenlevel.network.data.SeriesUnlockRespPageVo
import com.fenlevel.shop.RechargeActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.startup.ResourceUtils
import app.router.TaskDispatcher
import app.ui.DrawableUtils
import app.util.CommonUtils

class MyWalletActivity : BaseViewModelActivity<MyWalletViewModel>() , View.OnClickListener {
    /**
     * Set only from the root view's tag in onContentCreate, and stays null if that tag is not a
     * MyWalletHolder.
     */
    @JvmField var walletViews: MyWalletHolder? = null
    val tabTitles = arrayOf(ResourceUtils.getString(2131886163), ResourceUtils.getString(2131886164), ResourceUtils.getString(2131886165))

    override fun bindViews(rootView: View?) {
        if (rootView == null) return
        val binding = ActivityMyWalletBinding.bind(rootView)
        val colors = ArrayList<Int>()
        // Each array entry becomes one gradient stop, in array order; Color.parseColor throws
        // IllegalArgumentException on an entry it cannot parse.
        rootView.context.resources.getStringArray(2130903051).forEach {
            colors.add(Color.parseColor(it))
        }
        val goldBg = DrawableUtils.createGradientDrawable(colors.toIntArray(), GradientDrawable.Orientation.TL_BR, 0, 0, 0)
        goldBg.cornerRadius = ResourceUtils.getDimension(2131166569)
        binding.goldBackground.background = goldBg
        binding.tvRecharge.setOnClickListener(this)
        binding.btnBackPress.setOnClickListener(this)

        val categoryAdapter = StringCategoryAdapter(this)
        val firstTitles = ArrayList<String>()
        firstTitles.add(ResourceUtils.getString(2131887028))
        firstTitles.add(ResourceUtils.getString(2131886162))
        categoryAdapter.setDataList(firstTitles)
        categoryAdapter.setSelectPosition(0)
        val decorationCategory = SimpleHGapItemDecorator(0, ResourceUtils.getDimension(2131166569).toInt(),0)
        binding.rvCategory.addItemDecoration(decorationCategory)
        binding.rvCategory.adapter = categoryAdapter
        binding.rvCategory.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // The last argument sets which strip the listener serves: 0 here for the category strip, 1
        // for the bonus type strip below.
        val holder = MyWalletClickListener(categoryAdapter, this, 0)
        categoryAdapter.itemClickListener = holder
        val unlockAdapter = WalletUnlockAdapter(this)
        val decorationUnlock = ResourceUtils.getDimension(2131165768).toInt().let { gap ->
            SimpleHGapItemDecorator(gap, gap,gap)
        }
        binding.rvList.addItemDecoration(decorationUnlock)
        unlockAdapter.itemClickListener = ActivityClickListener(this, 0)
        val bonusRecordAdapter = BonusRecordAdapter(this)
        // rvList gets no adapter here; the update methods attach unlockAdapter or
        // bonusRecordAdapter on first use and track it in currentAdapter.
        binding.rvList.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        val bonusTypeAdapter = BonusTypeAdapter(this)
        val decorationType = ResourceUtils.getDimension(2131165724).toInt().let {
            gap -> SimpleHGapItemDecorator(gap, gap,gap)
        }
        binding.rvBonusType.adapter = bonusTypeAdapter
        binding.rvBonusType.layoutManager = LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
        // The three titles are the bonus type tabs, and BonusTypePageData.type selects among them by
        // index.
        bonusTypeAdapter.setItems(listOf(*tabTitles), null)
        binding.rvBonusType.addItemDecoration(decorationType)
        bonusTypeAdapter.itemClickListener = MyWalletClickListener(bonusTypeAdapter, this, 1)

        // onContentCreate reads this tag back and finishes the activity when it is not a
        // MyWalletHolder.
        rootView.setTag( R.id.tag_holder,MyWalletHolder(binding, categoryAdapter, unlockAdapter, bonusTypeAdapter, bonusRecordAdapter, decorationUnlock))
    }


    /** Opens the link of an unlocked series' row (its episode, ParamBuilder type 3). */
    fun prepayOrder(link: String) {
        ResourceUtils.open(this, link)
    }

    /**
     * @param tabIndex 哪一个tab
     */
    fun updateUnlockList(tabIndex: Int, vo: SeriesUnlockRespPageVo?) {
        // Only tab 0 is handled; any other index leaves the list as it is.
        val holder = walletViews ?: return
        val binding = holder.binding
        if (tabIndex == 0) {
            if (holder.currentAdapter != holder.unlockAdapter) {
                holder.currentAdapter = holder.unlockAdapter
                binding.rvList.adapter = holder.unlockAdapter
                // Removing before adding keeps a single copy of the decoration; updateBonusList
                // takes it off when it swaps in the bonus adapter, so it is added again on each
                // switch back.
                binding.rvList.removeItemDecoration(holder.unlockItemDecorator)
                binding.rvList.addItemDecoration(holder.unlockItemDecorator)
            }
            // Elvis binds tighter than ==, so a null vo or null rows counts as size 0 and as
            // empty; three rows give 3 == 0, which is false.
            val isEmpty = vo?.rows?.size ?: 0 == 0
            CommonUtils.setViewVisible(binding.groupEmpty, isEmpty)

            //加载内容
            if (isEmpty) {
                binding.tvEmpty.setText(2131886618)
            } else {
                // A non-empty result means vo and its rows were non-null, so the assertion holds;
                // when empty, the adapter keeps its previous rows.
                holder.unlockAdapter.setDataList(vo!!.rows)
            }
            val bottomPadding = ResourceUtils.getDimension(2131166524).toInt()
            binding.clContent.setPadding(0,0,0,bottomPadding)
        }
    }

    /**
     * @param tabIndex 哪一个tab
     */
    fun updateBonusList(tabIndex: Int, vo: BonusTypePageData?) {
        val holder = walletViews ?: return
        val binding = holder.binding
        // Kept in a value because the type strip's visibility and the padding below are set for
        // every tab, not only tab 1.
        val isShowType = tabIndex == 1
        if (isShowType) {
            if (holder.currentAdapter != holder.bonusAdapter) {
                holder.currentAdapter = holder.bonusAdapter
                binding.rvList.adapter = holder.bonusAdapter
                binding.rvList.removeItemDecoration(holder.unlockItemDecorator)
            }
            val isEmpty = vo?.data?.rows?.size ?: 0 == 0
            CommonUtils.setViewVisible(binding.groupEmpty, isEmpty)

            // A null vo selects the first type tab; the index goes to the adapter with no range
            // check here.
            val selectedIndex = vo?.type ?: 0
            val typeAdapter = holder.bonusTypeAdapter
            typeAdapter.setSelectPosition(selectedIndex)
            typeAdapter.notifyDataSetChanged()

            //加载内容
            val bonusRecordAdapter = holder.bonusAdapter
            // Unlike the unlock list, rows are passed on even when empty or null, so the bonus
            // list is replaced on every call.
            bonusRecordAdapter.setDataList(vo?.data?.rows)
            if (isEmpty) {
                binding.tvEmpty.setText(2131886161)
            }
        }
        CommonUtils.setViewVisible(binding.rvBonusType, isShowType)
        // Tab 1 uses its own dimension; every other tab uses the one updateUnlockList sets, so a
        // call with tab 0 restores that padding.
        val bottomPadding = ResourceUtils.getDimension(if (isShowType) 2131166614 else 2131166524).toInt()
        binding.clContent.setPadding(0,0,0,bottomPadding)
    }

    override fun createViewModel(): MyWalletViewModel {
        return MyWalletViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 is stored when the intent carries no such extra.
        viewModel.preShowList = intent.getIntExtra("key_pre_show_list", -1)
        this.setContentLayout(2131492907)
    }

    override fun onContentCreate(view: View) {
        val tag = view.getTag(R.id.tag_holder)
        if (tag is MyWalletHolder) {
            walletViews = tag
        } else {
            finish()
        }
        // Each stream gets its own callback with a distinct code: 0 for wallet data, 2 for bonus
        // pages and 1 for unlock pages.
        viewModel.walletData.observe(this, MyWalletStateCallback(this, 0)::invoke)
        viewModel.bonusLiveData.observe(this) {
            // Values of any other type, null included, are dropped without reaching the callback.
            if (it is BonusTypePageData) {
                MyWalletStateCallback(this, 2).invoke(it)
            }
        }

        viewModel.unlockLiveData.observe(this) {
            if (it is SeriesUnlockRespPageVo) {
                MyWalletStateCallback(this, 1).invoke(it)
            }
        }
        viewModel.errorLiveData.observe(this) {
        }
        viewModel.loadData()
    }


companion object {
        const val DEFAULT_TAB_INDEX: Int = 0
        const val CAT_SHOWING_UNLOCK_LIST: Int = 0
        /** Read (and not used) by the wallet callback and click listener before they act; nothing else sets it. */
        const val stable: Int = 0
    }



    @SensorsDataInstrumented
    override fun onClick(v: View) {
        if (walletViews == null) return
        val id = v.id
        // A false result from the check on the view id and 800 ends the click with no action.
        if (!i.tryAcquire(id, 800)) {
            return
        }
        if (id == R.id.btnBackPress) {
            val model = viewModel
            // The back button goes through a TaskDispatcher built with the view model and code 14
            // instead of calling finish directly.
            model.runTask(TaskDispatcher(model, 14), true)
        } else if (id == R.id.tvRecharge) {
            val intent = Intent(this, RechargeActivity::class.java)
            this.startActivity(intent)
        }
    }
}
