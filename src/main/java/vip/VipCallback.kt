package vip

/**
 * What the player's remove-ads offer hands the chosen VIP recharge to, and tells of its dismiss:
 * the dialogs' host.
 */
typealias VipCallback = com.fenlevel.dialog.DialogHost
