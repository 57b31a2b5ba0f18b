/*
 * The name that ActionRouter's item listener gives BaseViewStubHolder.
 */
package com.tormelin.frame.inflate

typealias InflateItem = BaseViewStubHolder
