/*
 * Inflates a Google native-template view for a native ad and returns it as a FrameLayout.
 * `portrait` chooses between TemplatePortraitView and TemplateView layouts, and source "Core1"
 * picks the c1 variant of each.
 */
package com.tormelin.advertise.admob

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplatePortraitView
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.nativead.NativeAd

object NativeTemplateFactory {
    fun createNativeTemplateView(context: Context, ad: NativeAd?, portrait: Boolean, source: String): FrameLayout {
        val frameLayout: FrameLayout
        // A transparent main background lets the template blend with whatever container it is
        // placed in.
        val styles: NativeTemplateStyle =
            NativeTemplateStyle.Builder().withMainBackgroundColor(ColorDrawable(Color.TRANSPARENT)).build()
        if (portrait) {
            // It is inflated with no parent, so the caller must add the view to a container. The
            // cast fails if the layout root is not a TemplatePortraitView.
            val template =
                LayoutInflater.from(context).inflate(if ("Core1" == source) R.layout.layout_native_template_portrait_c1 else R.layout.layout_native_template_portrait, null) as TemplatePortraitView
            template.setStyles(styles)
            frameLayout = template
            // With a null ad the template is returned empty, for `setNativeAd` to be called later.
            if (ad != null) {
                template.setNativeAd(ad)
            }

            // Focus goes to the ad's child views before the frame itself, so its buttons can take
            // focus.
            frameLayout.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        } else {
            // Non-Core1 sources use the c2 layout here, not a plain default.
            val template2 =
                LayoutInflater.from(context).inflate(if ("Core1" == source) R.layout.layout_native_template_c1 else R.layout.layout_native_template_c2, null) as TemplateView
            template2.setStyles(styles)

            frameLayout = template2
            if (ad != null) {
                template2.setNativeAd(ad)
            }

            frameLayout.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
        return frameLayout
    }
}
