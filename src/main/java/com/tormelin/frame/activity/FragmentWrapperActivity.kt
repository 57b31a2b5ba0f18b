/*
 * A screen that shows one fragment, named by class in its intent (start), full size in the
 * fragment container.
 */
package com.tormelin.frame.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.fenlevel.R

class FragmentWrapperActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The frame takes R.id.fragment so the transaction below can replace into it.
        setContentView(FrameLayout(this).apply { id = R.id.fragment })
        // After a recreation the fragment manager restores the fragment itself, so adding it again
        // would put a second copy into the frame.
        if (savedInstanceState != null) return
        val name = intent.getStringExtra(EXTRA_FRAGMENT)
        // An intent without a class name, one not sent through start, closes the screen at once.
        if (name == null) {
            finish()
            return
        }
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
        // The fragment gets all of the intent's extras, EXTRA_FRAGMENT included, as its arguments.
        fragment.arguments = intent.extras
        supportFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commit()
    }

    companion object {
        const val EXTRA_FRAGMENT = "fragment_class"

        @JvmStatic
        fun start(context: Context?, fragment: Class<out Fragment>) {
            // A null context starts nothing.
            if (context == null) return
            val intent = Intent(context, FragmentWrapperActivity::class.java).putExtra(EXTRA_FRAGMENT, fragment.name)
            context.startActivity(intent)
        }
    }
}
