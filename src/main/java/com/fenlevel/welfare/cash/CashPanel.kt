package com.fenlevel.welfare.cash

/**
 * The welfare page's cash panel as StaggeredLayoutFactory(25) makes it: a lazy that nothing asks
 * for yet, so the first commit shows no member of it.
 */
class CashPanel
