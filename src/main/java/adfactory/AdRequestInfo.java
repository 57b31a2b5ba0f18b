/*
 * Where an ad request came from, for its failure report: the ndaction's parameter pair and the
 * (series id, episode id) pair of the video on screen, either may be null.
 */
package adfactory;

import android.util.Pair;

public class AdRequestInfo {
    public Pair ndActionInfo;
    public Pair videoEpisodeInfo;
}
