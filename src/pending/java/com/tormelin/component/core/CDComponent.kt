/*
 * The components' shared settings: the language id that ApplicationInit.changeLangId hands on.
 */
package com.tormelin.component.core

class CDComponent private constructor() {
    private var langId: Int = 0

    fun getLangId(): Int = langId

    fun setLangId(langId: Int) {
        this.langId = langId
    }

    companion object {
        private val instance = CDComponent()

        @JvmStatic
        fun getInstance(): CDComponent? = instance
    }
}
