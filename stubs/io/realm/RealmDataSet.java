// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm;

import io.realm.exceptions.RealmError;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The objects of one realm file, shared by every open instance of that file. It is read from the
 * file when the first instance opens, written to the file on each commit, and dropped when the
 * last instance closes. The file holds the plain data, serialized: class name -> objects in the
 * order stored, each field name -> value.
 */
final class RealmDataSet {
    private static final Map<String, RealmDataSet> open = new HashMap<>();

    private final String path;
    private final File file;
    // One write transaction at a time, held by the thread that runs it.
    private final ReentrantLock writeLock = new ReentrantLock();
    private Map<Class<?>, List<RealmObject>> objects = new LinkedHashMap<>();
    private int openCount;
    // The state when the write transaction began, put back if it is cancelled.
    private Map<Class<?>, List<RealmObject>> committedObjects;
    private Map<String, List<Map<String, Object>>> committedValues;

    private RealmDataSet(String path) {
        this.path = path;
        this.file = new File(path);
    }

    /** The data set of the configuration's file, read from the file if none of it is open. */
    static RealmDataSet open(RealmConfiguration configuration) {
        synchronized (open) {
            RealmDataSet dataSet = open.get(configuration.path);
            if (dataSet == null) {
                dataSet = new RealmDataSet(configuration.path);
                dataSet.load(configuration.deleteRealmIfMigrationNeeded);
                open.put(configuration.path, dataSet);
            }
            dataSet.openCount++;
            return dataSet;
        }
    }

    /** Closes one open instance. The last one drops the data, and its objects become invalid. */
    void close() {
        synchronized (open) {
            if (--openCount == 0) {
                open.remove(path);
                synchronized (this) {
                    objects.clear();
                }
            }
        }
    }

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    /** Starts a write transaction, after any other thread's has ended. */
    void beginTransaction() {
        writeLock.lock();
        synchronized (this) {
            committedObjects = new LinkedHashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> entry : objects.entrySet()) {
                committedObjects.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            committedValues = values();
        }
    }

    /** Writes the data set to the file and ends the write transaction. */
    void commitTransaction() {
        try {
            synchronized (this) {
                save();
            }
        } finally {
            committedObjects = null;
            committedValues = null;
            writeLock.unlock();
        }
    }

    /** Puts back the objects and field values the data set had when the transaction began. */
    void cancelTransaction() {
        synchronized (this) {
            objects = committedObjects;
            for (Map.Entry<Class<?>, List<RealmObject>> entry : objects.entrySet()) {
                List<Map<String, Object>> values = committedValues.get(entry.getKey().getName());
                for (int i = 0; i < values.size(); i++) {
                    writeFields(entry.getValue().get(i), values.get(i));
                }
            }
            committedObjects = null;
            committedValues = null;
        }
        writeLock.unlock();
    }

    /** Stores a field-by-field copy of the object and returns it; an object of this set is kept. */
    synchronized RealmObject add(RealmObject object) {
        checkInTransaction();
        if (object.dataSet == this) {
            return object;
        }
        RealmObject copy = newInstance(object.getClass());
        writeFields(copy, readFields(object));
        copy.dataSet = this;
        List<RealmObject> list = objects.get(copy.getClass());
        if (list == null) {
            list = new ArrayList<>();
            objects.put(copy.getClass(), list);
        }
        list.add(copy);
        return copy;
    }

    synchronized void remove(RealmObject object) {
        checkInTransaction();
        int index = indexOf(object);
        if (index < 0) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        objects.get(object.getClass()).remove(index);
    }

    synchronized void removeAll(Class<?> clazz) {
        checkInTransaction();
        objects.remove(clazz);
    }

    synchronized boolean contains(RealmObject object) {
        return indexOf(object) >= 0;
    }

    /** The stored objects of the class, in the order stored. */
    synchronized <E> List<E> all(Class<E> clazz) {
        List<E> all = new ArrayList<>();
        List<RealmObject> list = objects.get(clazz);
        if (list != null) {
            for (RealmObject object : list) {
                all.add(clazz.cast(object));
            }
        }
        return all;
    }

    private int indexOf(RealmObject object) {
        List<RealmObject> list = objects.get(object.getClass());
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == object) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** Reads the file; a missing file gives an empty data set, and is created. */
    private void load(boolean deleteIfMigrationNeeded) {
        if (file.exists()) {
            Map<String, List<Map<String, Object>>> data = readFile();
            try {
                for (Map.Entry<String, List<Map<String, Object>>> entry : data.entrySet()) {
                    Class<? extends RealmObject> clazz = Class.forName(entry.getKey(), true,
                            RealmDataSet.class.getClassLoader()).asSubclass(RealmObject.class);
                    List<RealmObject> list = new ArrayList<>();
                    for (Map<String, Object> values : entry.getValue()) {
                        RealmObject object = newInstance(clazz);
                        writeFields(object, values);
                        object.dataSet = this;
                        list.add(object);
                    }
                    objects.put(clazz, list);
                }
                return;
            } catch (ClassNotFoundException | ClassCastException | IllegalArgumentException e) {
                // The file holds classes or fields that the model classes no longer have.
                if (!deleteIfMigrationNeeded) {
                    throw error("Migration is needed for " + path, e);
                }
                objects.clear();
            }
        }
        save();
    }

    @SuppressWarnings("unchecked")
    private Map<String, List<Map<String, Object>>> readFile() {
        // The file is a Java serialization stream, not Realm's own format, so a file Realm itself
        // wrote fails here with RealmError.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (Map<String, List<Map<String, Object>>>) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            throw error("Cannot read realm file " + path, e);
        }
    }

    private void save() {
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values());
        } catch (IOException e) {
            throw error("Cannot write realm file " + path, e);
        }
    }

    /** The plain data of the data set: class name -> objects, each field name -> value. */
    private Map<String, List<Map<String, Object>>> values() {
        Map<String, List<Map<String, Object>>> data = new LinkedHashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> entry : objects.entrySet()) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (RealmObject object : entry.getValue()) {
                list.add(readFields(object));
            }
            data.put(entry.getKey().getName(), list);
        }
        return data;
    }

    private static RealmError error(String message, Throwable cause) {
        RealmError error = new RealmError(message);
        error.initCause(cause);
        return error;
    }

    /**
     * The stored fields of a model class by name: the non-static, non-transient fields of the
     * class and of its superclasses below RealmObject.
     */
    static Map<String, Field> fields(Class<?> clazz) {
        Map<String, Field> fields = new LinkedHashMap<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    if (!fields.containsKey(field.getName())) {
                        fields.put(field.getName(), field);
                    }
                }
            }
        }
        return fields;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> readFields(RealmObject object) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Field field : fields(object.getClass()).values()) {
            values.put(field.getName(), read(field, object));
        }
        return values;
    }

    private static void writeFields(RealmObject object, Map<String, Object> values) {
        Map<String, Field> fields = fields(object.getClass());
        for (Map.Entry<String, Object> value : values.entrySet()) {
            Field field = fields.get(value.getKey());
            if (field == null) {
                throw new IllegalArgumentException("No field " + value.getKey() + " in " + object.getClass().getName());
            }
            try {
                field.set(object, value.getValue());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static RealmObject newInstance(Class<? extends RealmObject> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a constructor without arguments", e);
        }
    }
}
