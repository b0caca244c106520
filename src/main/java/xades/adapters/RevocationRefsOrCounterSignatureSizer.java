/*
 * Turns an UnsignedSignaturePropertiesTypeImpl into a Supplier of a list length. It returns the
 * AttributeRevocationRefs count for mode 0 and the CounterSignature count for any other mode.
 */
package xades.adapters;

import java.util.function.Supplier;

import org.etsi.uri.x01903.v13.impl.UnsignedSignaturePropertiesTypeImpl;

public final class RevocationRefsOrCounterSignatureSizer implements Supplier<Integer> {

    // selects the operation performed
    public final int index;
    public final UnsignedSignaturePropertiesTypeImpl target;

    public RevocationRefsOrCounterSignatureSizer(final UnsignedSignaturePropertiesTypeImpl target, final int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public Integer get() {
        // Mode 0 is the only one that counts AttributeRevocationRefs; 1, 2 or negative modes count
        // CounterSignature entries.
        switch (index) {
            case 0:
                return target.sizeOfAttributeRevocationRefsArray();
            default:
                return target.sizeOfCounterSignatureArray();
        }
    }
}
