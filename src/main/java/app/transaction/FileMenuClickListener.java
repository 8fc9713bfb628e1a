package app.transaction;

import android.view.View;

import com.product.manager.R;
import com.stock.manager.ShowExportLitsActivity;

import java.io.File;

/**
 * Shows a popup menu of open, share and delete actions for one exported file.
 */
public class FileMenuClickListener implements View.OnClickListener {
    public final ShowExportLitsActivity.FileAdapter holder;
    public final String[] names;
    public final File file;

    public FileMenuClickListener(ShowExportLitsActivity.FileAdapter holder, String[] names, File file) {
        this.holder = holder;
        this.names = names;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        String filePath = holder.activity.folderPath;
        // The last element of names is taken as the file name; an empty array throws here.
        String fileName = names[names.length - 1];
        File localFile = file;
        b.b.p.m0 menu = new b.b.p.m0(holder.context, view);
        new b.b.o.f(menu.a).inflate(R.menu.file_menu, menu.b_4);
        // The folder path and name are captured now; the item listener rebuilds the File from
        // them.
        menu.d = new FileMenuItemListener(holder, filePath, fileName, localFile);
        menu.c.d();
    }
}
