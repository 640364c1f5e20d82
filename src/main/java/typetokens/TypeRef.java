/*
 * Pairs a reflective type with its raw class, computed once in the constructor.
 */
package typetokens;

import java.lang.reflect.Type;

/**
 * A type, with the class it erases to.
 */
public class TypeRef {

    public final Type type;
    public final Class<?> rawType;

    public TypeRef(Type type) {
        this.type = type;
        this.rawType = instances.TypeUtil.rawTypeOf(type);
    }
}
