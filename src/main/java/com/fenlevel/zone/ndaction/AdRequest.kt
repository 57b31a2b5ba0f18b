package com.fenlevel.zone.ndaction

/** The player's request for the ads to show at one of its places: an AdStrategy (its list and strategy id). */
typealias AdRequest = AdStrategy
