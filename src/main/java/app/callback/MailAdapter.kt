package app.callback

/**
 * A view that plays the flying-bonus animation before its bonus result is handled
 * (BonusAnimationListener); [isAnimating] is true while the animation runs.
 */
class MailAdapter {
    @JvmField
    var isAnimating = false
}
