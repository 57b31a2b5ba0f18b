/*
 * The recommend data that a batch recommend row was last refreshed with, kept with its kind.
 */
package app.dialog

import app.recommend.RecommendData

class RouterParam(val data: RecommendData?, val kind: Int)
