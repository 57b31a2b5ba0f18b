/*
 * Returns the single shared LocalPushSingleRuleSerializer as this model's Serializer; every call
 * gives back the same object.
 */
package message.model;

import org.jetbrains.annotations.NotNull;

import app.serialization.Serializer;
import com.fenlevel.message.LocalPushSingleRuleSerializer;

public final class MessageSerializerProvider {
    @NotNull
    public final Serializer serializer() {
        return LocalPushSingleRuleSerializer.INSTANCE;
    }
}
