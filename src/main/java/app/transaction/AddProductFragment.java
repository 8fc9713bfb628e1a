package app.transaction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.product.manager.R;
import com.stock.manager.NavigationMainActivity;
import com.stock.manager.utils.MagicTextView;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.helper.BannerLayoutHelper;
import app.transaction.data.Product;
import app.transaction.util.AppDataStore;

/**
 * The product form: batch no (the product's unique id), name, description, buy rate and a picture
 * from the camera or the gallery. Opened with "POSITION" = a product's id it edits that product
 * (its batch no stays fixed) and can delete it with its transactions; opened with 0 it adds one.
 */
public class AddProductFragment extends Fragment {
    /**
     * One message covers both cases: a batch no that is empty or not a number, and one another
     * product already uses.
     */
    public static final String BATCH_NO_ERROR = "Batch no is empty or exist !\n please enter unique Batch No.";

    /**
     * A shared instance. The realm and the product and entry lists read from it are the ones every
     * screen uses.
     */
    public AppDataStore store = AppDataStore.getInstance();
    public Context hostContext;
    public View scrollView;
    public LinearLayout bannerContainer;
    public EditText batchNoInput, productNameInput, descInput, priceInput;
    public ImageView imageView;
    public AppCompatButton cameraButton, galleryButton, clearButton, deleteButton, saveButton;
    public AdView fbAdView;
    // The camera writes its picture into this file; the path of the shown picture is kept in imagePath.
    public File imageFile;
    public String imagePath = "";
    // The id of the product being edited (0 for a new product) and the name it was opened with.
    public int productId;
    public String productName;
    public boolean editing;
    // True while the batch no is filled and not used by another product.
    public boolean inputValid;

    /**
     * Used when the Facebook banner fails. fitAboveBanner is handed to FallbackBanner to run for
     * the banner it shows.
     */
    public static void addAdMobBanner(AddProductFragment fragment, Context context) {
        FallbackBanner.load(fragment.getActivity(), fragment.bannerContainer, () -> fragment.fitAboveBanner(context));
    }


