/*
 * Loads a class by name through the class loader of a given class and returns null, instead of
 * throwing, when the class cannot be loaded.
 */
package app.classloader;

import java.security.AccessController;
import java.security.PrivilegedAction;

public final class ClassLoading {
    public static Class loadClassSafely(Class clazz, String className) {
        try {
            final ClassLoader cl = clazz.getClassLoader();
            if (cl != null) {
                // A ClassNotFoundException from this call is caught at the end and turned into
                // null.
                return cl.loadClass(className);
            }
            // No class loader (bootstrap class): fall back to Class.forName in a privileged block
            return (Class) AccessController.doPrivileged(new PrivilegedAction() {
                @Override
                public Object run() {
                    try {
                        return Class.forName(className);
                    } catch (Exception ignored) {
                        // Any exception inside the privileged block also yields null.
                        return null;
                    }
                }
            });
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
