/*
 * Walks the app's screens from the launcher under Robolectric: the splash with its delayed choice
 * panel, dialog and privacy link, the main menu buttons, the eight rows of the check-list list,
 * and the PDF viewer's close button. The static helpers are shared with FormsTest: open turns any
 * started intent into a fully set-up activity, and clickAndGetStarted taps a view and reads the
 * intent that tap started. Navigation is checked by inspecting started intents, and PDF targets
 * are also checked to exist as assets.
 */
package com.valbetia.valbetia2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valbetia.valbetia2.activities.ControlListActivity;
import com.valbetia.valbetia2.activities.MainActivity;
import com.valbetia.valbetia2.activities.PdfViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Jobs 1-4: the splash, the main menu, the check-list list and the PDF viewer, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** Starts the activity that an intent names, as the system would. */
    static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        // The class named by the intent's component is loaded by reflection, so the intent must be
        // explicit; setup runs the activity through create, start and resume with the intent
        // attached.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The launcher activity of the manifest, started from the app's launch intent. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
    }

    /**
     * Reading the next started intent also removes it from the queue, so each call sees only what
     * this click started, or null if it started nothing.
     */
    static Intent clickAndGetStarted(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpensPdf(Intent intent, String asset) throws Exception {
        assertEquals(PdfViewerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(asset, intent.getStringExtra("FilePathToView"));
        // Opening the asset throws if the PDF is not bundled, so this proves the target file
        // exists.
        RuntimeEnvironment.getApplication().getAssets().open(asset).close();
    }

    @Test
    public void launcherShowsTheChoiceAfterTwoSeconds() throws Exception {
        Activity splash = launch();
        View delayed = splash.findViewById(R.id.delayedLayout);
        // Idling 1900 ms and then 100 ms more pins the panel's reveal to after 1.9 s and by 2 s.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, delayed.getVisibility());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, delayed.getVisibility());
    }

    @Test
    public void splashChoicesOpenTheMenuWarnOrShowThePrivacyPage() throws Exception {
        Activity splash = launch();
        assertEquals(MainActivity.class.getName(),
                clickAndGetStarted(splash, R.id.yesLayout).getComponent().getClassName());

        // The no choice starts nothing and instead shows a cancelable alert built from the
        // warning, info and okay strings, leaving the splash open.
        assertNull(clickAndGetStarted(splash, R.id.noLayout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals(splash.getString(R.string.warning_text),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(splash.getString(R.string.info_text),
                ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(splash.getString(R.string.okay_text),
                ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(splash.isFinishing());

        Intent privacy = clickAndGetStarted(splash, R.id.privacyTv);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://portal.example/tr/mobil-gizlilik/diyabet-kontrol-listeleri", privacy.getDataString());
    }

    @Test
    public void mainMenuOpensTheListsTheGuidesAndTheCalculations() throws Exception {
        Activity main = open(clickAndGetStarted(launch(), R.id.yesLayout)).get();
        assertEquals(ControlListActivity.class.getName(),
                clickAndGetStarted(main, R.id.mainBtn0).getComponent().getClassName());
        int[] guides = {R.id.mainBtn1, R.id.mainBtn2, R.id.mainBtn3, R.id.mainBtn4};
        for (int i = 0; i < guides.length; i++) {
            // Guide buttons map in order to assets m1.pdf to m4.pdf; for example i = 2 is mainBtn3
            // and expects m3.pdf.
            assertOpensPdf(clickAndGetStarted(main, guides[i]), "m" + (i + 1) + ".pdf");
        }
        Intent calculations = clickAndGetStarted(main, R.id.mainBtn5);
        assertEquals(Intent.ACTION_VIEW, calculations.getAction());
        assertEquals("https://portal.example/tr/beslenmehareket-hesaplamalar", calculations.getDataString());
    }

    @Test
    public void checkListRowsOpenTheFormsAndGuidesAndComeBack() throws Exception {
        ActivityController<? extends Activity> controller =
                open(new Intent(RuntimeEnvironment.getApplication(), ControlListActivity.class));
        ControlListActivity lists = (ControlListActivity) controller.get();
        ListView listView = (ListView) lists.findViewById(R.id.listView);
        assertEquals(8, listView.getCount());
        String[] forms = {"BeslenmeAliskanliklariActivity", "AsilamaOykusuActivity",
                "DiyabetliBireylereIzlemActivity", "AyakBakimiActivity"};
        for (int row = 0; row < 8; row++) {
            // Each row view is built straight from the adapter, and its title must match the
            // activity's own list at the same index.
            TextView title = listView.getAdapter().getView(row, null, listView).findViewById(R.id.listTitle);
            assertEquals(lists.getList().get(row), title.getText().toString());

            shadowOf(listView).performItemClick(row);
            Intent started = shadowOf(lists).getNextStartedActivity();
            // Rows 0 to 3 start the form activities named in forms; rows 4 to 7 open PDFs named
            // after the row, so row 5 expects b5.pdf.
            if (row < 4) {
                assertEquals("com.valbetia.valbetia2.activities." + forms[row], started.getComponent().getClassName());
            } else {
                assertOpensPdf(started, "b" + row + ".pdf");
            }
            // A row click swaps the list and guideline views for the progress layout; pausing and
            // resuming the activity must swap them back before the next row is tried.
            assertEquals(View.VISIBLE, lists.findViewById(R.id.progressLayout).getVisibility());
            assertEquals(View.INVISIBLE, listView.getVisibility());
            assertEquals(View.INVISIBLE, lists.findViewById(R.id.guideline_list).getVisibility());

            controller.pause().resume();
            assertEquals(View.INVISIBLE, lists.findViewById(R.id.progressLayout).getVisibility());
            assertEquals(View.VISIBLE, listView.getVisibility());
            assertEquals(View.VISIBLE, lists.findViewById(R.id.guideline_list).getVisibility());
        }
    }

    @Test
    public void pdfViewerClosesBackToItsCaller() throws Exception {
        Activity viewer = open(new Intent(RuntimeEnvironment.getApplication(), PdfViewerActivity.class)
                .putExtra("FilePathToView", "m1.pdf")).get();
        assertNotNull(viewer.findViewById(R.id.pdfView));
        // The close button must finish the viewer.
        viewer.findViewById(R.id.closePdfBtn).performClick();
        assertTrue(viewer.isFinishing());
    }
}
