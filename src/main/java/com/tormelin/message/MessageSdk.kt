/*
 * The push SDK behind a MessageApi.
 */
package com.tormelin.message

interface MessageSdk
