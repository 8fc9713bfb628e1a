/*
 * Shows a popup of file actions anchored on the tapped row view. It hands the chosen item to
 * FileMenuItemListener along with the activity's reportPath, the last entry of names as the file
 * name, and the File itself.
 */
package app.transaction;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.product.manager.R;
import com.stock.manager.ShowExportLitsActivity;

import java.io.File;

public class FileMenuClickListener implements View.OnClickListener {
    public final ShowExportLitsActivity.FileListAdapter adapter;
    public final String[] names;
    public final File file;

    public FileMenuClickListener(ShowExportLitsActivity.FileListAdapter adapter, String[] names, File file) {
        this.adapter = adapter;
        this.names = names;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        String filePath = adapter.activity.reportPath;
        // An empty names array would throw here before the menu opens.
        String fileName = names[names.length - 1];
        PopupMenu menu = new PopupMenu(adapter.context, view);
        menu.getMenuInflater().inflate(R.menu.file_menu, menu.getMenu());
        menu.setOnMenuItemClickListener(new FileMenuItemListener(adapter, filePath, fileName, file));
        menu.show();
    }
}
