/*
 * Merges a chosen backup into the app's Realm data while keeping what is stored now. On click it
 * copies every current product and stock entry into plain arrays, closes the activity's Realm, and
 * runs BackupExporter.restore on the backup file in "Merge" mode. It then opens the default Realm
 * and writes the copied data back in one transaction, in one of three ways. A product whose id is
 * missing is re-added with that id. A product with the same id and name only gets its entries
 * added. A product with the same id but another name gets a new id. Last, the activity's Realm is
 * replaced, its data reloaded and the dialog dismissed.
 */
package app.transaction;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.transaction.util.AppDataStore;
import app.transaction.data.BackupExporter;
import app.transaction.data.Product;

import com.stock.manager.LocalBackupActivity;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.exceptions.RealmError;

import java.io.File;

/**
 * Listener for the merge-restore action of one backup row; each instance is bound to one file and
 * one dialog.
 */
public class RestoreMergeClickListener implements View.OnClickListener {

    /**
     * Gives access to LocalBackupActivity and its store, whose realm this listener closes and
     * later replaces.
     */
    public final LocalBackupActivity.BackupListAdapter adapter;
    /**
     * Backup file handed to BackupExporter.restore.
     */
    public final File backupFile;
        /**
         * Dismissed only at the very end, after the merge and the reload.
         */
        public final Dialog dialog;

                public RestoreMergeClickListener(LocalBackupActivity.BackupListAdapter adapter, File backupFile, Dialog dialog) {

            this.adapter = adapter;
            this.backupFile = backupFile;
            this.dialog = dialog;
        }

