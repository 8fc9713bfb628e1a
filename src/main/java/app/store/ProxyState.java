package app.store;

import io.realm.BaseRealm;
import io.realm.RealmModel;
import io.realm.internal.ObserverPairList;
import io.realm.internal.OsObject;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.PendingRow;
import io.realm.internal.Row;
import io.realm.internal.UncheckedRow;

import java.util.List;

/**
 * State of a proxy object: its realm, row and change listeners.
 *
 * @param <E> the model class of the proxied object.
 */
public final class ProxyState<E extends RealmModel> implements PendingRow.FrontEnd {
    /**
     * A single static listener shared by every ProxyState.
     */
    public static ProxyStateListener defaultListener = new ProxyStateListener();
    public OsObject osObject;

    public BaseRealm realm;
    public Row row;
    public boolean acceptDefaultValue;
    public ObserverPairList<OsObject.ObjectObserverPair> changeListeners;
    public boolean underConstruction;

    /**
     * realmObject is not stored. The state starts under construction until its owner clears the
     * flag.
     */
    public ProxyState(E realmObject) {
        this.underConstruction = true;
        this.changeListeners = new ObserverPairList<OsObject.ObjectObserverPair>();
    }

    // Excluded fields are not kept.
    public void setExcludedFields(List<String> excludeFields) {
    }

    /**
     * Every listener is notified with no change set before the new row is bound.
     */
    public void setRow$realm(Row row) {
        this.row = row;
        this.changeListeners.foreach(defaultListener);

        tryBindRowToNativeObject();
    }

    private void tryBindRowToNativeObject() {
        if (!row.isValid()) {
            // return if the row has been invalidated
            return;
        }
        // Binding waits until the shared realm exists and is open.
        OsSharedRealm sharedRealm = realm.sharedRealm;
        if (sharedRealm == null || sharedRealm.isClosed()) {
            // return if realm or OsSharedRealm is not ready
            return;
        }
        if (!row.isValid()) {
            // return if the row has been invalidated
            return;
        }
        // Binds only once. Afterwards the listeners live on osObject, and changeListeners is null.
        if (osObject == null) {
            osObject = new OsObject(realm.sharedRealm, (UncheckedRow) row);
            osObject.setObserverPairs(this.changeListeners);
            this.changeListeners = null;
        }
    }

    /**
     * Notifies each object observer pair of a change, without a change set.
     */
    public static class ProxyStateListener implements ObserverPairList.Callback {

        @Override
        public void onCalled(ObserverPairList.ObserverPair pair, Object changedObject) {
            ((OsObject.ObjectObserverPair) pair).onChange((RealmModel) changedObject, null);
        }
    }
}
