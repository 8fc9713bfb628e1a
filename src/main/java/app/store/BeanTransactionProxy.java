/*
 * Binds one stored stock-entry record, in a table whose schema is named "BeanTransaction", to a
 * Java object whose getters and setters read and write the underlying row rather than fields.
 * initProxy takes the realm, row, column indices and default-value flag from the shared object
 * context, and every accessor dereferences that state, so it must have run first.
 * StockEntryColumnInfo resolves each of the nine property names to a column index once, and the
 * accessors, copyOrUpdate and insert all address columns through it. copyOrUpdate turns a source
 * object into a new row plus a bound proxy, while insert writes a new row directly and returns
 * only its index. Equality and hashing go by realm file path, table name and row index.
 */
package app.store;

import app.transaction.StockEntry;
import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmSchema;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Managed form of StockEntry: each getter and setter goes through proxyState.row at the index held
 * in columnInfo, never through the inherited fields.
 */
public class BeanTransactionProxy extends StockEntry implements RealmObjectProxy, BeanTransactionInterface {

    /**
     * Built once when the class loads: the table name plus nine persisted properties, none of them
     * a primary key or indexed; the integer columns are required and the string columns nullable.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column positions for this table, taken from the object context in initProxy; every accessor
     * reads its column index from here.
     */
    public BeanTransactionProxy.StockEntryColumnInfo columnInfo;
    /**
     * Realm, row and construction flags of this proxy; null until initProxy runs.
     */
    public ProxyState<StockEntry> proxyState;

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is sized for nine persisted properties and no computed ones, matching the
        // nine calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("BeanTransaction", 9, 0);
        // The three flags after the type are primary key, indexed and required, so id is a
        // required integer with no uniqueness rule on it in the schema.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, false, false, true);
        // Not required, so the column accepts null; the setters and insert write an explicit null
        // for a null string.
        builder.addPersistedProperty("product_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("imagePath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("transaction_type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("quantity", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("purchase_price", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("selling_price", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public BeanTransactionProxy() {
        proxyState.underConstruction = false;
    }

    /**
     * Checks the owning realm is still valid before reading; the column holds a 64-bit integer and
     * the cast keeps only the low 32 bits, so a stored 4294967297 reads back as 1.
     */
    @Override
    public int getId() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.idIndex);
    }

    /**
     * Write path depends on whether the proxy is still being built: during construction it writes
     * through the table as a default value, afterwards straight to the row.
     */
    @Override
    public void setId(int value) {
        if (proxyState.underConstruction) {
            // With acceptDefaultValue false, as copyOrUpdate sets it, values assigned during
            // construction are dropped, leaving the row as the builder wrote it.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row$realm = proxyState.row;
            // Passes true as the table's default-value flag, unlike the plain row write used once
            // construction is over.
            row$realm.getTable().setLong(columnInfo.idIndex, row$realm.getIndex(), value, true);
        } else {
            // checkIfValid throws before the row is touched if the realm can no longer be used.
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.idIndex, value);
        }
    }

    @Override
    public String getProductName() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.productNameIndex);
    }

    /**
     * Same construction rules as setId; a null value is stored with setNull, which the nullable
     * column allows, and any other value with setString.
     */
    @Override
    public void setProductName(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row$realm = proxyState.row;
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.productNameIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.productNameIndex, row$realm.getIndex(), value, true);
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.productNameIndex);
            } else {
                proxyState.row.setString(columnInfo.productNameIndex, value);
            }
        }
    }

    @Override
    public String getDescription() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.descriptionIndex);
    }

    /**
     * Same pattern as setProductName, applied to the description column.
     */
    @Override
    public void setDescription(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row$realm = proxyState.row;
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.descriptionIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.descriptionIndex, row$realm.getIndex(), value, true);
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.descriptionIndex);
            } else {
                proxyState.row.setString(columnInfo.descriptionIndex, value);
            }
        }
    }

    @Override
    public String getImagePath() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.imagePathIndex);
    }

    /**
     * Same pattern as setProductName, applied to the image path column.
     */
    @Override
    public void setImagePath(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row$realm = proxyState.row;
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.imagePathIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.imagePathIndex, row$realm.getIndex(), value, true);
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.imagePathIndex);
            } else {
                proxyState.row.setString(columnInfo.imagePathIndex, value);
            }
        }
    }

    /**
     * Same 32-bit narrowing as getId.
     */
    @Override
    public int getTransactionType() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.transactionTypeIndex);
    }

    /**
     * Same construction rules as setId.
     */
    @Override
    public void setTransactionType(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row$realm = proxyState.row;
            row$realm.getTable().setLong(columnInfo.transactionTypeIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.transactionTypeIndex, value);
        }
    }

    /**
     * Same 32-bit narrowing as getId.
     */
    @Override
    public int getQuantity() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.quantityIndex);
    }

    /**
     * Same construction rules as setId.
     */
    @Override
    public void setQuantity(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row$realm = proxyState.row;
            row$realm.getTable().setLong(columnInfo.quantityIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.quantityIndex, value);
        }
    }

    @Override
    public String getDate() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.dateIndex);
    }

    /**
     * Same pattern as setProductName, applied to the date column.
     */
    @Override
    public void setDate(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row$realm = proxyState.row;
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.dateIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.dateIndex, row$realm.getIndex(), value, true);
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.dateIndex);
            } else {
                proxyState.row.setString(columnInfo.dateIndex, value);
            }
        }
    }

    /**
     * Returns the full 64-bit value with no narrowing, unlike the int getters.
     */
    @Override
    public long getPurchasePrice() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.purchasePriceIndex);
    }

    /**
     * Same construction rules as setId, with the whole long stored.
     */
    @Override
    public void setPurchasePrice(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row$realm = proxyState.row;
            row$realm.getTable().setLong(columnInfo.purchasePriceIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.purchasePriceIndex, value);
        }
    }

    @Override
    public long getSellingPrice() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.sellingPriceIndex);
    }

    /**
     * Same construction rules as setId, with the whole long stored.
     */
    @Override
    public void setSellingPrice(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row$realm = proxyState.row;
            row$realm.getTable().setLong(columnInfo.sellingPriceIndex, row$realm.getIndex(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.sellingPriceIndex, value);
        }
    }

    /**
     * Copies column info, realm, row, default-value flag and excluded fields from the shared
     * object context into a fresh ProxyState, binding this proxy to the row prepared there.
     */
    @Override
    public void initProxy() {
        // A proxy that already has state keeps its first binding, so repeat calls change nothing.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // The cast requires the context to carry a StockEntryColumnInfo; any other ColumnInfo
        // subtype throws ClassCastException.
        this.columnInfo = (BeanTransactionProxy.StockEntryColumnInfo) objectContext.columnInfo;
        proxyState = new ProxyState<StockEntry>(this);
        proxyState.realm = objectContext.realm;
        proxyState.row = objectContext.row;
        proxyState.acceptDefaultValue = objectContext.acceptDefaultValue;
        proxyState.setExcludedFields(objectContext.excludedFields);
    }

    /**
     * Returns null if initProxy has not yet run.
     */
    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * Resolves the column indices of the "BeanTransaction" table in the given schema.
     */
    public static BeanTransactionProxy.StockEntryColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BeanTransactionProxy.StockEntryColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed object for newObject in realm: one already managed by this same realm file
     * comes back unchanged, one already seen in this operation comes from the cache, and anything
     * else is written as a new row and wrapped in a new proxy.
     */
    public static StockEntry copyOrUpdate(Realm realm, BeanTransactionProxy.StockEntryColumnInfo columnInfo, StockEntry newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only proxies bound to a realm take the shortcut checks; unmanaged objects and proxies
        // with no realm fall through to copying.
        if (newObject instanceof RealmObjectProxy) {
            RealmObjectProxy realmObject = (RealmObjectProxy) newObject;
            if (realmObject.getProxyState().realm != null) {
                final BaseRealm otherRealm = realmObject.getProxyState().realm;
                // A source whose realm runs on another thread is rejected with
                // IllegalArgumentException instead of being read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }

                // A matching file path means the object already lives in this realm, so no copy is
                // made; a proxy from a different file is copied into a new row.
                if (otherRealm.configuration.path.equals(realm.configuration.path)) {
                    return newObject;
                }
            }
        }

        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        StockEntry result = null;
        // The cache maps each source object to the proxy made for it, so a source met earlier in
        // the same operation yields that proxy instead of a second row.
        RealmObjectProxy cachedProxy = cache.get(newObject);
        if (cachedProxy != null) {
            return (StockEntry) cachedProxy;
        }
        cachedProxy = cache.get(newObject);
        if (cachedProxy != null) {
            result = (StockEntry) cachedProxy;
        } else {
            // Every field is read from the source through its getters and staged in the builder,
            // then all are written together as one new row by createNewObject.
            Table table = realm.schema.getTable(StockEntry.class);
            // maxColumnIndex sizes the builder's slots, so it has to cover every column index
            // added below.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
            builder.addInteger(columnInfo.idIndex, newObject.getId());
            builder.addString(columnInfo.productNameIndex, newObject.getProductName());
            builder.addString(columnInfo.descriptionIndex, newObject.getDescription());
            builder.addString(columnInfo.imagePathIndex, newObject.getImagePath());
            builder.addInteger(columnInfo.transactionTypeIndex, newObject.getTransactionType());
            builder.addInteger(columnInfo.quantityIndex, newObject.getQuantity());
            builder.addString(columnInfo.dateIndex, newObject.getDate());
            builder.addInteger(columnInfo.purchasePriceIndex, newObject.getPurchasePrice());
            builder.addInteger(columnInfo.sellingPriceIndex, newObject.getSellingPrice());
            UncheckedRow row = builder.createNewObject();
            BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
            RealmSchema schema = realm.getSchema();
            // Verifies the schema's column indices are set before the column info is looked up
            // from them.
            schema.checkColumnIndices();
            ColumnInfo classColumnInfo = schema.columnIndices.getColumnInfo(StockEntry.class);
            List<String> fieldNames = Collections.emptyList();
            // initProxy reads these context fields, so they are set before the proxy is
            // constructed; acceptDefaultValue false keeps setter calls during construction from
            // overwriting the copied values.
            newObjectContext.realm = realm;
            newObjectContext.row = row;
            newObjectContext.columnInfo = classColumnInfo;
            newObjectContext.acceptDefaultValue = false;
            // No fields are excluded for the new proxy.
            newObjectContext.excludedFields = fieldNames;
            BeanTransactionProxy proxy = new BeanTransactionProxy();
            // Clearing the context right after construction keeps these values from carrying over
            // to the next proxy built from it.
            newObjectContext.clear();
            // Recorded before returning, so later references to the same source within this
            // operation reuse this proxy.
            cache.put(newObject, proxy);
            result = proxy;
        }

        return result;

    }

    /**
     * Writes object as a new row and returns its row index without creating a proxy; an object
     * already managed by this same realm file is not written again, and its existing index is
     * returned.
     */
    public static long insert(Realm realm, StockEntry object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).getProxyState().realm != null
                && ((RealmObjectProxy) object).getProxyState().realm.configuration.path.equals(realm.configuration.path)) {
            return ((RealmObjectProxy) object).getProxyState().row.getIndex();
        }
        Table table = realm.schema.getTable(StockEntry.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        // Column indices come from the realm's own schema here, not from a ColumnInfo passed in as
        // in copyOrUpdate.
        schema.checkColumnIndices();
        StockEntryColumnInfo columnInfo = (StockEntryColumnInfo) schema.columnIndices.getColumnInfo(StockEntry.class);
        // The row is created empty and the source is cached against its index before any field is
        // written.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);

        // The trailing false on each native setter marks an ordinary write, not a default value.
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, object.getId(), false);

        // Each string is fetched once; null is written as an explicit null because the column is
        // nullable.
        String productName = object.getProductName();
        if (productName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productNameIndex, rowIndex, productName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.productNameIndex, rowIndex, false);

        }
        String description = object.getDescription();
        if (description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);

        }
        String imagePath = object.getImagePath();
        if (imagePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imagePathIndex, rowIndex, imagePath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imagePathIndex, rowIndex, false);

        }

        Table.nativeSetLong(tableNativePtr, columnInfo.transactionTypeIndex, rowIndex, object.getTransactionType(), false);

        Table.nativeSetLong(tableNativePtr, columnInfo.quantityIndex, rowIndex, object.getQuantity(), false);

        String date = object.getDate();
        if (date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);

        }
        Table.nativeSetLong(tableNativePtr, columnInfo.purchasePriceIndex, rowIndex, object.getPurchasePrice(), false);

        Table.nativeSetLong(tableNativePtr, columnInfo.sellingPriceIndex, rowIndex, object.getSellingPrice(), false);

        return rowIndex;

    }

    /**
     * For a valid object, prints every column in schema order with its stored name, e.g. id 3 and
     * no product name gives "BeanTransaction = proxy[{id:3},{product_name:null},...]"; a null
     * string prints as the text null.
     */
    @Override
    public String toString() {
        // An invalid object's row cannot be read, so the getters are never called for it.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("BeanTransaction = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{product_name:");
        stringBuilder.append(getProductName() != null ? getProductName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imagePath:");
        stringBuilder.append(getImagePath() != null ? getImagePath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transaction_type:");
        stringBuilder.append(getTransactionType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{quantity:");
        stringBuilder.append(getQuantity());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(getDate() != null ? getDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{purchase_price:");
        stringBuilder.append(getPurchasePrice());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{selling_price:");
        stringBuilder.append(getSellingPrice());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes where the object is stored, not what it holds: realm path, table name and row index
     * are mixed with the 17/31 scheme, so two proxies for one row hash alike and editing a field
     * leaves the hash unchanged.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.configuration.path;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        // A null path or table name contributes 0.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by xoring its high and low halves: index 5
        // contributes 5, while 2^32 + 5 contributes 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * True only for another BeanTransactionProxy with the same realm path, table name and row
     * index; stored values are not compared, and a null path or table name matches only another
     * null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class check means subclasses and unmanaged StockEntry objects never equal a
        // proxy.
        if (obj == null || BeanTransactionProxy.class != obj.getClass()) {
            return false;
        }

        app.store.BeanTransactionProxy aStockEntry = (app.store.BeanTransactionProxy) obj;

        String path = proxyState.realm.configuration.path;
        String otherPath = aStockEntry.proxyState.realm.configuration.path;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aStockEntry.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;

        // Two proxies in the same file and table are equal exactly when they point at the same
        // row.
        if (proxyState.row.getIndex()
                != aStockEntry.proxyState.row.getIndex()) return false;

        return true;

    }

    /**
     * Column indices of the nine "BeanTransaction" properties plus the highest column index, read
     * by every accessor of the proxy.
     */
    public static final class StockEntryColumnInfo extends ColumnInfo {
        public long idIndex;
        public long productNameIndex;
        public long descriptionIndex;
        public long imagePathIndex;
        public long transactionTypeIndex;
        public long quantityIndex;
        public long dateIndex;
        public long purchasePriceIndex;
        public long sellingPriceIndex;
        /**
         * Highest column index in the table, used to size the OsObjectBuilder in copyOrUpdate.
         */
        public long maxColumnIndex;

        public StockEntryColumnInfo(OsSchemaInfo schemaInfo) {
            // Room for nine column entries, one for each addColumnDetails call below.
            super(9);
            // Looked up by the schema name, not the Java class name, so it has to match the name
            // given in createExpectedObjectSchemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BeanTransaction");
            // Each call registers the Java field name and the stored column name, identical here,
            // and returns that column's index.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.productNameIndex = addColumnDetails("product_name", "product_name", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.imagePathIndex = addColumnDetails("imagePath", "imagePath", objectSchemaInfo);
            this.transactionTypeIndex = addColumnDetails("transaction_type", "transaction_type", objectSchemaInfo);
            this.quantityIndex = addColumnDetails("quantity", "quantity", objectSchemaInfo);
            this.dateIndex = addColumnDetails("date", "date", objectSchemaInfo);
            this.purchasePriceIndex = addColumnDetails("purchase_price", "purchase_price", objectSchemaInfo);
            this.sellingPriceIndex = addColumnDetails("selling_price", "selling_price", objectSchemaInfo);
            this.maxColumnIndex = OsObjectSchemaInfo.nativeGetMaxColumnIndex(objectSchemaInfo.nativePtr);
        }

        /**
         * Overwrites every index in dst with the one from src; both arguments must be
         * StockEntryColumnInfo or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final StockEntryColumnInfo src = (StockEntryColumnInfo) rawSrc;
            final StockEntryColumnInfo dst = (StockEntryColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.productNameIndex = src.productNameIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.imagePathIndex = src.imagePathIndex;
            dst.transactionTypeIndex = src.transactionTypeIndex;
            dst.quantityIndex = src.quantityIndex;
            dst.dateIndex = src.dateIndex;
            dst.purchasePriceIndex = src.purchasePriceIndex;
            dst.sellingPriceIndex = src.sellingPriceIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }
}
