/*
 * Maps an Integer index to a WSDL definitions element: mode 0 returns the message at that index,
 * and any other mode inserts a new import element there.
 */
package app.wsdl.functions;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.substwsdl.impl.DefinitionsDocumentImpl;

public final class MessageImportFunction implements Function {
    public final int mode;
    public final DefinitionsDocumentImpl.DefinitionsImpl definitions;

    public MessageImportFunction(DefinitionsDocumentImpl.DefinitionsImpl definitionsImpl, int i) {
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
                return definitions.getMessageArray(intValue);
            default:
                return definitions.insertNewImport(intValue);
        }
    }
}
