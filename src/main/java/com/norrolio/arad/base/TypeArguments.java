package com.norrolio.arad.base;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates presenters and models from the type arguments a screen gives its base class.
 */
final class TypeArguments {

    private TypeArguments() {
    }

    /**
     * Returns a new instance of the first type argument of owner's generic superclass that is a
     * concrete subclass of base (arguments of other types are skipped), or null if there is none,
     * e.g. for a raw subclass.
     */
    static Object newInstance(Class<?> owner, Class<?> base) {
        // Only the direct superclass is read. A screen extending a concrete screen (class B
        // extends A, where A extends ToolBarActivity<P, M>) gets null.
        Type superclass = owner.getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            return null;
        }
        for (Type argument : ((ParameterizedType) superclass).getActualTypeArguments()) {
            // For example, SomePresenter<Foo> counts as SomePresenter.
            if (argument instanceof ParameterizedType) {
                argument = ((ParameterizedType) argument).getRawType();
            }
            // Type variables and wildcards are skipped.
            if (!(argument instanceof Class)) {
                continue;
            }
            Class<?> cls = (Class<?>) argument;
            if (base.isAssignableFrom(cls) && !cls.isInterface() && !Modifier.isAbstract(cls.getModifiers())) {
                try {
                    // Needs a no-argument constructor it can call. Any failure is rethrown
                    // unchecked, so creating the screen fails.
                    return cls.newInstance();
                } catch (Exception e) {
                    throw new RuntimeException("cannot create " + cls.getName(), e);
                }
            }
        }
        return null;
    }
}
