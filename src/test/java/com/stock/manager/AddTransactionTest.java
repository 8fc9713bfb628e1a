/*
 * These tests cover stock in and out through the transaction form, which the drawer opens for
 * either type. pickProduct runs the ProductList activity the form starts, in device lifecycle
 * order, and taps the radio of one row. Saved entries are read back with entries and last. The
 * tests also check the messages for a missing product or quantity, and the permission requests
 * from the picture dialog.
 */
package com.stock.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;

import androidx.test.platform.app.InstrumentationRegistry;

import com.product.manager.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.transaction.AddTransactionFragment;
import app.transaction.LowStockFragment;
import app.transaction.StockEntry;
import app.transaction.data.Product;
import io.realm.Realm;
import io.realm.RealmResults;

/** Stock in and out through the transaction form, its product picker and Low Stock's "add stock". */
public class AddTransactionTest extends AppTest {

    @Test
    public void stockInAndOutThroughProductPicker() {
        Product ink = product(3, "Ink", 40);
        // Ink has 10 in and 4 out, so its stock in hand is 10 - 4 = 6. Pen is row 0 and Ink is row
        // 1 in the picker.
        store(product(2, "Pen", 10), ink, entry(ink, 0, 10, "1/3/2024"), entry(ink, 1, 4, "2/3/2024"));
        NavigationMainActivity nav = startApp();
        AddTransactionFragment form = (AddTransactionFragment) pick(nav, R.id.nav_products_in);
        pickProduct(nav, form, 1);
        assertEquals("Ink", form.productText.getText().toString());
        assertEquals("Stock In Hand : 6", form.stockText.getText().toString());
        // The purchase price is filled in from the product's price, 40.
        assertEquals("40", form.purchasePriceInput.getText().toString());

        form.quantityInput.setText("5");
        form.sellingPriceInput.setText("55");
        tap(form.dateText);
        DatePickerDialog picker = (DatePickerDialog) lastDialog();
        // DatePicker months start at zero, so month 2 is March; the form shows it as
        // day/month/year without padding.
        picker.updateDate(2024, 2, 9);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("9/3/2024", form.dateText.getText().toString());
        tap(form.saveButton);

        StockEntry in = last();
        // An entry takes its product's id, 3, as its own id; type 0 is stock in and type 1 is
        // stock out.
        assertEquals(3, in.getId());
        assertEquals(0, in.getTransactionType());
        assertEquals(5, in.getQuantity());
        assertEquals("9/3/2024", in.getDate());
        assertEquals(40, in.getPurchasePrice());
        assertEquals(55, in.getSellingPrice());
        // After the save, the shown stock is 6 + 5 = 11; the stock-out form below gives 11 - 2 =
        // 9.
        assertEquals("Stock In Hand : 11", form.stockText.getText().toString());

        form = (AddTransactionFragment) pick(nav, R.id.nav_products_out);
        pickProduct(nav, form, 1);
        form.quantityInput.setText("2");
        tap(form.saveButton);
        assertEquals(1, last().getTransactionType());
        assertEquals("Stock In Hand : 9", form.stockText.getText().toString());
    }

    @Test
    public void saveNeedsProductAndQuantity() {
        store(product(3, "Ink", 40));
        NavigationMainActivity nav = startApp();
        AddTransactionFragment form = (AddTransactionFragment) pick(nav, R.id.nav_products_in);
        form.quantityInput.setText("5");
        tap(form.saveButton);
        // The product is checked before the quantity; the missing product gets a toast, and a
        // missing quantity gets an error on its input.
        assertEquals("Please select a product", ShadowToast.getTextOfLatestToast());

        pickProduct(nav, form, 0);
        form.quantityInput.setText("");
        tap(form.saveButton);
        assertEquals("Please enter quantity", form.quantityInput.getError().toString());
        assertEquals(0, entries().size());
    }

    @Test
    public void cameraAndGalleryAskForTheirPermission() {
        NavigationMainActivity nav = startApp();
        AddTransactionFragment form = (AddTransactionFragment) pick(nav, R.id.nav_products_in);
        tap(form.pictureButton);
        tap(lastDialog().findViewById(R.id.btnCamera));
        // The picture button opens a chooser dialog. Its camera and gallery buttons use request
        // codes 2 and 1, as on the product form.
        assertRequested(nav, Manifest.permission.CAMERA, 2);
        tap(form.pictureButton);
        tap(lastDialog().findViewById(R.id.btnGallery));
        assertRequested(nav, Manifest.permission.READ_EXTERNAL_STORAGE, 1);
    }

    /**
     * Taps the form's product field and, in the ProductList it starts, the radio of the row at
     * this position; the activities pause, resume and end in the order a device runs them.
     */
    private static void pickProduct(NavigationMainActivity nav, AddTransactionFragment form, int position) {
        tap(form.productText);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The form's activity pauses before the list is created, as on a device.
        instrumentation.callActivityOnPause(nav);
        ActivityController<ProductList> list = Robolectric.buildActivity(ProductList.class, shadowOf(nav).getNextStartedActivity()).setup();
        idle();
        tap(row(list.get().productListView, position).findViewById(R.id.select_product));
        // Selecting a row's radio finishes the list at once.
        assertTrue(list.get().isFinishing());
        list.pause();
        instrumentation.callActivityOnResume(nav);
        list.stop().destroy();
        // This runs the queued main-thread work, so the form shows the chosen product before the
        // caller checks it.
        idle();
    }

    private static RealmResults<StockEntry> entries() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<StockEntry> entries = realm.where(StockEntry.class).findAll();
        realm.close();
        return entries;
    }

    private static StockEntry last() {
        RealmResults<StockEntry> entries = entries();
        // The newest stored entry; this fails when no entry is stored.
        return entries.get(entries.size() - 1);
    }
}
