/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the store
 * of native share attachments, handed on to the served NativeAppCallAttachmentStore: c() and d()
 * make an attachment of a bitmap or a uri for a call, a() stores them.
 */
package com.facebook.internal

import android.graphics.Bitmap
import android.net.Uri
import java.util.UUID

object H_2 {
    @JvmStatic
    fun c(callId: UUID, bitmap: Bitmap): G_2 = G_2(NativeAppCallAttachmentStore.createAttachment(callId, bitmap))

    @JvmStatic
    fun d(callId: UUID, uri: Uri): G_2 = G_2(NativeAppCallAttachmentStore.createAttachment(callId, uri))

    @JvmStatic
    fun a(attachments: Collection<G_2>) = NativeAppCallAttachmentStore.addAttachments(attachments.map { it.attachment })
}
