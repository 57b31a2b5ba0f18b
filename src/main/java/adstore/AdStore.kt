package adstore

/** The ads loaded for a page, by the id of the slot that shows each. */
class AdStore {
    @JvmField
    val ads = HashMap<String, Any?>()
}
