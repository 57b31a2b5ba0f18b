package com.fenlevel.account

import com.fenlevel.network.data.BonusRecordRespPageVO

/**
 * One page of bonus records of the wallet screen, for the bonus type tab [type] (0..2).
 */
class BonusTypePageData(val type: Int, val data: BonusRecordRespPageVO?)
