package prediction

/**
 * A click on a view of a screen, whose app event is predicted from the view and its text; the
 * screen's name goes into the text feature.
 */
class PredictionHandler(val screenName: String)
