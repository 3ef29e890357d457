/*
 * Assigns one field of the running object by name through reflection.
 */
package com.kx.database.entities;

import java.lang.reflect.Field;

public class BaseEntity {
    public void setFieldValue(String name, Object value) {
        try {
            // Only fields declared on the runtime class itself are found, not inherited ones; a
            // missing name just prints a stack trace and leaves the object unchanged.
            Field field = this.getClass().getDeclaredField(name);
            field.setAccessible(true);
            // A value of the wrong type throws IllegalArgumentException, which is not caught here.
            field.set(this, value);
        }catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
