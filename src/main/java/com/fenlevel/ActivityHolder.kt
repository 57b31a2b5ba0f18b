/*
 * Wraps one ActivitySampleBinding in an immutable value holder.
 */
package com.fenlevel

import com.fenlevel.databinding.ActivitySampleBinding

data class ActivityHolder(
    val layout: ActivitySampleBinding
)
