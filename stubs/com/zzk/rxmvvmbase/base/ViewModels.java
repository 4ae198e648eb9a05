// Stand-in for the private MVVM library com.zzk.rxmvvmbase (see BaseApplication).
package com.zzk.rxmvvmbase.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Finds the ViewModel class a screen names in its generic superclass. */
final class ViewModels {
    private ViewModels() {
    }

    @SuppressWarnings("unchecked")
    static <VM> Class<VM> typeArgument(Class<?> screen, Class<?> base, int index) {
        for (Class<?> c = screen; c != null && c != base; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[index];
                if (argument instanceof Class) return (Class<VM>) argument;
                if (argument instanceof ParameterizedType) return (Class<VM>) ((ParameterizedType) argument).getRawType();
            }
        }
        return (Class<VM>) BaseViewModel.class;
    }
}
