/*
 * These Robolectric tests drive the product form as a user would. Each test starts the app, picks
 * a drawer item, fills the four inputs and taps buttons. It then reads Realm back through the
 * stored and count helpers. Products and entries a test needs are stored before startApp, so the
 * screens load them as they open. The edit and delete tests reach the form through openEditForm,
 * which goes from the product list to the detail dialog and then to Edit.
 */
package com.stock.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.product.manager.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import app.transaction.AddProductFragment;
import app.transaction.ProductListFragment;
import app.transaction.StockEntry;
import app.transaction.data.Product;
import io.realm.Realm;

/** The product form: adding, the batch-no rule, clearing, editing and deleting a product. */
public class AddProductTest extends AppTest {

    @Test
    public void addProductIsStoredAndListed() {
        NavigationMainActivity nav = startApp();
        AddProductFragment form = (AddProductFragment) pick(nav, R.id.nav_add_products);
        fill(form, "101", "Pen", "Blue ink", "25");
        // Saving a new product switches the host to the product list, which the cast below relies
        // on; a form left on screen makes it throw ClassCastException.
        tap(form.saveButton);

        Product stored = stored(101);
        assertEquals("Pen", stored.getName());
        assertEquals("Blue ink", stored.getDescription());
        assertEquals(25, stored.getPrice());
        ProductListFragment products = (ProductListFragment) shown(nav);
        // The new product is the only one stored, so it is row 0.
        assertEquals("Pen", ((TextView) row(products.productList, 0).findViewById(R.id.product_name)).getText().toString());
    }

    @Test
    public void cameraPictureIsShownAndStoredWithProduct() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // With the camera permission already granted, tapping camera starts the capture intent
        // instead of asking for the permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // This registers an activity that answers ACTION_IMAGE_CAPTURE, so the capture intent has
        // an app to resolve to.
        installApp(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "camera", "Camera");
        NavigationMainActivity nav = startApp();
        AddProductFragment form = (AddProductFragment) pick(nav, R.id.nav_add_products);
        tap(form.cameraButton);

        // The camera app writes its picture to the address it was given, and answers OK.
        Intent capture = shadowOf(nav).getNextStartedActivityForResult().intent;
        // The form passes the Uri the picture must go to as EXTRA_OUTPUT; the test plays the
        // camera app's part by writing a 40x30 JPEG there.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The main looper must run the result handling before the image view can be checked, hence
        // the idle that follows.
        shadowOf(nav).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
        assertEquals(View.VISIBLE, form.getView().findViewById(R.id.imageView).getVisibility());

