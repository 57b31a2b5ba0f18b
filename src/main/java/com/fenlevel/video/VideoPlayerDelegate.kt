package com.fenlevel.video

/** The player page that a lazily made delegate stands for. */
class VideoPlayerDelegate(val activity: VideoPlayerActivity)
