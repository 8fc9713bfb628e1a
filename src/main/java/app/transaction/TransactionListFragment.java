/*
 * Lists stock entries from AppDataStore, either all of them or one product's, newest first, with
 * in, out and on-hand totals, a filter dialog and a PDF export. onResume builds the list once per
 * view into the static transactions list, which the adapter holds by reference; refreshSummary
 * then redraws from that same list and sets totalIn and totalOut, which exportReport prints. The
 * filter state lives in fragment fields, so each new dialog starts from the last applied choice.
 * The dialog's date views are static so that onActivityResult can write the picked "from" date
 * into them. The banner follows the dashboard's path: Facebook first, then FallbackBanner with
 * fitAboveBanner.
 */
package app.transaction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.product.manager.R;
import com.stock.manager.NavigationMainActivity;
import com.stock.manager.utils.MagicTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import app.helper.BannerLayoutHelper;
import app.transaction.data.Product;
import app.transaction.util.AppDataStore;

/**
 * Every transaction, or one product's ("FLAG" true, product id in "POSITION"), newest first, with
 * in / out / on-hand totals, a filter dialog (dates, direction) and export of the list as a PDF
 * report.
 */
public class TransactionListFragment extends Fragment {
    /**
     * Static, so it outlives this fragment and is shared by every instance; the adapter keeps this
     * very list, so clearing and refilling it changes the rows once notifyDataSetChanged runs.
     */
    public static ArrayList<StockEntry> transactions = new ArrayList<>();
    /**
     * Set each time showFilterDialog runs, so they point into the most recently shown dialog,
     * which is where onActivityResult writes.
     */
    public static TextView filterFromDate, filterToDate;

    public AppDataStore store = AppDataStore.getInstance();
    public RecyclerView transactionListView;
    public TransactionAdapter adapter;
    public LinearLayout emptyStateLayout, listContainerLayout, exportPdfLayout, bannerContainer;
    public MagicTextView stockInView, stockOutView, stockOnHandView, filterButton;
    public CheckBox dateFilterCheckBox;
    public LinearLayout fromDateLayout, toDateLayout;
    public AdView fbAdView;

    /**
     * Filled from the arguments in onCreateView; the id is only used for listing while
     * productFilterActive is true.
     */
    public boolean productFilterActive = false;
    public int selectedProductId = 0;
    /**
     * Decides whether the dialog opens with the date rows shown and whether the report prints the
     * date range.
     */
    public boolean isDateFilterOn = false;
    // Whether the view shows its list yet: it is filled on the first resume after it is made.
    public boolean listShown;
    /**
     * One of "all", "in" or "out"; the dialog's radio group writes it, and exportReport picks
     * which totals to print by it.
     */
    public String filterType = "all";
    // The "to" and "from" dates of the last applied filter, as d/M/yyyy text.
    public String toDateText = "", fromDateText = "";
    /**
     * Set by refreshSummary and read by exportReport, so a report prints the totals of the last
     * refresh.
     */
    public int totalIn = 0, totalOut = 0;
    public long lastClickTime = 0;
    public long clickDelayMs = 1000;

    /**
     * FallbackBanner loads into this screen's container and runs fitAboveBanner once a banner is
     * in.
     */
    public static void addAdBanner(TransactionListFragment fragment, Context context) {
        FallbackBanner.load(fragment.getActivity(), fragment.bannerContainer, fragment::fitAboveBanner);
    }


    /**
     * The same room for the banner as TransactionListAdListener makes: the list and the export
     * button end 5 units above the banner.
     */
    public final void fitAboveBanner() {
        // 970 is the list's design height from onCreateView; the export row gets the same bottom
        // margin as the list, so it sits just above the banner.
        int bannerHeight = AdSize.BANNER.getHeightInPixels(getContext());
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) transactionListView.getLayoutParams();
        params.height = BannerLayoutHelper.computeHeight(store, 5, bannerHeight, 970, store);
        params.bottomMargin = bannerHeight + store.scaleHeight(5);

