package com.fenlevel.dialog

/**
 * A toast dialog's texts given as they are, as the coin exchange makes them.
 */
class ExchangeToastData(
    override val title: CharSequence?,
    override val content: CharSequence?,
    override val confirmText: CharSequence?,
    override val cancelText: CharSequence?,
) : DialogConfig {
    override var iconRes: Int = 0
    override var isWarning: Boolean = false
}
