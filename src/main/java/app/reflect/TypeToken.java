/*
 * Captures a full generic type, such as a parameterized list, as a value, either from the type
 * argument of an anonymous direct subclass or from a given Type; both paths canonicalize it
 * through Gson's type utilities. The raw class and the hash code are computed once at
 * construction, and equality compares the canonical types.
 */
package app.reflect;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
    private final int cachedHashCode;
    private final Type type;
    private final Class<? super T> rawType;

    /**
     * Protected, so it runs only through a subclass; captureSuperclassType reads the type argument
     * that subclass declares.
     */
    protected TypeToken() {
        this.type = this.captureSuperclassType();
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.cachedHashCode = this.type.hashCode();
    }

    private TypeToken(Type type) {
        Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.cachedHashCode = this.type.hashCode();
    }

    public static <T> TypeToken<T> fromClass(Class<T> type) {
        return new TypeToken<>(type);
    }

    public static TypeToken<?> fromType(Type type) {
        return new TypeToken<>(type);
    }

    /**
     * Only a direct subclass with a type argument works: new TypeToken<List<String>>() {} yields
     * List<String>. A raw direct subclass hits the first exception, and any deeper subclass, whose
     * superclass is not TypeToken, hits the second.
     */
    private Type captureSuperclassType() {
        Class<?> previous = this.getClass();
        Type superclazz = previous.getGenericSuperclass();

        if (superclazz instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) superclazz;
            if (parameterized.getRawType() == TypeToken.class) {
                return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
            }
        } else if (superclazz == TypeToken.class) {
            throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        }

        throw new IllegalStateException("Must only create direct subclasses of TypeToken");
    }

    public final Class<? super T> getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }


    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TypeToken && $Gson$Types.equals(this.type, ((TypeToken) obj).type);
    }

    @Override
    public final int hashCode() {
        // Returns the hash of the canonical type taken once in the constructor.
        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
