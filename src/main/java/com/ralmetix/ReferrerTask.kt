/*
 * The name that ActionRouter gives StartupTask's install-referrer form (kind 1).
 */
package com.ralmetix

typealias ReferrerTask = StartupTask
