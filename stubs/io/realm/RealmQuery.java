// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A query over the stored objects of one model class. Field names are the Java field names.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Integer> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Keeps the objects whose integer field equals value (null: whose field is null). */
    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        realm.checkIfValid();
        Field field = field(fieldName);
        if (!isInteger(field.getType())) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not an integer field.");
        }
        fields.add(field);
        values.add(value);
        return this;
    }

    /** The matching objects, in the order they were stored. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(matches());
    }

    /** The first matching object, or null. */
    public E findFirst() {
        List<E> matches = matches();
        return matches.isEmpty() ? null : matches.get(0);
    }

    /**
     * The highest value of the field among the matching objects: a Long for an integer field, a
     * Double for a floating point one, or null when there is none.
     */
    public Number max(String fieldName) {
        Field field = field(fieldName);
        boolean floating = isFloating(field.getType());
        if (!floating && !isInteger(field.getType())) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a number field.");
        }
        Number max = null;
        for (E object : matches()) {
            Number value = (Number) RealmDataSet.read(field, object);
            if (value == null) {
                continue;
            }
            if (floating) {
                if (max == null || value.doubleValue() > max.doubleValue()) {
                    max = value.doubleValue();
                }
            } else if (max == null || value.longValue() > max.longValue()) {
                max = value.longValue();
            }
        }
        return max;
    }

    private List<E> matches() {
        realm.checkIfValid();
        List<E> matches = new ArrayList<>();
        for (E object : realm.dataSet.all(clazz)) {
            if (matches(object)) {
                matches.add(object);
            }
        }
        return matches;
    }

    private boolean matches(E object) {
        for (int i = 0; i < fields.size(); i++) {
            Number fieldValue = (Number) RealmDataSet.read(fields.get(i), object);
            Integer value = values.get(i);
            if (value == null ? fieldValue != null : fieldValue == null || fieldValue.longValue() != value) {
                return false;
            }
        }
        return true;
    }

    private Field field(String fieldName) {
        Field field = RealmDataSet.fields(clazz).get(fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
        }
        return field;
    }

    private static boolean isInteger(Class<?> type) {
        return type == int.class || type == long.class || type == short.class || type == byte.class
                || type == Integer.class || type == Long.class || type == Short.class || type == Byte.class;
    }

    private static boolean isFloating(Class<?> type) {
        return type == double.class || type == float.class || type == Double.class || type == Float.class;
    }
}
