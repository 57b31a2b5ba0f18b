/*
 * Supplies the serializer for this message type, always returning the shared TimeRangeSerializer
 * instance.
 */
package com.fenlevel.message;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MessageCompanion {
    @NotNull
    public final KSerializer serializer() {
        return TimeRangeSerializer.INSTANCE;
    }
}
