package com.fenlevel.common

/**
 * The outcome of a download task: 0 done, -9 refused by the server, -90 no answer.
 */
class ResultMessage(val code: Int)
