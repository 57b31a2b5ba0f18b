/*
 * Rewrites the addresses of ads: the ad's own and its click address.
 */
package com.tormelin.extend.data

interface DataResolver {
    fun resolveAdUrl(url: String?): String?

    fun resolveClickUrl(url: String?): String?
}
