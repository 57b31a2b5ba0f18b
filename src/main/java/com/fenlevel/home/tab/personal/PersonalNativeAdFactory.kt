/*
 * Builds the view set a native ad is rendered into for the personal tab. viewType 0 inflates the
 * personal native-ad layout, checks that every required child exists, and wraps them in a binding.
 * It then styles the action button and ad flag with rounded drawables and returns a
 * PersonalNativeAdHolder over that binding. Any other viewType reuses the nativeAdViews of a
 * SplashAdManager. The owner must match: a PersonalAdController for 0 and a SplashAdManager
 * otherwise.
 */
package com.fenlevel.home.tab.personal

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.startup.ResourceUtils
import app.ui.DrawableUtils
import app.view.cache.ViewCacheHolder
import advertise.NativeAdViews
import com.fenlevel.databinding.LayoutPersonalNativeAdBinding
import com.fenlevel.splash.SplashAdManager

class PersonalNativeAdFactory(val owner: Any, layout: FrameLayout, private val viewType: Int) :
    ViewCacheHolder(layout) {

    override fun createFor(ctx: Context): NativeAdViews {
        return when (viewType) {
            0 -> {
                // The bare cast only checks the owner type and throws ClassCastException on a
                // mismatch; the owner is not used again in this branch.
                owner as PersonalAdController
                val layout = 2131493088
                // Inflating with a null parent and attachToRoot false leaves the view detached.
                // The root's XML layout params take effect only once it is added to a container.
                val view = LayoutInflater.from(ctx).inflate(layout, null, false)
                // Tracks the id of the view currently being looked up, for the error message
                var id = 2131296376
                val adFlag = ViewBindings.findChildViewById<TextView>(view, id)
                if (adFlag != null) {
                    id = 2131296455
                    // This ConstraintLayout only has to exist; it is not passed into the binding.
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                        id = 2131296673
                        val button = ViewBindings.findChildViewById<Button>(view, id)
                        if (button != null) {
                            id = 2131296912
                            val icon = ViewBindings.findChildViewById<ImageView>(view, id)
                            if (icon != null) {
                                id = 2131297292
                                val media = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                if (media != null) {
                                    // The root is passed twice, as the binding's root and as one
                                    // of its child fields, so that slot refers to the same view.
                                    val rootLayout = view as FrameLayout
                                    id = 2131297516
                                    val title = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (title != null) {
                                        id = 2131297540
                                        val starRating = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                        if (starRating != null) {
                                            val bind = LayoutPersonalNativeAdBinding(
                                                rootLayout,
                                                adFlag,
                                                button,
                                                icon,
                                                media,
                                                rootLayout,
                                                title,
                                                starRating
                                            )

                                            // The button gets a rounded background built from one
                                            // colour resource, with Color.TRANSPARENT as the
                                            // second colour.
                                            val btnBackgroundColor = ContextCompat.getColor(ctx, 2131100061)
                                            val btnRadius = ResourceUtils.getDimensionPx(2131166146).toInt()
                                            bind.actionButton.background = DrawableUtils.createRoundRectDrawable(
                                                btnBackgroundColor,
                                                Color.TRANSPARENT,
                                                0,
                                                btnRadius
                                            )
                                            val adFlagColor = ContextCompat.getColor(ctx, 2131100110)
                                            val adFlagRadius = ResourceUtils.getDimensionPx(2131165635).toInt()
                                            val adFlagTextSize = ResourceUtils.getDimensionPx(2131165858).toInt()
                                            // The ad flag uses the colour arguments in the
                                            // opposite order from the button, with a transparent
                                            // first colour and the resource colour second.
                                            adFlag.background = DrawableUtils.createRoundRectDrawable(
                                                Color.TRANSPARENT,
                                                adFlagColor,
                                                adFlagRadius,
                                                adFlagTextSize
                                            )
                                            return PersonalNativeAdHolder(bind)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The id variable names the first child that was not found.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            else -> {
                // Every non-zero viewType returns the splash manager's existing views, with no new
                // inflation.
                val controller = owner as SplashAdManager
                controller.nativeAdViews
            }
        }
    }
}
