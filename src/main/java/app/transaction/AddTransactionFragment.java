package app.transaction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.product.manager.R;
import com.stock.manager.NavigationMainActivity;
import com.stock.manager.ProductList;
import com.stock.manager.utils.MagicTextView;

import io.realm.Realm;

import java.io.File;
import java.util.Calendar;

import app.helper.BannerLayoutHelper;
import app.transaction.data.Product;
import app.transaction.util.AppDataStore;

/**
 * The stock in ("TRANSACTION TYPE" 0) or stock out (1) form: a product picked from ProductList, or
 * given by "POSITION" (its id) with "EDIT", its stock on hand, quantity, purchase and selling
 * price, date, description and a picture. Saving stores one StockEntry.
 */
public class AddTransactionFragment extends Fragment {
    // ProductList posts the picked product here (what = 1, obj = {"POSITION": id, "PRODUCT_NAME": name}).
    public static Handler uiHandler;

    public AppDataStore store = AppDataStore.getInstance();
    public Context context;
    public View scrollView;
    public LinearLayout bannerContainer;
    public MagicTextView typeText, productText, stockText;
    public TextView dateText;
    public EditText quantityInput, purchasePriceInput, sellingPriceInput, descriptionInput;
    public ImageView productImage;
    public AppCompatButton pictureButton, saveButton;
    public Dialog imageChooserDialog;
    public AdView fbAdView;
    // The camera writes its picture into this file; the path of the shown picture is kept in imagePath.
    public File cameraImageFile;
    public String imagePath = "";
    public int transactionType;
    // The product of the entry, once one is picked or given.
    public boolean productSelected;
    public int productId;
    public String productName;
    // True while the product is the one the arguments gave.
    public boolean editMode;

    /**
     * Used when the Facebook banner fails. fitAboveBanner is handed to FallbackBanner to run for
     * the banner it shows.
     */
    public static void loadBannerAd(AddTransactionFragment fragment, Context context) {
        FallbackBanner.load(fragment.getActivity(), fragment.bannerContainer, () -> fragment.fitAboveBanner(context));
    }


