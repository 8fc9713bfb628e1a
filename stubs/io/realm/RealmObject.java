// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm;

/**
 * Base class of the model classes. An object made with new is unmanaged; the copies a realm
 * stores, and the objects its queries return, are managed by that realm's data set.
 */
public abstract class RealmObject implements RealmModel {
    /** The data set that manages this object, or null while it is unmanaged. */
    transient RealmDataSet dataSet;

    /** Removes this managed object from its realm. Needs a write transaction. */
    public final void deleteFromRealm() {
        // On an unmanaged object this stub throws NullPointerException; Realm throws
        // IllegalArgumentException.
        dataSet.remove(this);
    }

    /**
     * True for an unmanaged object and for a managed one still stored; false for null, and for a
     * managed object once deleted or once its realm is closed.
     */
    public static boolean isValid(RealmModel object) {
        if (object instanceof RealmObject && ((RealmObject) object).dataSet != null) {
            return ((RealmObject) object).dataSet.contains((RealmObject) object);
        }
        return object != null;
    }
}
