package consent

/** Called once the consent prompt has been dealt with. */
fun interface ActionListener {
    fun onAction()
}
