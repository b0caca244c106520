/*
 * Firebase ComponentFactory that chooses one of two registrar factory methods by the kind given at
 * construction. Each call passes on the container it receives.
 */
package app.component;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

public final class ComponentRegistrarFactory implements ComponentFactory {

    public final int kind;

    public ComponentRegistrarFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Only kind 0 goes to AbtRegistrar.a. Every other value, negative ones included, goes to
        // FirebaseMessagingRegistrar.a.
        switch (this.kind) {
            case 0: {
                return AbtRegistrar.a(container);
            }
            default: {
                return FirebaseMessagingRegistrar.a(container);
            }
        }
    }
}
