/*
 * A player that runs on its own thread: surface and play events reach it as messages of its event
 * handler (null for a player that takes none). syncState first marks the state that the player
 * thread reads as current.
 */
package player;

import android.os.Handler;

public class PlayerHost {
    private final Handler eventHandler;
    private volatile boolean stateSynced;

    public PlayerHost(Handler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public static void syncState(PlayerHost player) {
        player.stateSynced = true;
    }

    public static Handler eventHandler(PlayerHost player) {
        return player.eventHandler;
    }
}