        ViewGroup.MarginLayoutParams exportParams = (ConstraintLayout.LayoutParams) exportPdfLayout.getLayoutParams();
        exportParams.bottomMargin = bannerHeight + store.scaleHeight(5);
    }

    /**
     * Reads the product filter, sizes the views in design units, binds the adapter to the static
     * list and starts the banner load; the rows themselves are filled in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transaction_list_layout, container, false);

        // Without arguments the screen lists every transaction.
        Bundle arguments = getArguments();
        if (arguments != null) {
            productFilterActive = arguments.getBoolean("FLAG", false);
            // "POSITION" carries the product's id.
            selectedProductId = arguments.getInt("POSITION", 0);
        }

        listContainerLayout = view.findViewById(R.id.listContainerLayout);
        stockInView = view.findViewById(R.id.stockInView);
        stockOutView = view.findViewById(R.id.stockOutView);
        stockOnHandView = view.findViewById(R.id.stockOnHandView);
        filterButton = view.findViewById(R.id.filterButton);
        transactionListView = view.findViewById(R.id.transactionListView);
        emptyStateLayout = view.findViewById(R.id.emptyStateLayout);
        MagicTextView noTransactionText = view.findViewById(R.id.noTransactionText);
        MagicTextView addTransactionText = view.findViewById(R.id.addTransactionText);
        exportPdfLayout = view.findViewById(R.id.exportPdfLayout);
        MagicTextView exportPdfText = view.findViewById(R.id.exportPdfText);

        stockInView.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(30));
        stockOutView.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(30));
        stockOnHandView.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(30));
        filterButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(30));
        noTransactionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(40));
        addTransactionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(30));
        exportPdfText.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));

        // A banner, when one loads, takes its height off the list.
        ViewGroup.MarginLayoutParams listParams = (ConstraintLayout.LayoutParams) transactionListView.getLayoutParams();
        listParams.height = store.scaleHeight(970);
        listParams.width = store.scaleWidth(720);

        // The adapter is given the static list itself, so what onResume and the filters put there
        // is what the rows show.
        adapter = new TransactionAdapter(transactions);
        transactionListView.setLayoutManager(new LinearLayoutManager(getContext()));
        transactionListView.setItemAnimator(new DefaultItemAnimator());
        transactionListView.setAdapter(adapter);

        // The filter dialog is built anew on every tap; its starting state comes from the fragment
        // fields.
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });
        emptyStateLayout.setOnClickListener(new OpenTransactionClickListener(this));
        exportPdfLayout.setOnClickListener(new SaveTransactionsClickListener(this));

        // A fresh view has no rows on screen yet, so the next onResume must fill the list.
        listShown = false;

        // The Facebook banner is tried first; TransactionListAdListener hands a failure on to AdMob.
        Context context = getContext();
        bannerContainer = view.findViewById(R.id.banner_fb);
        fbAdView = new AdView(context, context.getResources().getString(R.string.fbBanner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(fbAdView);
        fbAdView.setAdListener(new TransactionListAdListener(this, context));
        fbAdView.loadAd();

        return view;
    }

    /**
     * Sets the title after the activity has set its own and, once per view, lists the
     * transactions: by then NavigationMainActivity.onResume has opened the realm and read the
     * lists, also when this is the first screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        // One product's transactions are titled with its name, all of them with the screen name.
        NavigationMainActivity.toolbar.setTitle(getString(R.string.all_transaction));
        // With no break the last product with a matching id sets the title; with no match the
        // screen name set above stays.
        if (productFilterActive) {
            for (Product product : AppDataStore.products) {
                if (product.getId() == selectedProductId) {
                    NavigationMainActivity.toolbar.setTitle(product.getName());
                }
            }
        }

        // Later resumes of the same view keep the current list, so a filter applied earlier is
        // still in place after coming back from another screen.
        if (listShown) {
            return;
        }
        listShown = true;
        // The same list ResetFilterClickListener builds: all transactions, or the product's,
        // newest first.
        transactions.clear();
        // Stored entries with ids 7, 2 and 7 and a selected id of 7 give the first and third
        // entries, which the reverse below puts third first.
        if (productFilterActive) {
            for (int index = 0; index < AppDataStore.stockEntries.size(); index++) {
                if (selectedProductId == AppDataStore.stockEntries.get(index).getId()) {
                    transactions.add(AppDataStore.stockEntries.get(index));
                }
            }
        } else {
            transactions.addAll(AppDataStore.stockEntries);
        }
        // Entries are stored oldest first, so reversing puts the newest first.
        Collections.reverse(transactions);

        // Redraws the totals and rows from the list just built.
        refreshSummary(AppDataStore.products, transactions);
    }

    /**
     * Shows the totals of the listed transactions (in, out, and in minus out on hand) and the list,
     * or the empty state when nothing is listed. The products are passed by the callers; the
     * figures come from the transactions alone.
     */
    public void refreshSummary(ArrayList<Product> products, ArrayList<StockEntry> transactions) {
        // Reset first so that repeated calls do not add onto earlier totals.
        totalIn = 0;
        totalOut = 0;
        // Entries of in 10, in 5 and out 3 give In : 15, Out : 3 and On hand : 12; more out than
        // in gives a negative on-hand figure, and types other than 0 and 1 count in neither total.
        for (StockEntry entry : transactions) {
            if (entry.getTransactionType() == 0) {
                totalIn += entry.getQuantity();
            }
            if (entry.getTransactionType() == 1) {
                totalOut += entry.getQuantity();
            }
        }
        stockInView.setText("In : " + totalIn);
        stockOutView.setText("Out : " + totalOut);
        stockOnHandView.setText("On hand : " + (totalIn - totalOut));

        // Both the list and its container are hidden for an empty list, leaving only the empty
        // state with its add action.
        if (transactions.size() > 0) {
            emptyStateLayout.setVisibility(View.GONE);
            transactionListView.setVisibility(View.VISIBLE);
            listContainerLayout.setVisibility(View.VISIBLE);
        } else {
            emptyStateLayout.setVisibility(View.VISIBLE);
            transactionListView.setVisibility(View.GONE);
            listContainerLayout.setVisibility(View.GONE);
        }
        // The adapter holds this same list object, which callers change in place, so the rows must
        // be redrawn here.
        adapter.notifyDataSetChanged();
    }

    /**
     * The filter dialog: an optional date range, the direction (all, in, out), and apply, reset
     * and close. The dates start from the last applied ones, or today.
     */
    public final void showFilterDialog() {
        // The dialog lives only in this call; just its check box and date views are kept in
        // fields.
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.transaction_filter_dialog);
        // Sized in design units, so the title, the three types and the three buttons all show.
        dialog.getWindow().setLayout(store.scaleWidth(680), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;

        MagicTextView title = dialog.findViewById(R.id.txtFilterTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(45));

        // Kept in fields so that the listeners given this fragment can reach the dialog's views.
        dateFilterCheckBox = dialog.findViewById(R.id.dateFilterCheckBox);
        fromDateLayout = dialog.findViewById(R.id.fromDateLayout);
        toDateLayout = dialog.findViewById(R.id.toDateLayout);
        filterFromDate = dialog.findViewById(R.id.filterFromDate);
        filterToDate = dialog.findViewById(R.id.filterToDate);

        // Both dates always hold a parseable date, since ApplyFilterClickListener parses both.
        String today = new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH).format(new Date());
        // An empty saved date means no range has been applied yet, so today's date is shown in its
        // place.
        filterFromDate.setText(fromDateText.equals("") ? today : fromDateText);
        filterToDate.setText(toDateText.equals("") ? today : toDateText);
        filterFromDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
        filterToDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));

        // The check box and the date rows start from the last applied state; the toggle listener
        // is attached after setChecked, so restoring the state does not fire it.
        dateFilterCheckBox.setChecked(isDateFilterOn);
        fromDateLayout.setVisibility(isDateFilterOn ? View.VISIBLE : View.GONE);
        toDateLayout.setVisibility(isDateFilterOn ? View.VISIBLE : View.GONE);
        dateFilterCheckBox.setOnCheckedChangeListener(new OnFilterToggleListener(this));
        filterFromDate.setOnClickListener(new ShowDatePickerClickListener(this));
        filterToDate.setOnClickListener(new DatePickerClickListener(this));

        // The starting choice is checked before the listener is attached, so checking it does not
        // change filterType.
        RadioGroup typeGroup = dialog.findViewById(R.id.filterTypeGroup);
        if (filterType.equals("in")) {
            typeGroup.check(R.id.filterIn);
        } else if (filterType.equals("out")) {
            typeGroup.check(R.id.filterOut);
        } else {
            typeGroup.check(R.id.filterAll);
        }
        // filterType changes as soon as another type is picked, before apply is pressed.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.filterIn) {
                    filterType = "in";
                } else if (checkedId == R.id.filterOut) {
                    filterType = "out";
                } else {
                    filterType = "all";
                }
            }
        });

        AppCompatButton apply = dialog.findViewById(R.id.btnApplyFilter);
        AppCompatButton reset = dialog.findViewById(R.id.btnResetFilter);
        AppCompatButton close = dialog.findViewById(R.id.btnCloseFilter);
        apply.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(30));
        reset.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(30));
        close.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(30));
        // Apply, reset and close each get this fragment and the dialog, so they can change the
        // fields and dismiss the dialog.
        apply.setOnClickListener(new ApplyFilterClickListener(this, dialog));
        reset.setOnClickListener(new ResetFilterClickListener(this, dialog));
        close.setOnClickListener(new CloseDialogClickListener(this, dialog));

        dialog.show();
    }

    /**
     * The "from" date picked in DatePickerFragment (request code 0), as d/M/yyyy text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK and data fills the "from" field; filterFromDate must
        // already have been set by showFilterDialog.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            filterFromDate.setText(data.getStringExtra("dateAsText"));
        }
    }

    /**
     * Writes the listed transactions as a PDF table into the app's "Export Reports" folder, named
     * "StockMovementReport-dd-MM-yyyy HH:mm:ss.pdf" so that the report list can show the date.
     */
    public void exportReport() {
        // The folder lies at the top of external storage under the app's name; mkdirs also creates
        // any missing parent folders.
        String folderPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/Export Reports/";
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The report list reads the name from just after the first '-' up to index 39: a 19-letter
        // prefix, the '-', then the 19 characters of the date and time.
        String fileName = "StockMovementReport-" + new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).format(new Date()) + ".pdf";
        // The name changes every second, so reports made in different seconds get separate files.
        File file = new File(folder, fileName);

        // A4 pages; the writer is attached before open so that everything added afterwards goes
        // into the file.
        Document document = new Document(PageSize.A4);
        try {
            PdfWriter.getInstance(document, new FileOutputStream(file));
            document.open();

            document.add(new Paragraph(getString(R.string.app_name) + " - Transactions", new Font(Font.FontFamily.HELVETICA, 18, Font.BOLD)));
            Font infoFont = new Font(Font.FontFamily.HELVETICA, 11);
            document.add(new Paragraph("Created : " + new SimpleDateFormat("d/M/yyyy HH:mm", Locale.ENGLISH).format(new Date()), infoFont));
            // The product line takes its name from the first listed transaction, because with the
            // product filter on every listed entry belongs to that product.
            if (productFilterActive) {
                document.add(new Paragraph("Product : " + transactions.get(0).getProductName() + " (Batch No " + selectedProductId + ")", infoFont));
            }
            // The range printed is the last applied one held in the fields, not whatever the
            // dialog shows now.
            if (isDateFilterOn) {
                document.add(new Paragraph("From " + fromDateText + " to " + toDateText, infoFont));
            }
            document.add(new Paragraph("Type : " + filterType, infoFont));
            document.add(new Paragraph(" "));

            // Relative column widths that add up to 13, so the product column gets 3/13 of the
            // page width, about 23%, and the type column 1/13.
            PdfPTable table = new PdfPTable(new float[]{2, 1.5f, 3, 1, 1.5f, 2, 2});
            table.setWidthPercentage(100);
            Font headFont = new Font(Font.FontFamily.HELVETICA, 10, Font.BOLD);
            String[] heads = {"Date", "Batch No", "Product", "Type", "Quantity", "Purchase Price", "Selling Price"};
            for (String head : heads) {
                table.addCell(new PdfPCell(new Phrase(head, headFont)));
            }
            // The first row is the heading and is repeated at the top of each page the table runs
            // onto.
            table.setHeaderRows(1);
            Font cellFont = new Font(Font.FontFamily.HELVETICA, 10);
            // One row of seven cells per listed transaction, in the order the screen lists them.
            for (StockEntry entry : transactions) {
                table.addCell(new Phrase(entry.getDate(), cellFont));
                table.addCell(new Phrase("" + entry.getId(), cellFont));
                table.addCell(new Phrase(entry.getProductName(), cellFont));
                table.addCell(new Phrase(entry.getTransactionType() == 0 ? "In" : "Out", cellFont));
                table.addCell(new Phrase("" + entry.getQuantity(), cellFont));
                table.addCell(new Phrase("" + entry.getPurchasePrice(), cellFont));
                table.addCell(new Phrase("" + entry.getSellingPrice(), cellFont));
            }
            document.add(table);
            document.add(new Paragraph(" "));

            // The same totals the screen shows for the chosen direction.
            if (!filterType.equals("out")) {
                document.add(new Paragraph("Total In : " + totalIn, infoFont));
            }
            if (!filterType.equals("in")) {
                document.add(new Paragraph("Total Out : " + totalOut, infoFont));
            }
            if (filterType.equals("all")) {
                document.add(new Paragraph("On Hand : " + (totalIn - totalOut), infoFont));
            }
            // Closing finishes the PDF; the success toast follows only when nothing above threw.
            document.close();

            Toast.makeText(getContext(), "Report saved to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (DocumentException | IOException e) {
            // On failure the message is logged under "Export Report" and a short toast is shown
            // instead.
            Log.e("Export Report", "" + e.getMessage());
            Toast.makeText(getContext(), "Report could not be saved", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * One row per listed transaction; a tap shows the transaction's details.
     */
    public class TransactionAdapter extends RecyclerView.Adapter {
        /**
         * The outer fragment, kept so row listeners given the adapter can reach its fields.
         */
        public TransactionListFragment fragment = TransactionListFragment.this;
        public ArrayList<StockEntry> transactions;

        /**
         * The list is kept, not copied: the filters refill it and refreshSummary redraws the rows.
         */
        public TransactionAdapter(ArrayList<StockEntry> transactions) {
            this.transactions = transactions;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_list_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Filled through the static bindRow, which the dashboard's rows also use.
            bindRow(holder.itemView, transactions.get(position), store);
            // The listener gets the position so that the detail dialog can be titled with it.
            holder.itemView.setOnClickListener(new ThrottledJournalItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return transactions == null ? 0 : transactions.size();
        }

        /**
         * The details of the transaction at this position of the list.
         */
        public final void showTransactionDetail(StockEntry entry, int position) {
            // Position 2 in a list of 12 gives "Transaction 3 of 12".
            showDetail(getContext(), entry, "Transaction " + (position + 1) + " of " + transactions.size(), store);
        }
    }

    /**
     * Fills a transaction_list_item row: in or out, product, date and the signed quantity.
     */
    public static void bindRow(View row, StockEntry entry, AppDataStore store) {
        MagicTextView typeText = row.findViewById(R.id.txtTransactionType);
        MagicTextView productText = row.findViewById(R.id.txtTransactionProduct);
        MagicTextView dateText = row.findViewById(R.id.txtTransactionDate);
        MagicTextView quantityText = row.findViewById(R.id.txtTransactionQuantity);

        // Each row is 120 by 720 design units, the same width as the list; the type and quantity
        // columns get fixed widths.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) row.getLayoutParams();
        params.height = store.scaleHeight(120);
        params.width = store.scaleWidth(720);

        LinearLayout.LayoutParams typeParams = (LinearLayout.LayoutParams) typeText.getLayoutParams();
        typeParams.width = store.scaleWidth(120);
        LinearLayout.LayoutParams quantityParams = (LinearLayout.LayoutParams) quantityText.getLayoutParams();
        quantityParams.width = store.scaleWidth(160);

        typeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(32));
        productText.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(38));
        dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(30));
        quantityText.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));

        // Type 0 is stock in, 1 is stock out.
        if (entry.getTransactionType() == 0) {
            typeText.setText("IN");
            typeText.setTextColor(Color.rgb(46, 125, 50));
            quantityText.setText("+" + entry.getQuantity());
        } else {
            // Any type other than 0 ends up here and shows as OUT in red, so a quantity of 5 reads
            // "-5", while an in entry reads "+5".
            typeText.setText("OUT");
            typeText.setTextColor(Color.rgb(198, 40, 40));
            quantityText.setText("-" + entry.getQuantity());
        }
        // The product name and date come straight from the entry, with no formatting.
        productText.setText(entry.getProductName());
        dateText.setText(entry.getDate());
    }

    /**
     * A title-less dialog with every field of the transaction and a close action.
     */
    public static void showDetail(Context context, StockEntry entry, String titleText, AppDataStore store) {
        // Final so that the close button's listener can dismiss it.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.transaction_detail_dialog);

        MagicTextView title = dialog.findViewById(R.id.txtDetailTitle);
        title.setText(titleText);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(45));

        // Parallel arrays: the i-th id gets the i-th text, so both must keep the same length and
        // order when a field is added.
        int[] fieldIds = {R.id.txtDetailProduct, R.id.txtDetailBatchNo, R.id.txtDetailType, R.id.txtDetailQuantity,
                R.id.txtDetailDate, R.id.txtDetailPurchasePrice, R.id.txtDetailSellingPrice, R.id.txtDetailDescription};
        String[] fieldTexts = {"Product : " + entry.getProductName(), "Batch No : " + entry.getId(),
                "Type : " + (entry.getTransactionType() == 0 ? "In" : "Out"), "Quantity : " + entry.getQuantity(),
                "Date : " + entry.getDate(), "Purchase Price : " + entry.getPurchasePrice(),
                "Selling Price : " + entry.getSellingPrice(), "Description : " + entry.getDescription()};
        // Every field gets the same text size of 35 units, smaller than the 45 of the title.
        for (int i = 0; i < fieldIds.length; i++) {
            MagicTextView field = dialog.findViewById(fieldIds[i]);
            field.setText(fieldTexts[i]);
            field.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
        }

        MagicTextView close = dialog.findViewById(R.id.btnDetailClose);
        close.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
        // The dialog is cancelable, so back also closes it; this button is the visible way to
        // close it.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
