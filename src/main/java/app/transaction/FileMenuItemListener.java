/*
 * Carries out the share, delete and open items of the export file popup for one file. It returns
 * true for those three ids and false for any other, so the menu treats other items as unhandled.
 * Share and open rebuild the path from folder and fileName, while delete uses file, so both must
 * name the same file for the actions to agree.
 */
package app.transaction;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.product.manager.R;
import com.stock.manager.ShowExportLitsActivity;

import java.io.File;

public class FileMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final ShowExportLitsActivity.FileListAdapter adapter;
    public final String folder;
    public final String fileName;
    public final File file;

    public FileMenuItemListener(ShowExportLitsActivity.FileListAdapter adapter, String folder, String fileName, File file) {
        this.adapter = adapter;
        this.folder = folder;
        this.fileName = fileName;
        this.file = file;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.share) {
            // Share builds a file URI and offers it as a PDF stream through a chooser; unlike
            // open, it does not test that the file exists first.
            Uri uri = Uri.fromFile(new File(folder, fileName));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            adapter.activity.startActivity(Intent.createChooser(intent, "Share PDF to..."));
            return true;
        } else if (id == R.id.delete) {
            // The toast tells whether the file was removed.
            if (file.delete()) {
                Toast.makeText(adapter.context, "File deleted successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(adapter.context, "File could not be deleted", Toast.LENGTH_SHORT).show();
            }
            // The list is refreshed by finishing this activity and starting a new instance, with
            // no transition so the swap is not animated. This runs whether or not the delete
            // succeeded.
            Intent refresh = new Intent(adapter.context, ShowExportLitsActivity.class);
            adapter.activity.finish();
            adapter.activity.startActivity(refresh);
            adapter.activity.overridePendingTransition(0, 0);
            return true;
        } else if (id == R.id.open) {
            File target = new File(folder, fileName);
            // If the file is missing, open does nothing, but the item still counts as handled.
            if (target.exists()) {
                Uri uri = Uri.fromFile(target);
                Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                pdfIntent.setDataAndType(uri, "application/pdf");
                pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                adapter.activity.startActivity(Intent.createChooser(pdfIntent, "Open PDF with..."));
            }
            return true;
        }
        return false;
    }
}
