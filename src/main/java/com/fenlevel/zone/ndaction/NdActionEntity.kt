package com.fenlevel.zone.ndaction

/** The handlers' name for a parsed ndaction (InterceptorRegistry). */
typealias NdActionEntity = InterceptorRegistry
