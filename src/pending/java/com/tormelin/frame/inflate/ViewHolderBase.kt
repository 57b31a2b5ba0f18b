/*
 * The name that TaggedHandler's item listener gives BaseViewStubHolder.
 */
package com.tormelin.frame.inflate

typealias ViewHolderBase = BaseViewStubHolder