    /**
     * Makes room for a banner below the form, as AdBannerListener does for the Facebook banner.
     */
    public final void fitAboveBanner(Context context) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) scrollView.getLayoutParams();
        // The 1270 reference matches the starting height set in onCreateView. The form therefore
        // shrinks by exactly the banner plus the scaled 30-unit gap.
        params.height = BannerLayoutHelper.computeHeight(store, 30, AdSize.BANNER.getHeightInPixels(context), 1270, store);
        params.bottomMargin = AdSize.BANNER.getHeightInPixels(context) + store.scaleHeight(30);

        FrameLayout.LayoutParams batchParams = (FrameLayout.LayoutParams) batchNoInput.getLayoutParams();
        batchParams.topMargin = store.scaleHeight(20);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_product_layout, container, false);

        hostContext = getActivity();
        // Missing arguments act like POSITION 0, that is, add mode.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        productId = arguments.getInt("POSITION", 0);
        productName = arguments.getString("PRODUCT_NAME");

        // The lists are read again, unless the activity has not opened its realm yet: it reads
        // them itself when it does.
        if (store.realm != null && !store.realm.isClosed()) {
            store.reload();
        }

        Context context = getContext();
        bannerContainer = view.findViewById(R.id.banner_fb);
        // The Facebook banner is tried first; its listener falls back to AdMob, and AdMob to Unity.
        fbAdView = new AdView(context, context.getResources().getString(R.string.fbBanner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(fbAdView);
        fbAdView.loadAd();
        fbAdView.setAdListener(new AdBannerListener(this, context));

        scrollView = view.findViewById(R.id.scrollView);
        batchNoInput = view.findViewById(R.id.batchNoInput);
        productNameInput = view.findViewById(R.id.productNameInput);
        descInput = view.findViewById(R.id.descInput);
        priceInput = view.findViewById(R.id.priceInput);
        imageView = view.findViewById(R.id.imageView);
        cameraButton = view.findViewById(R.id.btnCamera);
        galleryButton = view.findViewById(R.id.btnGallery);
        clearButton = view.findViewById(R.id.btnClear);
        deleteButton = view.findViewById(R.id.btnDelete);
        saveButton = view.findViewById(R.id.btnSave);

        // The form gets a fixed scaled size; a banner load later shrinks it.
        ConstraintLayout.LayoutParams scrollParams = (ConstraintLayout.LayoutParams) scrollView.getLayoutParams();
        // This 1270 and the reference in fitAboveBanner must stay equal, or the form jumps in size
        // when a banner loads.
        scrollParams.height = store.scaleHeight(1270);
        scrollParams.width = store.scaleWidth(720);

        batchNoInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
        productNameInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
        descInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
        priceInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));

        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        imageParams.height = store.scaleHeight(400);

        for (AppCompatButton button : new AppCompatButton[]{cameraButton, galleryButton, clearButton, deleteButton, saveButton}) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            params.width = store.scaleWidth(200);
            params.height = store.scaleHeight(100);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
        }

        cameraButton.setOnClickListener(new CameraCaptureListener(this));
        galleryButton.setOnClickListener(new GalleryPickListener(this));
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearFormDialog();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteProductDialog();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProduct();
            }
        });

        // An id that is not among the listed products opens the form in add mode.
        Product product = productId != 0 ? listedProduct(productId) : null;
        // Must run before the watcher below, because checkBatchNo reads editing.
        setEditing(product != null);

        // Every change of the batch no is checked, including the ones the clear and delete
        // listeners make.
        batchNoInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBatchNo();
            }
        });

        if (product != null) {
            batchNoInput.setText(product.getId() + "");
            productNameInput.setText(product.getName());
            descInput.setText(product.getDescription());
            priceInput.setText(product.getPrice() + "");
            // A missing path becomes "", and showPicture then hides the view.
            imagePath = product.getImagePath() != null ? product.getImagePath() : "";
            showPicture(imageView, imagePath);
        }

        return view;
    }

    /** Sets the title again once the activity has set its own, as it does when this is its first screen. */
    @Override
    public void onResume() {
        super.onResume();
        NavigationMainActivity.toolbar.setTitle(editing ? productName : getString(R.string.add_products));
    }

    /**
     * Edit mode keeps the batch no fixed and offers Delete; add mode offers Clear.
     */
    public final void setEditing(boolean editing) {
        this.editing = editing;
        batchNoInput.setEnabled(!editing);
        deleteButton.setVisibility(editing ? View.VISIBLE : View.GONE);
        clearButton.setVisibility(editing ? View.GONE : View.VISIBLE);
        NavigationMainActivity.toolbar.setTitle(editing ? productName : getString(R.string.add_products));
    }

    /**
     * The batch no is valid when it is a number that no other product has; the product being
     * edited keeps its own.
     */
    public final void checkBatchNo() {
        boolean valid;
        try {
            // Any int parses, including 0 and negative numbers. Text beyond int range counts as
            // invalid.
            int batchNo = Integer.parseInt(batchNoInput.getText().toString().trim());
            valid = true;
            for (Product product : AppDataStore.products) {
                // A match is allowed only for the edited product's own id.
                if (product.getId() == batchNo && !(editing && batchNo == productId)) {
                    valid = false;
                }
            }
        } catch (NumberFormatException e) {
            valid = false;
        }
        inputValid = valid;
        batchNoInput.setError(valid ? null : BATCH_NO_ERROR);
    }

    public final void saveProduct() {
        // inputValid starts false. A new form therefore can't be saved until a batch no has been
        // typed and checked.
        if (!inputValid) {
            batchNoInput.setError(BATCH_NO_ERROR);
            batchNoInput.requestFocus();
            return;
        }

        // findProduct queries the realm, so the realm must be open first.
        openRealm();
        Product product = editing ? findProduct(productId) : null;
        store.realm.beginTransaction();
        if (product == null) {
            product = new Product();
            // Parsing can't fail here, because inputValid is true only after this same text
            // parsed.
            product.setId(Integer.parseInt(batchNoInput.getText().toString().trim()));
            fillProduct(product);
            store.realm.copyToRealm(product);
        } else {
            // The product keeps its id, so its transactions stay with it.
            fillProduct(product);
        }
        store.realm.commitTransaction();
        // Read again so the list screen opened next includes this save.
        store.reload();

        Toast.makeText(getContext(), "Product is saved", Toast.LENGTH_SHORT).show();

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, 0, 0);
        transaction.replace(R.id.nav_host_fragment, new ProductListFragment());
        transaction.commit();
    }

    public final void fillProduct(Product product) {
        product.setName(productNameInput.getText().toString().trim());
        product.setDescription(descInput.getText().toString().trim());
        // An empty or non-numeric price is saved as 0.
        product.setPrice(readNumber(priceInput));
        // A cleared form hides the picture, and then the product has none.
        product.setImagePath(imageView.getVisibility() == View.VISIBLE ? imagePath : "");
    }

    /** The stored product with this id, to change or delete it; the realm must be open. */
    public final Product findProduct(int id) {
        // Returns null when no stored product has this id.
        return store.realm.where(Product.class).equalTo("id", id).findFirst();
    }

    /** The product with this id among the products last read, to show it. */
    public static Product listedProduct(int id) {
        for (Product product : AppDataStore.products) {
            if (product.getId() == id) {
                return product;
            }
        }
        return null;
    }

    /**
     * Before a write: the realm is opened again when another screen (ProductList) closed it after
     * this activity had reopened it; the activity closes it again on pause.
     */
    public final void openRealm() {
        // Returns a new realm only when there is none or it was closed; an open one is kept.
        if (store.realm == null || store.realm.isClosed()) {
            store.realm = Realm.getDefaultInstance();
        }
    }

    public final void showClearFormDialog() {
        Dialog dialog = createConfirmDialog("Clear Form", "Are you want to CLEAR all fields?");
        AppCompatButton yes = dialog.findViewById(R.id.btnYes);
        yes.setText("Clear");
        yes.setOnClickListener(new ClearFormListener(this, dialog));
        dialog.show();
    }

    public final void showDeleteProductDialog() {
        openRealm();
        // Read from the realm rather than the listed products, because DeleteProductListener
        // deletes this managed object.
        Product product = findProduct(productId);
        Dialog dialog = createConfirmDialog("Delete Product", "It will also delete related all transactions. \n Are you want to DELETE Product? \n" + product.getName());
        AppCompatButton yes = dialog.findViewById(R.id.btnYes);
        yes.setText("Delete");
        yes.setOnClickListener(new DeleteProductListener(this, product, dialog));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Once the product is deleted, the form holds its values as a new product.
                if (findProduct(productId) == null) {
                    setEditing(false);
                }
            }
        });
        dialog.show();
    }

    /**
     * A confirm dialog on the clear_data_dialog layout; Cancel only closes it.
     */
    public final Dialog createConfirmDialog(String title, String message) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back or a tap outside closes the dialog, which also runs any dismiss listener.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.clear_data_dialog);

        MagicTextView titleText = dialog.findViewById(R.id.magicTextView);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(40));
        titleText.setText(title);

        MagicTextView messageText = dialog.findViewById(R.id.txt_message);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(40));
        messageText.setText(message);

        AppCompatButton no = dialog.findViewById(R.id.btnCancel);
        no.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
        LinearLayout.LayoutParams noParams = (LinearLayout.LayoutParams) no.getLayoutParams();
        noParams.width = store.scaleWidth(220);
        noParams.height = store.scaleHeight(100);

        AppCompatButton yes = dialog.findViewById(R.id.btnYes);
        yes.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
        LinearLayout.LayoutParams yesParams = (LinearLayout.LayoutParams) yes.getLayoutParams();
        yesParams.width = store.scaleWidth(220);
        yesParams.height = store.scaleHeight(100);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Request 0 is the camera, which wrote its picture into imageFile; request 1 is the gallery,
     * whose picture is copied into the app's pictures folder.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery leaves the current picture and imagePath as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            // imageFile must already point to the file the camera was told to write before request
            // 0 is started.
            imagePath = imageFile.getAbsolutePath();
            showPicture(imageView, imagePath);
        } else if (requestCode == 1 && data != null && data.getData() != null) {
            // The gallery's URI is copied to a file. imagePath then holds a file path, like the
            // camera's.
            String path = copyPickedImage(getContext(), data.getData());
            if (path != null) {
                imagePath = path;
                showPicture(imageView, imagePath);
            }
        }
    }

    /**
     * Shows the picture at path, scaled down to at most 1024 pixels wide; hides the view when the
     * file can't be read as a picture.
     */
    public static boolean showPicture(ImageView view, String path) {
        Bitmap bitmap = null;
        if (path != null && !path.isEmpty()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only the size. When the file can't be read, outWidth stays -1
            // and the loop below doesn't run.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            // Halves until the width fits. A 4000 px wide picture gets inSampleSize 4 and is
            // decoded 1000 px wide.
            while (options.outWidth / options.inSampleSize > 1024) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        if (bitmap == null) {
            view.setImageDrawable(null);
            view.setVisibility(View.GONE);
            return false;
        }
        view.setImageBitmap(bitmap);
        view.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * Copies a picked picture into the app's pictures folder, where the camera's pictures are
     * kept too, and returns the copy's path, or null when it can't be read.
     */
    public static String copyPickedImage(Context context, Uri uri) {
        // Named by the current time in milliseconds, so each pick writes a new file and earlier
        // copies stay.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                // Copies 8 KB at a time until read reports the end of the stream.
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            } finally {
                // Both streams close even when copying fails midway. The IOException then leads to
                // null, and the partial file stays.
                in.close();
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("Picked image", e.toString());
            return null;
        }
    }

    /**
     * Empty or non-numeric text gives 0; the value may use the full long range.
     */
    public static long readNumber(EditText input) {
        try {
            return Long.parseLong(input.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
