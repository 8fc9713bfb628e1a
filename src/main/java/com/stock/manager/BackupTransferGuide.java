/*
 * Shows a fixed help screen on moving backup files from one phone to another. onCreate inflates
 * the layout and wires the toolbar's navigation button to close the screen. It then finds each
 * text view and sizes it through the shared AppDataStore. Last, it fills the views with literal
 * strings and with HTML string resources rendered by Html.fromHtml. Leaving by the back key also
 * asks MainActivity to show an interstitial.
 */
package com.stock.manager;

import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.transaction.util.AppDataStore;

import com.product.manager.R;
import com.stock.manager.utils.MagicTextView;

public class BackupTransferGuide extends AppCompatActivity {

    /**
     * All views are looked up in onCreate after setContentView, so they are null until then.
     */
    public MagicTextView textTitle, textPathFolder, textTitle1, textTitle2, textTitle3, textNoteTitle, textNote;
    public MagicTextView textContent1, textContent2, textContent3;
    public Toolbar toolbar;
    /**
     * Taken from the shared AppDataStore instance when the activity is constructed; its scaleWidth
     * results set every text size below.
     */
    public AppDataStore store = AppDataStore.getInstance();

    @Override
    public void onBackPressed() {
        finish();
        // This must follow finish() so the exit animation applies to this closing activity. Back
        // press also offers an interstitial, which the toolbar button does not.
        overridePendingTransition(R.transition.anim, 0);
        MainActivity.showAnyInterstitial();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_transfer_guide);

        toolbar = findViewById(R.id.toolbarGuide);
        setSupportActionBar(toolbar);
        // Same close sequence as onBackPressed, finish and then the exit animation, minus the
        // interstitial call.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.transition.anim, 0);
            }
        });
        // Each cast assumes the layout declares that id as a MagicTextView; any other view type
        // there throws ClassCastException while the screen is created.
        textPathFolder = (MagicTextView) findViewById(R.id.txtPathFolder);
        textTitle1 = (MagicTextView) findViewById(R.id.txtTitle1);
        textContent1 = (MagicTextView) findViewById(R.id.txtContent1);
        textTitle2 = (MagicTextView) findViewById(R.id.txtTitle2);
        textContent2 = (MagicTextView) findViewById(R.id.txtContent2);
        textTitle3 = (MagicTextView) findViewById(R.id.txtTitle3);
        textContent3 = (MagicTextView) findViewById(R.id.txtContent3);
        textNoteTitle = (MagicTextView) findViewById(R.id.txtNoteTitle);
        textNote = (MagicTextView) findViewById(R.id.txtNote);
        textTitle = (MagicTextView) findViewById(R.id.txtTitle);
        //Setting Responsive Layout
        textPathFolder.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(40));
        // Sizes are raw pixels from the store, not sp, so they follow screen width: 40 for
        // headings and 35 for body text.
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(40));
        textTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(40));
        textTitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(40));
        textTitle3.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(40));
        textNoteTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(40));
        textNote.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
        textContent1.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
        textContent2.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
        textContent3.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
        textNote.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.scaleWidth(35));
        // Content Text
        textTitle.setText("Steps to transfer Backup from old mobile to new mobile");
        // The folder name comes from the app_name resource, the same string LocalBackupActivity
        // uses to build its backup folder path.
        String folderPath = "* Please do not change Folder Name \n" +
                "  (/" + getString(R.string.app_name) + ").";
        textPathFolder.setText(folderPath);
        textNoteTitle.setText("Restore Your Latest Backup \nNote:-");
        // The step and note resources are HTML, so fromHtml turns their tags into styled text
        // instead of showing them literally.
        textNote.setText(Html.fromHtml(getString(R.string.contentNote)));
        textTitle1.setText("Step 1 :");
        textTitle2.setText("Step 2 :");
        textTitle3.setText("Step 3 :");
        textContent1.setText(Html.fromHtml(getString(R.string.step1Content)));
        textContent2.setText(Html.fromHtml(getString(R.string.step2Content)));
        textContent3.setText(Html.fromHtml(getString(R.string.step3Content)));


    }
}
