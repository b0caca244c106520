/*
 * Turns an UnsignedSignaturePropertiesTypeImpl into a Consumer that removes by position. It
 * removes from AttributeRevocationRefs when the mode is 0 and from CounterSignature for any other
 * mode.
 */
package xades.adapters;

import java.util.function.Consumer;

import org.etsi.uri.x01903.v13.impl.UnsignedSignaturePropertiesTypeImpl;

public final class RevocationRefsOrCounterSignatureRemover implements Consumer<Integer> {

    // selects the operation performed
    public final int index;
    public final UnsignedSignaturePropertiesTypeImpl target;

    public RevocationRefsOrCounterSignatureRemover(final UnsignedSignaturePropertiesTypeImpl target, final int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void accept(Integer i) {
        switch (index) {
            case 0:
                target.removeAttributeRevocationRefs(i);
                // Without this break, mode 0 would also remove the CounterSignature at the same
                // position.
                break;
            default:
                target.removeCounterSignature(i);
        }
    }
}
