/*
 * Opens the guide from Settings row 5 and checks that each step's view shows its text.
 */
package com.stock.manager;

import static org.junit.Assert.assertEquals;

import android.text.Html;
import android.widget.TextView;

import com.product.manager.R;

import org.junit.Test;

/** The backup transfer guide, opened from Settings. */
public class GuideTest extends AppTest {

    private static String text(BackupTransferGuide guide, int id) {
        return ((TextView) guide.findViewById(id)).getText().toString();
    }

    /**
     * The expected text comes from the same string resource passed through Html.fromHtml, so the
     * views are compared with the rendered text, not the markup.
     */
    private static String html(BackupTransferGuide guide, int id) {
        return Html.fromHtml(guide.getString(id)).toString();
    }

    @Test
    public void guideShowsItsSteps() {
        Settings settings = openSettings();
        tap(settingsRow(settings, 5));
        BackupTransferGuide guide = (BackupTransferGuide) follow(settings);
        assertEquals("Step 1 :", text(guide, R.id.txtTitle1));
        assertEquals(html(guide, R.string.step1Content), text(guide, R.id.txtContent1));
        assertEquals(html(guide, R.string.step2Content), text(guide, R.id.txtContent2));
        assertEquals(html(guide, R.string.step3Content), text(guide, R.id.txtContent3));
        assertEquals(html(guide, R.string.contentNote), text(guide, R.id.txtNote));
        // The folder note is checked as a literal, with its line break and indent included.
        assertEquals("* Please do not change Folder Name \n  (/Stock Book).", text(guide, R.id.txtPathFolder));
    }
}
