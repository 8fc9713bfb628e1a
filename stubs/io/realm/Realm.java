// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm;

import android.content.Context;

/**
 * A realm: the model objects of one file, kept in memory while an instance of that file is open
 * and written to the file on each commit. Queries, copies and deletes work on plain Java objects
 * of the model classes.
 */
public class Realm extends BaseRealm {
    static Context applicationContext;
    private static volatile RealmConfiguration defaultConfiguration;

    /** Only the generated proxy names this: there are no tables here. */
    public final RealmSchema schema = new RealmSchema();

    Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    /** Remembers the application context, whose files directory holds the default realm. */
    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
        setDefaultConfiguration(new RealmConfiguration.Builder().build());
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * This thread's open instance of the default configuration, with one more reference; a new
     * instance if there is none.
     */
    public static Realm getDefaultInstance() {
        // Without Realm.init this throws NullPointerException here; Realm throws
        // IllegalStateException asking for init or a default configuration.
        return RealmCache.getInstance(defaultConfiguration);
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Runs the transaction inside a write transaction and commits it. If it throws, the realm goes
     * back to its last committed state and the exception is rethrown.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (dataSet.isInTransaction()) {
                dataSet.cancelTransaction();
            }
            throw e;
        }
        commitTransaction();
    }

    /**
     * Stores a copy of the object, field by field, and returns that managed copy. An object this
     * realm already manages is returned as it is.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfValid();
        return (E) dataSet.add((RealmObject) object);
    }

    /** Stores a copy of the object, as copyToRealm does. */
    public void insert(RealmModel object) {
        checkIfValid();
        dataSet.add((RealmObject) object);
    }

    /** Deletes every object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        dataSet.removeAll(clazz);
    }

    /**
     * Work done by executeTransaction inside one write transaction.
     */
    public interface Transaction {
        void execute(Realm realm);
    }
}
