/*
 * Callback that receives a loaded configuration response together with its AdCandidate.
 */
package com.fenlevel.advertise;

import com.fenlevel.network.data.ADConfigRspVO;

public interface AdConfigCallback {
    void onConfigLoaded(ADConfigRspVO aDConfigRspVO, AdCandidate adCandidate);
}
