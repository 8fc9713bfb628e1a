// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm.internal;

import app.store.ProxyState;

/**
 * Implemented by a generated proxy of a model class (app.store.BeanTransactionProxy). Only the
 * app's copy of Realm's generated proxy and helpers (app.store) names this; nothing runs through
 * it.
 */
public interface RealmObjectProxy {
    void initProxy();

    ProxyState<?> getProxyState();
}
