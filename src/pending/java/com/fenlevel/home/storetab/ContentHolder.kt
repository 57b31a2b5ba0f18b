/*
 * The content of one row of a store channel page (title, H2, H7, H8 rows): the page's list makes
 * the row from its layout and hands the inflated view (bindView) and each item (bindData) to it;
 * onVisible is told when the row comes into view.
 */
package com.fenlevel.home.storetab

import com.tormelin.frame.inflate.BaseViewStubHolder

abstract class ContentHolder : BaseViewStubHolder(null) {
    open fun onVisible() {}
}
