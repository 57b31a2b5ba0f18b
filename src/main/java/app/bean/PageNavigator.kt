package app.bean

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.fenlevel.shop.RechargeActivity

/**
 * Opens the app's pages from an entry on another page.
 */
object PageNavigator {
    /**
     * The recharge page, opened from the page pageId: source says which entry of that page (2 is
     * the index tab's recharge icon), position its place, tag the entry's own mark (null without
     * one).
     */
    @JvmStatic
    fun fromRecharge(context: Context, pageId: String?, source: Int, position: Int, tag: String?) {
        val intent = Intent(context, RechargeActivity::class.java)
        intent.putExtra("page_id", pageId)
        intent.putExtra("source", source)
        intent.putExtra("position", position)
        intent.putExtra("tag", tag)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
