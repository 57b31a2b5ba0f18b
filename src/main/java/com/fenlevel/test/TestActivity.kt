/*
 * Builds a debug screen from activity_test. Each button gets a click handler: most use
 * DebugClickListener with the activity and an integer code, others use MobileAdsHelper with a
 * code, and one uses RewardAdClickListener. Two spinners list every AdSdkType and every AdType
 * value through AdNameViewHolderFactory adapters. onCreate sets the layout, and when the intent
 * flags a cold launch it also requests remote config and hands the launch to DeepLinkHandler.
 */
package com.fenlevel.test

import advertise.MobileAdsHelper
import android.os.Bundle
import android.view.View
import app.ads3.AdShareUtils
import app.debug.AdNameViewHolderFactory
import app.debug.DebugClickListener
import app.debug.RewardAdClickListener
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.AdType
import com.fenlevel.BaseActivity
import com.fenlevel.R
import com.fenlevel.account.AdFlowController
import com.fenlevel.databinding.ActivityTestBinding
import com.fenlevel.home.DeepLinkHandler
import java.lang.ref.WeakReference

open class TestActivity : BaseActivity() {
	companion object {
		const val DEFAULT_VALUE = 0
	}

	/**
	 * Reading binding before onContentCreate assigns it throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var binding: ActivityTestBinding

	override fun onContentCreate(contentView: View) {
		binding = ActivityTestBinding.bind(contentView)

		binding.tvHint.text = " Watch [3] ads to unlock this  yy "

		binding.btnAdsScan.setOnClickListener(DebugClickListener(this, 5))
		binding.btnGetInfo.setOnClickListener(MobileAdsHelper(3))
		binding.btnAdaptAuto.setOnClickListener(DebugClickListener(this, 6))
		binding.btnToSdkDemo.setOnClickListener(DebugClickListener(this, 7))
		// The listener receives the activity twice, once directly and once wrapped in a
		// WeakReference.
		binding.btnGoogleAd.setOnClickListener(
			RewardAdClickListener(
				this,
				WeakReference(this)
			)
		)
		binding.btnSystemSettings.setOnClickListener(DebugClickListener(this, 8))
		binding.btnGoSign.setOnClickListener(DebugClickListener(this, 9))
		binding.btnChlTest.setOnClickListener(MobileAdsHelper(4))
		binding.btnAutoAdTest.setOnClickListener(MobileAdsHelper(5))
		binding.btnAdsRecord.setOnClickListener(MobileAdsHelper(1))
		binding.btnDebugTool.setOnClickListener(DebugClickListener(this, 0))
		// The input field gets a click listener rather than a text listener, so it reacts to taps
		// only.
		binding.etDebugInput.setOnClickListener(MobileAdsHelper(2))
		binding.btnCommentCollect.setOnClickListener(DebugClickListener(this, 1))

		// The two adapters differ only in their second constructor argument: 1 here for the SDK
		// list, 0 below for the formats.
		val sdkAdapter = AdNameViewHolderFactory(this, 1)
		binding.spSdkList.adapter = sdkAdapter
		val sdkTypes = AdSdkType.values().asList()
		// Clearing before addAll makes the spinner hold each enum value exactly once, and
		// notifyDataSetChanged makes it redraw the new list.
		sdkAdapter.items.clear()
		sdkAdapter.items.addAll(sdkTypes)
		sdkAdapter.notifyDataSetChanged()

		val adapter = AdNameViewHolderFactory(this, 0)
		binding.spFormat.adapter = adapter
		val adTypes = AdType.values().asList()
		adapter.items.clear()
		adapter.items.addAll(adTypes)
		adapter.notifyDataSetChanged()

		binding.btnTestChange.setOnClickListener(DebugClickListener(this, 2))
		binding.btnTestSidCid.setOnClickListener(DebugClickListener(this, 3))
		binding.btnChange.setOnClickListener(DebugClickListener(this, 4))
	}

	/**
	 * The class is open, but final stops subclasses from replacing this layout and launch setup.
	 */
	final override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentLayout(R.layout.activity_test)

		// A null intent or an absent extra skips the block. Only a true value requests remote
		// config and then calls handleAppLaunch with false.
		intent?.getBooleanExtra("cold_launch", false)?.let {
			if (it) {
				// 冷启动时获取远程配置
				AdShareUtils.getAnalyticsServices()?.requestRemoteConfig(AdFlowController(6))
				DeepLinkHandler.handleAppLaunch(
					this@TestActivity,
					false
				)
			}
		}
	}
}
