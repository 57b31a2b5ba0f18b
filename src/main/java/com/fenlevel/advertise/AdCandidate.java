/*
 * Mutable holder pairing an ad list and configuration response with a loaded flag and priority.
 */
package com.fenlevel.advertise;

import com.fenlevel.network.data.ADConfigRspVO;

import java.util.List;

public final class AdCandidate {
    public List adList;
    public ADConfigRspVO config;
    public boolean loaded;
    public int priority;
    /** Preload even where ads are held already (AdvertisePrepareHelper). */
    public boolean force;
    /** The scene of the config the ads come from, and whether they are only preloaded. */
    public String scene;
    public boolean preload;

    // The callers read the list and the priority under other names too.
    public List getUnits() {
        return adList;
    }

    public int getType() {
        return priority;
    }

    public void setType(int type) {
        priority = type;
    }

    public int getPosition() {
        return priority;
    }
}
