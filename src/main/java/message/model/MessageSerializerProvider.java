/*
 * Returns the single shared LocalPushSingleRuleSerializer as this model's Serializer; every call
 * gives back the same object.
 */
package message.model;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;
import com.fenlevel.message.LocalPushSingleRuleSerializer;

public final class MessageSerializerProvider {
    @NotNull
    public final KSerializer serializer() {
        return LocalPushSingleRuleSerializer.INSTANCE;
    }
}