    /**
     * Makes room for a banner below the form, as TransactionAdListener does for the Facebook banner.
     */
    public final void fitAboveBanner(Context context) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) scrollView.getLayoutParams();
        // The 1170 reference matches the starting height set in onCreateView, so the form shrinks
        // by the banner plus the scaled 30-unit gap.
        params.height = BannerLayoutHelper.computeHeight(store, 30, AdSize.BANNER.getHeightInPixels(context), 1170, store);
        params.bottomMargin = AdSize.BANNER.getHeightInPixels(context) + store.scaleHeight(30);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_transaction_layout, container, false);

        context = getActivity();
        // Set when the view is made, so that the picked product reaches the form on screen.
        uiHandler = new Handler(new PositionMessageHandler(this));

        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        transactionType = arguments.getInt("TRANSACTION TYPE", 0);
        // A missing type counts as stock in (0) and a missing EDIT as false.
        editMode = arguments.getBoolean("EDIT", false);

        NavigationMainActivity.toolbar.setTitle("Add Transaction");

        // The lists are read again, unless the activity has not opened its realm yet: it reads
        // them itself when it does.
        if (store.realm != null && !store.realm.isClosed()) {
            store.reload();
        }

        bannerContainer = view.findViewById(R.id.banner_fb);
        // The Facebook banner is tried first; its listener falls back to AdMob, and AdMob to Unity.
        fbAdView = new AdView(context, context.getResources().getString(R.string.fbBanner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(fbAdView);
        fbAdView.loadAd();
        fbAdView.setAdListener(new TransactionAdListener(this, context));

        scrollView = view.findViewById(R.id.scrollView);
        typeText = view.findViewById(R.id.txtTransactionType);
        productText = view.findViewById(R.id.txtProduct);
        stockText = view.findViewById(R.id.txtStockInHand);
        quantityInput = view.findViewById(R.id.quantityInput);
        purchasePriceInput = view.findViewById(R.id.purchasePriceInput);
        sellingPriceInput = view.findViewById(R.id.sellingPriceInput);
        dateText = view.findViewById(R.id.dateText);
        descriptionInput = view.findViewById(R.id.descriptionInput);
        pictureButton = view.findViewById(R.id.btnPicture);
        productImage = view.findViewById(R.id.productImage);
        saveButton = view.findViewById(R.id.btnSave);

        // The form gets a fixed scaled size; a banner load later shrinks it.
        ConstraintLayout.LayoutParams scrollParams = (ConstraintLayout.LayoutParams) scrollView.getLayoutParams();
        // This 1170 and the reference in fitAboveBanner must stay equal.
        scrollParams.height = store.scaleHeight(1170);
        scrollParams.width = store.scaleWidth(720);

        typeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(45));
        productText.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(40));
        stockText.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(30));
        quantityInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
        purchasePriceInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
        sellingPriceInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
        dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(40));
        descriptionInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));

        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) productImage.getLayoutParams();
        imageParams.height = store.scaleHeight(400);

        for (AppCompatButton button : new AppCompatButton[]{pictureButton, saveButton}) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            params.width = store.scaleWidth(250);
            params.height = store.scaleHeight(100);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
        }

        typeText.setText(transactionType == 0 ? "Stock In" : "Stock Out");

        // Today, written as the date picker writes it (d/M/yyyy).
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1. Day and month are not zero-padded.
        dateText.setText(calendar.get(Calendar.DAY_OF_MONTH) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR));

        productText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductList();
            }
        });
        dateText.setOnClickListener(new TransactionDatePickerClickListener(this));
        pictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageChooserDialog();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTransaction();
            }
        });

        if (editMode) {
            productText.setText(arguments.getString("PRODUCT_NAME"));
            showProductDetails(arguments.getInt("POSITION", 0));
        }
        // Shows 0 until a product is chosen.
        refreshStock(this);

        return view;
    }

    /**
     * The picked product comes back through uiHandler.
     */
    public final void openProductList() {
        startActivity(new Intent(getActivity(), ProductList.class));
        getActivity().overridePendingTransition(R.transition.anim, 0);
    }

    /**
     * Shows the product with this id: its name, its stock on hand, its buy rate as the purchase
     * price and its picture as the entry's picture.
     */
    public final void showProductDetails(int id) {
        // Looks only in the lists last read, so a reload must come first for a new product to be
        // found.
        Product product = AddProductFragment.listedProduct(id);
        if (product != null) {
            productSelected = true;
            productId = product.getId();
            productName = product.getName();
            productText.setText(productName);
            // The buy rate fills the purchase price, replacing what was typed; the user can still
            // change it.
            purchasePriceInput.setText(product.getPrice() + "");
            // The product's picture replaces any picture chosen before the product was picked.
            imagePath = product.getImagePath() != null ? product.getImagePath() : "";
            AddProductFragment.showPicture(productImage, imagePath);
        }
        refreshStock(this);
    }

    /**
     * Shows the stock on hand of the chosen product: its stock in minus its stock out, never below
     * 0, as the product lists show it.
     */
    public static void refreshStock(AddTransactionFragment fragment) {
        // In 10 and 5 with out 8 gives 7. Out 20 against in 15 shows 0, never a negative number.
        int totalIn = 0, totalOut = 0, stock = 0;
        if (fragment.productSelected) {
            for (StockEntry entry : AppDataStore.stockEntries) {
                // An entry's id holds its product's id (see saveTransaction), so one id matches
                // many entries.
                if (entry.getId() == fragment.productId) {
                    if (entry.getTransactionType() == 0) {
                        totalIn += entry.getQuantity();
                    }
                    if (entry.getTransactionType() == 1) {
                        totalOut += entry.getQuantity();
                    }
                }
            }
        }
        if (totalIn >= totalOut) {
            stock = totalIn - totalOut;
        }
        fragment.stockText.setText("Stock In Hand : " + stock);
    }

    public final void saveTransaction() {
        if (!productSelected) {
            Toast.makeText(getContext(), "Please select a product", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only emptiness is checked. Text that isn't a whole number is saved as quantity 0.
        if (quantityInput.getText().toString().trim().isEmpty()) {
            quantityInput.setError("Please enter quantity");
            quantityInput.requestFocus();
            return;
        }

        StockEntry entry = new StockEntry();
        // The product's id, not a unique one. The stock sums and the product's deletion find the
        // entry by it.
        entry.setId(productId);
        entry.setProductName(productName);
        entry.setDescription(descriptionInput.getText().toString().trim());
        entry.setImagePath(imagePath);
        entry.setTransactionType(transactionType);
        entry.setQuantity((int) AddProductFragment.readNumber(quantityInput));
        // The date is stored as the shown text, in the d/M/yyyy form.
        entry.setDate(dateText.getText().toString());
        entry.setPurchasePrice(AddProductFragment.readNumber(purchasePriceInput));
        entry.setSellingPrice(AddProductFragment.readNumber(sellingPriceInput));

        // copyToRealm needs an open realm.
        openRealm();
        store.realm.beginTransaction();
        store.realm.copyToRealm(entry);
        store.realm.commitTransaction();
        // Read again before showProductDetails, so the stock shown includes this entry.
        store.reload();

        Toast.makeText(getContext(), "Transaction is saved", Toast.LENGTH_SHORT).show();

        // The form stays on the product for the next entry, with its new stock.
        quantityInput.setText("");
        sellingPriceInput.setText("");
        descriptionInput.setText("");
        // Also resets the purchase price and the picture to the product's own.
        showProductDetails(productId);
    }

    /**
     * Before a write: the realm is opened again when ProductList closed it after this activity
     * had reopened it; the activity closes it again on pause.
     */
    public final void openRealm() {
        if (store.realm == null || store.realm.isClosed()) {
            store.realm = Realm.getDefaultInstance();
        }
    }

    public final void showImageChooserDialog() {
        imageChooserDialog = new Dialog(getContext());
        imageChooserDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        imageChooserDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        imageChooserDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        imageChooserDialog.setCancelable(true);
        imageChooserDialog.setContentView(R.layout.image_chooser_dialog);

        MagicTextView title = imageChooserDialog.findViewById(R.id.txtChooserTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(40));

        AppCompatButton camera = imageChooserDialog.findViewById(R.id.btnCamera);
        AppCompatButton gallery = imageChooserDialog.findViewById(R.id.btnGallery);
        AppCompatButton cancel = imageChooserDialog.findViewById(R.id.btnCancel);
        for (AppCompatButton button : new AppCompatButton[]{camera, gallery, cancel}) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            params.width = store.scaleWidth(180);
            params.height = store.scaleHeight(100);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
        }

        camera.setOnClickListener(new CameraCaptureClickListener(this));
        gallery.setOnClickListener(new PickImageClickListener(this));
        cancel.setOnClickListener(new DismissImageChooserClickListener(this));
        imageChooserDialog.show();
    }

    /**
     * Request 0 is the camera, which wrote its picture into cameraImageFile; request 1 is the
     * gallery, whose picture is copied into the app's pictures folder.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            imagePath = cameraImageFile.getAbsolutePath();
            AddProductFragment.showPicture(productImage, imagePath);
        } else if (requestCode == 1 && data != null && data.getData() != null) {
            String path = AddProductFragment.copyPickedImage(getContext(), data.getData());
            if (path != null) {
                imagePath = path;
                AddProductFragment.showPicture(productImage, imagePath);
            }
        }
        // Closes the chooser after any OK result. A cancel returns earlier and leaves it open.
        if (imageChooserDialog != null) {
            imageChooserDialog.dismiss();
        }
    }
}
