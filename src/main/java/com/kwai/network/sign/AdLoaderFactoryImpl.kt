/*
 * Builds each ad loader by wrapping the given request config in a new AdLoaderImpl.
 */
package com.kwai.network.sign

class AdLoaderFactoryImpl : AdLoaderFactory {
    override fun createKwaiAdLoaderInstance(kwaiRequestConfig: AdRequestConfig): AdLoader =
        AdLoaderImpl(kwaiRequestConfig)
}
