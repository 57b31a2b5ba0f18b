/*
 * Builds a dialog from dialog_push_permission: bindViews checks each required child view, paints
 * gradient backgrounds and wires the close and open buttons. permissionGranted starts false and is
 * set only in bindViews, so bindViews must run before trackEvent for button_status to reflect
 * CommonUtils.isNotificationEnabled(). onConfirm logs event "201801" through AnalyticsTracker with
 * element_type 1. bindData does nothing, so the dialog has no data-driven content.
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
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import com.tormelin.frame.inflate.DialogViewStubHolder
import com.fenlevel.R
import com.fenlevel.common.CommonUtils

class PushPermissionDialog(activity: FragmentActivity) : DialogViewStubHolder(activity,R.layout.dialog_push_permission) {
    val elementType = 1
    var permissionGranted = false

    fun trackEvent(confirmed: Boolean) {
        // button_status is 1 when the notification check in bindViews returned true, otherwise 0.
        AnalyticsTracker.trackView(
            view,
            "201801",
            null,
            confirmed,
            Pair("element_type", elementType),
            Pair("button_status", if (permissionGranted) 1 else 0)
        )
    }

    override fun bindData(view: View, data: Any?) {
    }

    override fun onConfirm() {
        trackEvent(true)
    }

    override fun bindViews(view: View) {
        permissionGranted = CommonUtils.isNotificationEnabled()
        // every required child view must be present, otherwise the missing id is reported
        var missingId = R.id.bottom_space
        if (ViewBindings.findChildViewById<Space>(view, R.id.bottom_space) != null) {
            missingId = R.id.btn_close
            val closeBtn = ViewBindings.findChildViewById<TextView>(view, R.id.btn_close)
            if (closeBtn != null) {
                missingId = R.id.btn_open
                val action = ViewBindings.findChildViewById<TextView>(view, R.id.btn_open)
                if (action != null) {
                    missingId = R.id.middle_space
                    if (ViewBindings.findChildViewById<Space>(view, R.id.middle_space) != null) {
                        missingId = R.id.push_icon
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.push_icon) != null) {
                            missingId = R.id.sub_title
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.sub_title) != null) {
                                missingId = R.id.title
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.title) != null) {
                                    // Throws ClassCastException if the layout root is not a
                                    // ConstraintLayout.
                                    val root = view as ConstraintLayout
                                    val orientation = GradientDrawable.Orientation.LEFT_RIGHT
                                    // First layer: a left-to-right gradient of two colours, with
                                    // dp_20 truncated to Int as the helper's last argument.
                                    val drawable = DrawableUtils.createGradientDrawable(
                                        intArrayOf(
                                            ContextCompat.getColor(context, R.color.color_401C14),
                                            ContextCompat.getColor(context, R.color.color_512417)
                                        ),
                                        orientation, 0, 0, ResourceUtils.getDimension(R.dimen.dp_20).toInt()
                                    )
                                    // Second layer: a top-to-bottom gradient of three colours, the
                                    // last two equal, with the same dp_20 argument.
                                    val drawable1 = DrawableUtils.createGradientDrawable(
                                        intArrayOf(
                                            ContextCompat.getColor(context, R.color.color_151515),
                                            ContextCompat.getColor(context, R.color.color_0E0E0E),
                                            ContextCompat.getColor(context, R.color.color_0E0E0E)
                                        ),
                                        GradientDrawable.Orientation.TOP_BOTTOM, 0, 0,
                                        ResourceUtils.getDimension(R.dimen.dp_20).toInt()
                                    )
                                    // LayerDrawable draws its array in order, so drawable1 is
                                    // painted over drawable.
                                    root.background = LayerDrawable(arrayOf(drawable, drawable1))
                                    // The close button gets a round-rect background of one colour
                                    // with dp_28 as the last argument.
                                    closeBtn.background = DrawableUtils.createRoundRectDrawable(
                                        ContextCompat.getColor(context, R.color.color_161616), 0, 0,
                                        ResourceUtils.getDimension(R.dimen.dp_28).toInt()
                                    )
                                    // The helper gets 0 as its last argument here; the radius is
                                    // set on the next line instead.
                                    val drawable2 = DrawableUtils.createGradientDrawable(
                                        intArrayOf(
                                            ContextCompat.getColor(context, R.color.color_F3355E),
                                            ContextCompat.getColor(context, R.color.color_FA6E61)
                                        ),
                                        orientation, 0, 0, 0
                                    )
                                    // cornerRadius takes the float dimension directly, so dp_28 is
                                    // not truncated as it is for the close button.
                                    drawable2.cornerRadius = ResourceUtils.getDimension(R.dimen.dp_28)
                                    action.background = drawable2
                                    // The dialog and an index go to DialogClickListener: 0 for
                                    // close, 1 for open.
                                    closeBtn.setOnClickListener(DialogClickListener(this, 0))
                                    action.setOnClickListener(DialogClickListener(this, 1))
                                    // Returning here skips the throw that reports a missing view.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the package:type/entry form, so the message shows a readable id
        // rather than a number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
