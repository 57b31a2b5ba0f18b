/*
 * The name that ActionRouter gives BaseViewStubHolder.
 */
package com.tormelin.frame.inflate

typealias ViewItem = BaseViewStubHolder
