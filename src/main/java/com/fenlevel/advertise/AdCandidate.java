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
}
