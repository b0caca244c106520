/*
 * Function adapter over a ConfigImpl: given an Integer index, mode 0 returns the usertype element
 * at that index, and any other mode inserts a new qname element there and returns it.
 */
package app.xmlbeans.adapters;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ConfigDocumentImpl;

public final class ConfigArrayFunction implements Function {
    public final int mode;
    public final ConfigDocumentImpl.ConfigImpl config;

    public ConfigArrayFunction(ConfigDocumentImpl.ConfigImpl config, int mode) {
        this.mode = mode;
        this.config = config;
    }

    @Override
    public final Object apply(Object o) {
        int index = (Integer) o;
        switch (mode) {
            case 0: return config.getUsertypeArray(index);
            default: return config.insertNewQname(index);
        }
    }
}
