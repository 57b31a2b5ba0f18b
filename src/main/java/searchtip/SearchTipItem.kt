package searchtip

import com.fenlevel.search.adapter.TipType

/**
 * One search suggestion: its row type, the tip it shows (a SearchTipVo) and the query text with
 * the typed words highlighted.
 */
class SearchTipItem(val type: TipType, val query: Any?, val queryUri: CharSequence?)
