/*
 * Builds a dialog from dialog_push_permission_layout2 in the same way as the first layout, with
 * element_type 4 and button_status always 0. bindViews checks btn_allow, close_icon, header_image,
 * message, panel and tip in that order, throwing with the first missing id. The layered gradient
 * goes on the panel rather than the root, and the close control is an ImageView given no
 * background of its own. bindData does nothing and onConfirm logs event "201801".
 */
package pushpermission

import app.startup.ResourceUtils
import app.task.dispatch.AnalyticsTracker
import app.ui.DrawableUtils
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.Pair
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import com.tormelin.common.view.JustifyTextView
import com.tormelin.frame.inflate.DialogViewStubHolder
import com.fenlevel.ApplicationInit
import com.fenlevel.R
import com.fenlevel.databinding.DialogPushPermissionLayout2Binding

class PushPermissionLayout2Dialog(activity: FragmentActivity) : DialogViewStubHolder(activity, R.layout.dialog_push_permission_layout2) {
    val elementType = 4

    fun trackEvent(confirmed: Boolean) {
        AnalyticsTracker.trackView(
            view,
            "201801",
            null,
            confirmed,
            Pair("element_type", elementType),
            Pair("button_status", 0)
        )
    }

    override fun bindData(view: View, data: Any?) {
    }

    override fun onConfirm() {
        trackEvent(true)
    }

    override fun bindViews(view: View) {
        // every required child view must be present, otherwise the missing id is reported
        var missingId = R.id.btn_allow
        val action = ViewBindings.findChildViewById<TextView>(view, R.id.btn_allow)
        if (action != null) {
            missingId = R.id.close_icon
            val closeBtn = ViewBindings.findChildViewById<ImageView>(view, R.id.close_icon)
            if (closeBtn != null) {
                missingId = R.id.header_image
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.header_image) != null) {
                    missingId = R.id.message
                    if (ViewBindings.findChildViewById<JustifyTextView>(view, R.id.message) != null) {
                        missingId = R.id.panel
                        val panel = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.panel)
                        if (panel != null) {
                            missingId = R.id.tip
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tip) != null) {
                                // Casting the root throws ClassCastException if it is not a
                                // ConstraintLayout.
                                DialogPushPermissionLayout2Binding(view as ConstraintLayout, action, closeBtn, panel)
                                // The first colour is resolved from ApplicationInit.appContext,
                                // the second from the dialog's context.
                                val drawable = DrawableUtils.createGradientDrawable(
                                    intArrayOf(
                                        ContextCompat.getColor(ApplicationInit.appContext, R.color.color_401C14),
                                        ContextCompat.getColor(context, R.color.color_512417)
                                    ),
                                    GradientDrawable.Orientation.LEFT_RIGHT, 0, 0,
                                    ResourceUtils.getDimension(R.dimen.dp_20).toInt()
                                )
                                // A top-to-bottom gradient of three colours with dp_20 truncated
                                // to Int as the last argument.
                                val drawable1 = DrawableUtils.createGradientDrawable(
                                    intArrayOf(
                                        ContextCompat.getColor(context, R.color.color_151515),
                                        ContextCompat.getColor(context, R.color.color_0E0E0E),
                                        ContextCompat.getColor(context, R.color.color_0E0E0E)
                                    ),
                                    GradientDrawable.Orientation.TOP_BOTTOM, 0, 0,
                                    ResourceUtils.getDimension(R.dimen.dp_20).toInt()
                                )
                                // Layers are drawn in array order, so drawable1 covers drawable on
                                // the panel.
                                panel.background = LayerDrawable(arrayOf(drawable, drawable1))
                                // PushPermissionLayout2ClickListener gets the dialog and an index:
                                // 0 for the close icon, 1 for allow.
                                closeBtn.setOnClickListener(PushPermissionLayout2ClickListener(this, 0))
                                action.setOnClickListener(PushPermissionLayout2ClickListener(this, 1))
                                // Returning here skips the throw for a missing view.
                                return
                            }
                        }
                    }
                }
            }
        }
        // The resource entry name makes the message show which required view was absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
