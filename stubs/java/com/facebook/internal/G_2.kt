/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): an
 * attachment of a native share, over the served NativeAppCallAttachmentStore.Attachment: d is its
 * url, c the uri it was made from.
 */
package com.facebook.internal

class G_2(@JvmField val attachment: NativeAppCallAttachmentStore.Attachment) {
    val d: String get() = attachment.attachmentUrl

    val c: android.net.Uri? get() = attachment.originalUri
}
