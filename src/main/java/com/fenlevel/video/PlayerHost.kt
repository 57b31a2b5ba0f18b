package com.fenlevel.video

/** An activity that hosts the player and opens recharge inside it. */
interface PlayerHost
