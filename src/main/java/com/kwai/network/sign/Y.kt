package com.kwai.network.sign

import com.facebook.appevents.internal.h
import com.facebook.appevents.ml.ModelManager.TaskHandler
import model.Model
import java.io.File

/**
 * Hears that the rule file of one model task is at hand (downloaded, or found on disk) and keeps it
 * with the task, whose model c_2 has built from the weights file.
 */
class Y(val spec: TaskHandler, val model: Model) : h {
    override fun a(file: File) {
        spec.ruleFile = file
    }
}
