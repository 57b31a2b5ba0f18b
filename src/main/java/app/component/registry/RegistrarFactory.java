/*
 * Maps an integer fixed at construction to one of eleven Firebase component factories, reached
 * through the registrars' public components, so one class can act as the ComponentFactory for
 * several component registrations. create passes the container straight to the chosen factory and
 * returns its result unchanged.
 */
package app.component.registry;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class RegistrarFactory implements ComponentFactory {
    /**
     * Selects the target in create. Values 0 through 9 each name one factory, and any other value,
     * including a negative one, falls to the default branch.
     */
    public final int kind;

    public RegistrarFactory(int i) {
        this.kind = i;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 0:
                return new AbtRegistrar().getComponents().get(0).getFactory().create(componentContainer);
            case 1:
                return new TransportRegistrar().getComponents().get(0).getFactory().create(componentContainer);
            case 2:
                return new TransportRegistrar().getComponents().get(1).getFactory().create(componentContainer);
            case 3:
                return new TransportRegistrar().getComponents().get(2).getFactory().create(componentContainer);
            case 4:
                return new ExecutorsRegistrar().getComponents().get(0).getFactory().create(componentContainer);
            case 5:
                return new ExecutorsRegistrar().getComponents().get(1).getFactory().create(componentContainer);
            case 6:
                return new ExecutorsRegistrar().getComponents().get(2).getFactory().create(componentContainer);
            case 7:
                return new ExecutorsRegistrar().getComponents().get(3).getFactory().create(componentContainer);
            case 8:
                return new FirebaseDynamicLinkRegistrar().getComponents().get(0).getFactory().create(componentContainer);
            case 9:
                return new FirebaseInstallationsRegistrar().getComponents().get(0).getFactory().create(componentContainer);
            // Reached for every kind outside 0 to 9, so an unexpected value quietly yields the
            // DefaultUserAgentPublisher result rather than an error.
            default:
                return DefaultUserAgentPublisher.component().getFactory().create(componentContainer);
        }
    }
}
