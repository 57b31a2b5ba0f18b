package com.fenlevel.classify

import android.os.Bundle
import com.fenlevel.home.vidoelist.mult.MultVideoListFragment

/**
 * The series list of one category: the list request of the video lists with the category's
 * typeId, refreshed by a pull and continued at the end (TaggedHandler 19 calls loadData).
 */
class ClassifyFragment : MultVideoListFragment() {
    override val listKey = "typeId"
    override val refreshKind = 19

    companion object {
        @JvmStatic
        fun newInstance(classifyId: Long) = ClassifyFragment().apply {
            arguments = Bundle().apply { putLong("typeId", classifyId) }
        }
    }
}
