package config

/**
 * The episode sheet's page size (CommonUtils.configInt): how many episodes one page of the sheet
 * holds, 30 as EpisDialogData's titles show ("1 - 30", "31 - 60").
 */
object ConfigHolder {
    @JvmField
    val configInt: Lazy<Int> = lazy { 30 }
}
