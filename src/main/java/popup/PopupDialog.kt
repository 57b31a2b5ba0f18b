package popup

import popupdata.PopupData

/**
 * A popup and the one that acts on it: a tap on the popup hands its data to [actionHandler], a
 * tap on its button opens the button's link (TaggedHandler as its PopupListener).
 */
class PopupDialog(val actionHandler: ActionHandler) {
    var data: Any? = null

    interface ActionHandler {
        fun onPopupAction(data: PopupData)

        fun openLink(url: String)
    }
}
