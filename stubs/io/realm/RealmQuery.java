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

    /** Keeps the objects whose integer field equals value. */
    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        fields.add(field(fieldName));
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

    /** The highest value of the integer field among the matching objects, as a Long, or null when there is none. */
    public Number max(String fieldName) {
        Field field = field(fieldName);
        Long max = null;
        for (E object : matches()) {
            long value = ((Number) RealmDataSet.read(field, object)).longValue();
            if (max == null || value > max) {
                max = value;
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
            // A null value unboxes here and throws NullPointerException, while Realm's equalTo
            // with null matches null fields.
            if (((Number) RealmDataSet.read(fields.get(i), object)).longValue() != values.get(i)) {
                return false;
            }
        }
        return true;
    }

    private Field field(String fieldName) {
        return RealmDataSet.fields(clazz).get(fieldName);
    }
}
