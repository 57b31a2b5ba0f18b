package accountsync

/** Several account specifications held as one. */
class CompositeAccountSpecification(@JvmField val specifications: List<AccountSpecificationImpl>)