        fill(form, "101", "Pen", "Blue ink", "25");
        tap(form.saveButton);
        // On save, the picture ends up as a non-empty file directly inside the app's external
        // Pictures directory, and the product stores its path.
        File picture = new File(stored(101).getImagePath());
        assertEquals(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), picture.getParentFile());
        assertTrue(picture.length() > 0);
    }

    @Test
    public void cameraAndGalleryAskForTheirPermission() {
        NavigationMainActivity nav = startApp();
        AddProductFragment form = (AddProductFragment) pick(nav, R.id.nav_add_products);
        tap(form.cameraButton);
        // The camera is asked for with request code 2, and the storage read for the gallery with
        // code 1.
        assertRequested(nav, Manifest.permission.CAMERA, 2);
        tap(form.galleryButton);
        assertRequested(nav, Manifest.permission.READ_EXTERNAL_STORAGE, 1);

        // Once refused, the user is pointed to the system settings instead of being asked again.
        shadowOf(nav.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        tap(form.cameraButton);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("please enable permission"));
        assertRequested(nav, Manifest.permission.READ_EXTERNAL_STORAGE, 1);
    }

    @Test
    public void batchNoMustBeNewAndClearEmptiesForm() {
        // Batch no 5 is taken, so "5" tests a duplicate and "" tests an empty value; both must be
        // refused with the same error.
        store(product(5, "Ink", 40));
        NavigationMainActivity nav = startApp();
        AddProductFragment form = (AddProductFragment) pick(nav, R.id.nav_add_products);
        for (String batchNo : new String[]{"", "5"}) {
            fill(form, batchNo, "Pen", "", "25");
            tap(form.saveButton);
            assertEquals(AddProductFragment.BATCH_NO_ERROR, form.batchNoInput.getError().toString());
            assertTrue(shown(nav) instanceof AddProductFragment);
        }
        // Both refused saves left only the seeded product stored.
        assertEquals(1, count(Product.class));

        fill(form, "6", "Pen", "Blue", "25");
        // The error clears as soon as a new number is typed, without a save.
        assertNull(form.batchNoInput.getError());
        tap(form.clearButton);
        // Clear asks for confirmation first; only Yes empties the inputs and resets inputValid.
        tap(lastDialog().findViewById(R.id.btnYes));
        for (TextView input : new TextView[]{form.batchNoInput, form.productNameInput, form.descInput, form.priceInput}) {
            assertEquals("", input.getText().toString());
        }
        assertFalse(form.inputValid);
    }

    @Test
    public void editFromProductDetailUpdatesIt() {
        store(product(7, "Pen", 10));
        AddProductFragment form = openEditForm();
        // In edit mode the batch no, which is the product's id, cannot be changed.
        assertFalse(form.batchNoInput.isEnabled());
        assertEquals("Pen", form.productNameInput.getText().toString());
        form.productNameInput.setText("Gel pen");
        form.priceInput.setText("12");
        tap(form.saveButton);

        // Still one product: the save updated id 7 in place instead of adding another.
        assertEquals(1, count(Product.class));
        assertEquals("Gel pen", stored(7).getName());
        assertEquals(12, stored(7).getPrice());
    }

    @Test
    public void deleteFromEditFormRemovesProductAndItsTransactions() {
        Product pen = product(7, "Pen", 10);
        Product ink = product(8, "Ink", 40);
        // Pen (7) has two entries and Ink (8) has one, so the delete must remove exactly two
        // entries and leave Ink's.
        store(pen, ink, entry(pen, 0, 5, "1/3/2024"), entry(ink, 0, 2, "1/3/2024"), entry(pen, 1, 1, "2/3/2024"));
        AddProductFragment form = openEditForm();
        tap(form.deleteButton);
        tap(lastDialog().findViewById(R.id.btnYes));

        assertNull(stored(7));
        Realm realm = Realm.getDefaultInstance();
        assertEquals(0, realm.where(StockEntry.class).equalTo("id", 7).findAll().size());
        assertEquals(1, realm.where(StockEntry.class).findAll().size());
        realm.close();
        // After the delete, the form no longer offers Delete.
        assertEquals(View.GONE, form.deleteButton.getVisibility());
    }

    /** Products screen -> the first product's detail dialog -> Edit. */
    private static AddProductFragment openEditForm() {
        NavigationMainActivity nav = startApp();
        ProductListFragment products = (ProductListFragment) pick(nav, R.id.nav_products);
        // Row 0 is the first product in the list, which in the calling tests is the only one
        // stored.
        tap(row(products.productList, 0));
        tap(lastDialog().findViewById(R.id.btnEdit));
        return (AddProductFragment) shown(nav);
    }

    private static void fill(AddProductFragment form, String batchNo, String name, String description, String price) {
        form.batchNoInput.setText(batchNo);
        form.productNameInput.setText(name);
        form.descInput.setText(description);
        form.priceInput.setText(price);
    }

    /**
     * Returns null when no product has this id, as the delete test expects. Realm hands out one
     * reference-counted instance per thread, so this close only drops this reference. The returned
     * object stays readable while the app's own reference is open.
     */
    private static Product stored(int id) {
        Realm realm = Realm.getDefaultInstance();
        Product product = realm.where(Product.class).equalTo("id", id).findFirst();
        realm.close();
        return product;
    }

    /**
     * Counts every stored object of this type, using a realm closed again before returning.
     */
    private static int count(Class<? extends io.realm.RealmModel> type) {
        Realm realm = Realm.getDefaultInstance();
        int count = realm.where(type).findAll().size();
        realm.close();
        return count;
    }
}
