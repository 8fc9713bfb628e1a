/*
 * On a tap, opens one exported file as a PDF through a chooser, or shows a toast when the file is
 * gone.
 */
package app.transaction;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.product.manager.R;
import com.stock.manager.ShowExportLitsActivity;

import java.io.File;

public class OpenPdfClickListener implements View.OnClickListener {
    public final ShowExportLitsActivity.FileListAdapter adapter;
    public final File file;

    public OpenPdfClickListener(ShowExportLitsActivity.FileListAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        // Existence is checked at tap time, so a file deleted after the row was bound gets the
        // toast instead of a chooser.
        if (file.exists()) {
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setDataAndType(Uri.fromFile(file), "application/pdf");
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            adapter.activity.startActivity(Intent.createChooser(pdfIntent, "Open PDF with..."));
            // Applies R.transition.anim as the enter animation of the chooser, with no exit
            // animation for this screen.
            adapter.activity.overridePendingTransition(R.transition.anim, 0);
        } else {
            Toast.makeText(adapter.context, "The file not exists! ", Toast.LENGTH_SHORT).show();
        }
    }
}
