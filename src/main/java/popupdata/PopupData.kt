package popupdata

/** What a popup (popup.PopupDialog) shows: its content, whose button opens a link. */
class PopupData(val content: Content) {
    class Content(private val buttonHref: String) {
        fun getButtonHref(): String = buttonHref
    }
}
