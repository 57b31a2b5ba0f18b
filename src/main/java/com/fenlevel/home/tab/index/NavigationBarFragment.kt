/*
 * A page that the index tab puts over its content (content_layout) with a back-stack entry named
 * after this class, so Back returns to the tab.
 */
package com.fenlevel.home.tab.index

import androidx.fragment.app.Fragment

open class NavigationBarFragment : Fragment()
