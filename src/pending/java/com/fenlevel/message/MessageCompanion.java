/*
 * Supplies the serializer for this message type, always returning the shared TimeRangeSerializer
 * instance.
 */
package com.fenlevel.message;

import app.serialization.Serializer;

import org.jetbrains.annotations.NotNull;

public final class MessageCompanion {
    @NotNull
    public final Serializer serializer() {
        return TimeRangeSerializer.INSTANCE;
    }
}
