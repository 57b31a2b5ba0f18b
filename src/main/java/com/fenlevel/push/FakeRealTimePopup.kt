package com.fenlevel.push

import com.fenlevel.network.data.FakeRealTimeConfig

/**
 * The real-time style push that the server configures (title, second line, small image, the link
 * its button opens), shown like the app's other in-app pushes.
 */
class FakeRealTimePopup(data: FakeRealTimeConfig) :
    PushMessage(data.smallImage, data.title, data.subTitle, data.act, data.type, 0, data.button)
