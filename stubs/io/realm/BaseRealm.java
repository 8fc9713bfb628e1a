// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Row;
import io.realm.internal.UncheckedRow;

import java.util.List;

/**
 * An open instance of a realm file on one thread. Instances are counted: each
 * Realm.getDefaultInstance() adds one reference, each close() removes one, and at zero the
 * instance is closed.
 */
public abstract class BaseRealm {
    /** Per thread, what the generated proxy reads while it is built. */
    public static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);

    public final RealmConfiguration configuration;
    /** The thread that opened this instance. */
    public final long threadId;
    /** Always null: there is no native shared realm here. */
    public OsSharedRealm sharedRealm;
    final RealmDataSet dataSet;
    int referenceCount;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.threadId = Thread.currentThread().getId();
        this.dataSet = RealmDataSet.open(configuration);
    }

    public boolean isClosed() {
        return referenceCount == 0;
    }

    /**
     * Removes one reference. The last one closes the instance: an unfinished write transaction is
     * cancelled, and if no other instance has the file open its data is dropped.
     */
    public void close() {
        if (referenceCount == 0) {
            return;
        }
        if (--referenceCount == 0) {
            if (dataSet.isInTransaction()) {
                dataSet.cancelTransaction();
            }
            RealmCache.remove(this);
            dataSet.close();
        }
    }

    public void beginTransaction() {
        checkIfValid();
        if (dataSet.isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.path);
        }
        dataSet.beginTransaction();
    }

    /** Writes every object of the realm to its file and ends the write transaction. */
    public void commitTransaction() {
        checkIfValid();
        if (!dataSet.isInTransaction()) {
            throw new IllegalStateException("Changes cannot be committed outside of a write transaction.");
        }
        dataSet.commitTransaction();
    }

    /**
     * Unlike Realm, which throws when an instance is used on a thread other than the one that
     * opened it, this checks no thread.
     */
    public void checkIfValid() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** Only the generated proxy names this: there are no rows here. */
    public <E> E get(Class<E> clazz, String dynamicClassName, UncheckedRow row) {
        throw new UnsupportedOperationException();
    }

    /**
     * What a generated proxy is built from.
     */
    public static final class RealmObjectContext {
        public BaseRealm realm;
        public Row row;
        public ColumnInfo columnInfo;
        public boolean acceptDefaultValue;
        public List<String> excludedFields;

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludedFields = null;
        }
    }
}
