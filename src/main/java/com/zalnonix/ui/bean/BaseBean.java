package com.zalnonix.ui.bean;

import android.databinding.BaseObservable;
import android.text.TextUtils;

import com.zalnonix.http.JsonField;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Base of the app's beans: observable for data binding, and able to turn itself into the form
 * fields of a request.
 */
public class BaseBean extends BaseObservable {

    /**
     * The bean's fields as request parameters, for the @FieldMap calls. Every non-static,
     * non-transient field of this class and its superclasses below BaseBean is included, under its
     * {@link JsonField} name when it has one, otherwise under the field name. Null values are left
     * out, every other value is sent as String.valueOf(value).
     */
    public Map<String, String> getParams() {
        Map<String, String> params = new LinkedHashMap<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = getClass(); c != null && c != BaseBean.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                JsonField jsonField = field.getAnnotation(JsonField.class);
                String name = jsonField != null && !TextUtils.isEmpty(jsonField.value()) ? jsonField.value() : field.getName();
                // A subclass field wins over a superclass field under the same name.
                if (!seen.add(name)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(this);
                    if (value != null) {
                        params.put(name, String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return params;
    }
}
