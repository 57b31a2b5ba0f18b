/*
 * The name that ApplicationInit gives DataResolver (its ad-address handlers).
 */
package com.tormelin.extend.data

typealias DataHandler = DataResolver
