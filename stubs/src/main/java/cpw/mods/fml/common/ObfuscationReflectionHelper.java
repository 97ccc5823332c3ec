// Stand-in for Forge/FML 1.6.4's cpw.mods.fml.common.ObfuscationReflectionHelper: private field access by index.
package cpw.mods.fml.common;

import java.lang.reflect.Field;

public class ObfuscationReflectionHelper {
    /** Reads the fieldIndex-th declared field of classToAccess from instance. */
    @SuppressWarnings("unchecked")
    public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, int fieldIndex) {
        try {
            Field field = classToAccess.getDeclaredFields()[fieldIndex];
            field.setAccessible(true);
            return (T) field.get(instance);
        } catch (Exception e) {
            throw new RuntimeException("Cannot read field " + fieldIndex + " of " + classToAccess.getName(), e);
        }
    }
}