    @Override
    public void onClick(View view) {


        /**
         * Load all stored products from db into the shared store
         */

        AppDataStore.productResults = adapter.activity.store.realm.where(Product.class).findAll();


        /**
         * Load all stored stock entries from db into the shared store
         */

        AppDataStore.stockEntryResults = adapter.activity.store.realm.where(StockEntry.class).findAll();


        // Arrays are sized from the two query results before the Realm is closed. Product arrays
        // share one length and entry arrays another. A database with no products gives zero-length
        // product arrays, and the merge loop below is then skipped.
        final int productIds[] = new int[AppDataStore.productResults.size()];
        final String productNames[] = new String[AppDataStore.productResults.size()];
        final String productImagePaths[] = new String[AppDataStore.productResults.size()];
        final String productDescriptions[] = new String[AppDataStore.productResults.size()];
        final long productPrices[] = new long[AppDataStore.productResults.size()];
        final int entryProductIds[] = new int[AppDataStore.stockEntryResults.size()];
        final String entryProductNames[] = new String[AppDataStore.stockEntryResults.size()];
        final String entryDescriptions[] = new String[AppDataStore.stockEntryResults.size()];
        final String entryImagePaths[] = new String[AppDataStore.stockEntryResults.size()];
        final String entryDates[] = new String[AppDataStore.stockEntryResults.size()];
        final int entryQuantities[] = new int[AppDataStore.stockEntryResults.size()];
        final int entryTypes[] = new int[AppDataStore.stockEntryResults.size()];
        final long entryPurchasePrices[] = new long[AppDataStore.stockEntryResults.size()];
        final long entrySellingPrices[] = new long[AppDataStore.stockEntryResults.size()];
        // Index i of the product arrays always describes the same product.
        for (int i = 0; i < AppDataStore.productResults.size(); i++) {
            // The Log.e calls throughout only write diagnostics and have no effect on the merge.
            Log.e("add p " + i, AppDataStore.productResults.get(i).getId() + " " + AppDataStore.productResults.get(i).getName());
            // Values are copied out of the managed Realm objects because those results can no
            // longer be read once their Realm is closed below.
            productIds[i] = AppDataStore.productResults.get(i).getId();
            productNames[i] = AppDataStore.productResults.get(i).getName();
            productImagePaths[i] = AppDataStore.productResults.get(i).getImagePath();
            productDescriptions[i] = AppDataStore.productResults.get(i).getDescription();
            productPrices[i] = AppDataStore.productResults.get(i).getPrice();
            Log.e("VALUES", productIds[i] + " " + productNames[i] + " " + productImagePaths[i] + " " + productDescriptions[i] + " " + productPrices[i]);
        }
        // entryProductIds holds the product id each stock entry belongs to, and later decides which
        // restored product an entry is attached to.
        for (int i = 0; i < AppDataStore.stockEntryResults.size(); i++) {
            // Each entry keeps its own stored id, and that id is what the merge compares with
            // product ids.
            entryProductIds[i] = AppDataStore.stockEntryResults.get(i).getId();
            entryProductNames[i] = AppDataStore.stockEntryResults.get(i).getProductName();
            entryDescriptions[i] = AppDataStore.stockEntryResults.get(i).getDescription();
            entryImagePaths[i] = AppDataStore.stockEntryResults.get(i).getImagePath();
            // Type, prices, quantity, date and image path are copied as they are and written back
            // unchanged on the re-created entries.
            entryTypes[i] = AppDataStore.stockEntryResults.get(i).getTransactionType();
            entryPurchasePrices[i] = AppDataStore.stockEntryResults.get(i).getPurchasePrice();
            entrySellingPrices[i] = AppDataStore.stockEntryResults.get(i).getSellingPrice();
            entryQuantities[i] = AppDataStore.stockEntryResults.get(i).getQuantity();
            entryDates[i] = AppDataStore.stockEntryResults.get(i).getDate();

        }
        // restoredProducts and restoredStockEntries are other AppDataStore fields and are only
        // logged here, beside the two snapshot sizes.
        Log.e("MERGE RESTORE", AppDataStore.restoredProducts.size() + " " + AppDataStore.restoredStockEntries.size() + " " + AppDataStore.productResults.size() + " " + AppDataStore.stockEntryResults.size());



        // The activity's Realm must be closed before restore runs. The isClosed guard leaves an
        // already-closed instance alone.
        if (!adapter.activity.store.realm.isClosed())
            adapter.activity.store.realm.close();
        // The restore gets the activity, the file and the mode string "Merge". The old data is
        // merged here only after the call returns.
        new BackupExporter(adapter.activity).restore(backupFile, "Merge");


        Log.e("Open close", adapter.activity.store.realm.isClosed() + " " + productIds.length);
        // The same guard is applied again after restore, so the store's realm is closed at this
        // point if it is still open.
        if (!adapter.activity.store.realm.isClosed())
            adapter.activity.store.realm.close();

        /**
         * Merge the previously loaded products and stock entries into the restored db
         */

        Realm realm = Realm.getDefaultInstance();

        // The whole merge runs in a single executeTransaction, so all writes below commit
        // together. An exception thrown out of execute would roll all of them back. Because
        // RealmError is caught for each item, one failed insert does not cancel the rest.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // Stock entries are written only while their product is processed. An entry whose
                // id matches no snapshot product id is therefore not merged.
                if (productIds.length > 0) {

                    for (int i = 0; i < productIds.length; i++) {
                        Product existingProd;
                        StockEntry stockEntry;
                        int k;

                        // Looks up the restored data for the snapshot product's id. findFirst
                        // returns null when there is none, which leads to the last branch, where
                        // the product is re-added as it was.
                        existingProd = realm.where(Product.class).equalTo("id", productIds[i]).findFirst();

                        // The cases that follow are: id found with another name, id found with the
                        // same name, and id not found.
                        if (existingProd != null && existingProd.getId() == productIds[i]) {
                            /* Same id but another name: add as a new product with the next free id */
                            if (existingProd.getId() == productIds[i] && !existingProd.getName().equals(productNames[i])) {
                                // max("id") returns the highest product id now stored. It is not
                                // null here, because existingProd is a stored product. Example:
                                // restored ids 1 to 7, and snapshot product 3 has another name, so
                                // the new id is 8.
                                Number maxId = realm.where(Product.class).max("id");

                                if (maxId != null) {
                                    Product newProduct = new Product();
                                    // The Number from max is turned into an int through its string
                                    // form, so 7 becomes "7" and then 8.
                                    newProduct.setId(Integer.parseInt(maxId.toString()) + 1);
                                    newProduct.setName(productNames[i]);
                                    newProduct.setImagePath(productImagePaths[i]);
                                    newProduct.setDescription(productDescriptions[i]);
                                    newProduct.setPrice(productPrices[i]);
                                    // RealmObject.isValid returns true for an unmanaged object
                                    // made with new, so this check passes for each new product.
                                    // The same holds for the other isValid checks on new objects.
                                    if (RealmObject.isValid(newProduct)) {
                                        // maxId keeps the value from before the insert, so the
                                        // moved entries' maximum + 1 is the id just given to
                                        // newProduct.
                                        try {
                                            // The entry loop sits in the same try as copyToRealm.
                                            // If the product insert throws a RealmError, none of
                                            // its entries are moved.
                                            realm.copyToRealm(newProduct);

                                            if (entryProductIds.length > 0)
                                                for (int z = 0; z < entryProductIds.length; z++) {
                                                    // Entries are matched by the old id productIds[i]
                                                    // but written with the new id, so in the example
                                                    // they follow the product from 3 to 8.
                                                    if (productIds[i] == entryProductIds[z]) {
                                                        StockEntry movedEntry = new StockEntry();
                                                        movedEntry.setId(Integer.parseInt(maxId.toString()) + 1);
                                                        movedEntry.setProductName(entryProductNames[z]);
                                                        movedEntry.setDescription(entryDescriptions[z]);
                                                        movedEntry.setTransactionType(entryTypes[z]);
                                                        movedEntry.setSellingPrice(entrySellingPrices[z]);
                                                        movedEntry.setPurchasePrice(entryPurchasePrices[z]);
                                                        movedEntry.setQuantity(entryQuantities[z]);
                                                        movedEntry.setDate(entryDates[z]);
                                                        movedEntry.setImagePath(entryImagePaths[z]);
                                                        if (RealmObject.isValid(movedEntry)) {
                                                            Log.e("VALUES t", movedEntry.getId() + " " + movedEntry.getProductName() + " " + movedEntry.getDescription() + " " + movedEntry.getPurchasePrice());
                                                            try {
                                                                // insert writes the unmanaged entry without
                                                                // returning a managed copy. A RealmError here is
                                                                // logged, and the loop goes on with the next entry.
                                                                realm.insert(movedEntry);
                                                            } catch (RealmError e) {
                                                                Log.e("Insert Err t", e.getMessage());
                                                            }
                                                        } else {
                                                            Log.e("INVALID P", "" + RealmObject.isValid(movedEntry));
                                                        }

                                                    }

                                                }

                                        } catch (RealmError e) {
                                            // A failed product insert is logged, and the outer
                                            // loop moves on to the next snapshot product.
                                            Log.e("Insert Err", e.getMessage());
                                        }
                                    }
                                }
                                /* Same id and name: insert the matching stock entries */
                            } else if (existingProd.getId() == productIds[i] && existingProd.getName().equals(productNames[i])) {
                                // As in the other two branches, every entry of the product is
                                // added, whatever product name it was stored under.
                                if (entryProductIds.length > 0) {


                                    // k is declared before the branches and reused by the loop in
                                    // the last branch as well.
                                    for (k = 0; k < entryProductIds.length; k++) {
                                        if (productIds[i] == entryProductIds[k]) {
                                            stockEntry = new StockEntry();
                                            // Entries keep their stored id here. Example: entries
                                            // with id 3 for snapshot product 3 are added to the
                                            // restored data with id 3.
                                            stockEntry.setId(entryProductIds[k]);
                                            stockEntry.setProductName(entryProductNames[k]);
                                            stockEntry.setDescription(entryDescriptions[k]);
                                            stockEntry.setTransactionType(entryTypes[k]);
                                            stockEntry.setSellingPrice(entrySellingPrices[k]);
                                            stockEntry.setPurchasePrice(entryPurchasePrices[k]);
                                            stockEntry.setQuantity(entryQuantities[k]);
                                            stockEntry.setDate(entryDates[k]);
                                            stockEntry.setImagePath(entryImagePaths[k]);
                                            if (RealmObject.isValid(stockEntry)) {
                                                Log.e("VALUES t", stockEntry.getId() + " " + stockEntry.getProductName() + " " + stockEntry.getDescription() + " " + stockEntry.getPurchasePrice());
                                                try {
                                                    // As in the first branch, a failure on one entry is
                                                    // logged and does not stop the loop.
                                                    realm.insert(stockEntry);
                                                } catch (RealmError e) {
                                                    Log.e("Insert Err t", e.getMessage());
                                                }
                                            } else {
                                                Log.e("INVALID P", "" + RealmObject.isValid(stockEntry));
                                            }

                                        }

                                    }
                                }
                            }
                            /**
                             * New product add to db
                             */
                        } else {

                            /**
                             * Create new product from pojo obj to hold product data
                             * keeping the id it had before the restore
                             */
                            Product product = new Product();
                            // Keeps the pre-restore id, since no product with it was found.
                            // Example: snapshot id 12, missing after the restore, is written back
                            // as 12.
                            product.setId(productIds[i]);
                            product.setName(productNames[i]);
                            product.setImagePath(productImagePaths[i]);
                            product.setDescription(productDescriptions[i]);
                            product.setPrice(productPrices[i]);

                            if (RealmObject.isValid(product)) {
                                Log.e("VALUES", product.getId() + " " + product.getName() + " " + product.getImagePath() + " " + product.getPrice());
                                try {
                                    Log.e("CHECK", "" + RealmObject.isValid(product));
                                    // The product is written before its entries, so a RealmError
                                    // here skips all of them, as in the first branch.
                                    realm.copyToRealm(product);
                                    /**
                                     * Insert the stock entries that belong to this product
                                     */
                                    if (entryProductIds.length > 0)
                                        for (k = 0; k < entryProductIds.length; k++) {

                                            // Entries whose id equals this product's id are
                                            // written with that id unchanged.
                                            if (productIds[i] == entryProductIds[k]) {
                                                stockEntry = new StockEntry();
                                                stockEntry.setId(entryProductIds[k]);
                                                stockEntry.setProductName(entryProductNames[k]);
                                                stockEntry.setDescription(entryDescriptions[k]);
                                                stockEntry.setTransactionType(entryTypes[k]);
                                                stockEntry.setSellingPrice(entrySellingPrices[k]);
                                                stockEntry.setPurchasePrice(entryPurchasePrices[k]);
                                                stockEntry.setQuantity(entryQuantities[k]);
                                                stockEntry.setDate(entryDates[k]);
                                                stockEntry.setImagePath(entryImagePaths[k]);
                                                if (RealmObject.isValid(stockEntry)) {
                                                    Log.e("VALUES t", stockEntry.getId() + " " + stockEntry.getProductName() + " " + stockEntry.getDescription() + " " + stockEntry.getPurchasePrice());
                                                    try {
                                                        realm.insert(stockEntry);
                                                    } catch (RealmError e) {
                                                        Log.e("Insert Err t", e.getMessage());
                                                    }
                                                } else {
                                                    Log.e("INVALID P", "" + RealmObject.isValid(stockEntry));
                                                }

                                            }

                                        }


                                } catch (RealmError e) {
                                    Log.e("Insert Err", e.getMessage());
                                }
                            } else {
                                Log.e("INVALID P", "" + RealmObject.isValid(product));
                            }
                        }

                    }

                }
                // Reached after the loop even when single inserts failed, since each RealmError is
                // caught where it happens.
                Log.e("TASK COMPLETE", "Executed merge data");
                // executeTransaction runs execute on the calling thread, here the click's UI
                // thread, so the Toast is shown from that thread.
                Toast.makeText(adapter.activity.getApplicationContext(), "Data are Restore and Merged with Existing data", Toast.LENGTH_SHORT).show();

            }
        });
        // Closes the instance opened for the merge. The activity then gets its own new instance,
        // so it reads the merged data.
        realm.close();
        // As after a Delete restore, the activity's realm is reopened and the lists reloaded.
        adapter.activity.store.realm = Realm.getDefaultInstance();
        // reload runs only after the store holds a newly opened realm, because the earlier one was
        // closed before the restore.
        adapter.activity.store.reload();
        // The dialog closes last, once the merged data has been reloaded.
        dialog.dismiss();

    }
}
