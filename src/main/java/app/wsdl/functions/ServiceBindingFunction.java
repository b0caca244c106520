/*
 * Maps an Integer index to a WSDL definitions element: mode 0 returns the service at that index,
 * and any other mode inserts a new binding element there.
 */
package app.wsdl.functions;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.substwsdl.impl.DefinitionsDocumentImpl;

public final class ServiceBindingFunction implements Function {
    public final int mode;
    public final DefinitionsDocumentImpl.DefinitionsImpl definitions;

    public ServiceBindingFunction(DefinitionsDocumentImpl.DefinitionsImpl definitionsImpl, int i) {
        mode = i;
        definitions = definitionsImpl;
    }

    @Override
    public final Object apply(Object obj) {
        // The argument must be a non-null Integer; any other value makes the cast or the unboxing
        // throw.
        int intValue = ((Integer) obj).intValue();
        switch (mode) {
            case 0:
                return definitions.getServiceArray(intValue);
            default:
                return definitions.insertNewBinding(intValue);
        }
    }
}
