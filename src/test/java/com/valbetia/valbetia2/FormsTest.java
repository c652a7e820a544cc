/*
 * Drives each of the four check-list forms under Robolectric. openRow starts whatever activity a
 * row of the check-list list launches, answer taps rows of a form's lists, and send taps the email
 * action and unwraps the chooser to read the plain text that would be shared. Expected texts are
 * built from the same string arrays the forms show, while the fixed answer words and right/left
 * suffixes are checked literally. A form with an unanswered required list must start nothing and
 * show a toast instead.
 */
package com.valbetia.valbetia2;

import static com.valbetia.valbetia2.NavigationTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.ListView;
import android.widget.TextView;

import com.valbetia.valbetia2.activities.ControlListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5-8: each check-list form, opened from its row of the check-list list, shares its answers. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    private static final String FILL_ALL = "Bütün alanları doldurunuz.";

    /**
     * Rows 0 to 3 of the check-list list start the nutrition, vaccination, follow-up and foot-care
     * forms in that order, and the started intent is launched fully through NavigationTest.open.
     */
    private static Activity openRow(int row) throws Exception {
        Activity lists = open(new Intent(RuntimeEnvironment.getApplication(), ControlListActivity.class)).get();
        shadowOf((ListView) lists.findViewById(R.id.listView)).performItemClick(row);
        return open(shadowOf(lists).getNextStartedActivity()).get();
    }

    /** Taps a row of a list, which shows all of its rows on the page. */
    private static void answer(Activity form, int listId, int row) {
        ListView list = (ListView) form.findViewById(listId);
        // Every adapter row must have a laid-out child view, which holds only when the list
        // measures to the full height of its rows rather than a scrolling window.
        assertEquals(list.getCount(), list.getChildCount());
        shadowOf(list).performItemClick(row);
    }

    /** Taps the email action; returns the shared text, or null when nothing was started. */
    private static String send(Activity form) {
        shadowOf(form).clickMenuItem(R.id.action_email);
        Intent chooser = shadowOf(form).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so null means the tap started
        // nothing, as a form does when a required list is unanswered.
        if (chooser == null) return null;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    private static void assertTitle(Activity form, int titleId) {
        assertEquals(form.getString(titleId), ((TextView) form.findViewById(R.id.toolbar_text)).getText().toString());
    }

    @Test
    public void nutritionHabitsSendsYesOrNoForEachQuestion() throws Exception {
        Activity form = openRow(0);
        assertTitle(form, R.string.beslenme_aliskanliklari_title);
        int[] lists = {R.id.options1, R.id.options2, R.id.options3, R.id.options4,
                R.id.options5, R.id.options6, R.id.options7, R.id.options8};
        String[] titles = form.getResources().getStringArray(R.array.beslenme_aliskanliklari_subtitles);
        StringBuilder expected = new StringBuilder();
        for (int i = 0; i < lists.length; i++) {
            // Even indexes tap row 0 and odd ones row 1, so both answers are covered; for example
            // i = 3 taps row 1 of options4 and expects the fourth subtitle followed by " : Hayır".
            answer(form, lists[i], i % 2);
            expected.append(titles[i]).append(i % 2 == 0 ? " : Evet\n" : " : Hayır\n");
        }
        assertEquals(expected.toString(), send(form));
    }

    @Test
    public void vaccinationHistorySendsTheHeaderAndTheTickedVaccines() throws Exception {
        Activity form = openRow(1);
        assertTitle(form, R.string.title1);
        // Choosing row 1 of the first list yields only the header line, with no vaccine lines.
        answer(form, R.id.options1, 1);
        assertEquals("Aşılama Öyküsü : Yok\n", send(form));

        answer(form, R.id.options1, 0);
        // The vaccine list toggles: rows 3, 0 and 2 are ticked and the second tap on row 2 unticks
        // it, so only vaccines 0 and 3 remain, listed in array order rather than tap order.
        answer(form, R.id.options2, 3);
        answer(form, R.id.options2, 0);
        answer(form, R.id.options2, 2);
        answer(form, R.id.options2, 2);
        String[] vaccines = form.getResources().getStringArray(R.array.options2);
        assertEquals("Aşılama Öyküsü : Var\n" + vaccines[0] + " : Yapıldı\n" + vaccines[3] + " : Yapıldı\n", send(form));
    }

    @Test
    public void followUpSendsTheCheckedLineThenTheDoneLines() throws Exception {
        Activity form = openRow(2);
        assertTitle(form, R.string.diyabetli_bireylere_izlem_title);
        Resources res = form.getResources();
        // Row 1 of the first list gives the "Bakılmadı" line, which comes before the four
        // done/not-done lines.
        answer(form, R.id.options1, 1);
        int[] lists = {R.id.options2, R.id.options3, R.id.options4, R.id.options5};
        String[] titles = res.getStringArray(R.array.diyabetli_bireylere_izlem_subtitles2);
        StringBuilder expected = new StringBuilder(
                res.getStringArray(R.array.diyabetli_bireylere_izlem_subtitles1)[0] + " : Bakılmadı\n");
        for (int i = 0; i < lists.length; i++) {
            answer(form, lists[i], i % 2);
            expected.append(titles[i]).append(i % 2 == 0 ? " : Yapıldı\n" : " : Yapılmadı\n");
        }
        assertEquals(expected.toString(), send(form));
    }

    @Test
    public void footCareSendsTheChosenOptionForEachFoot() throws Exception {
        Activity form = openRow(3);
        assertTitle(form, R.string.ayak_bakımı_title);
        Resources res = form.getResources();
        int[] lists = {R.id.options1a, R.id.options1b, R.id.options2a, R.id.options2b,
                R.id.options3a, R.id.options3b, R.id.options4a, R.id.options4b,
                R.id.options5a, R.id.options5b, R.id.options6a, R.id.options6b,
                R.id.options7a, R.id.options7b, R.id.options8a, R.id.options8b};
        int[] options = {R.array.ayak_bakımı_options1, R.array.ayak_bakımı_options2,
                R.array.ayak_bakımı_options3, R.array.ayak_bakımı_options4, R.array.ayak_bakımı_options5,
                R.array.ayak_bakımı_options6, R.array.ayak_bakımı_options7, R.array.ayak_bakımı_options8};
        String[] titles = res.getStringArray(R.array.ayak_bakimi_subtitles);
        StringBuilder expected = new StringBuilder();
        for (int i = 0; i < lists.length; i++) {
            // Lists come in right/left pairs sharing one option array, hence i / 2, while
            // subtitles are indexed per list.
            String[] choices = res.getStringArray(options[i / 2]);
            // Each list gets a different row where the array allows, wrapping at its length; for
            // example i = 0 takes row 1 and i = 1 takes row 2, or row 0 if that array has only two
            // choices.
            int row = (i + 1) % choices.length;
            answer(form, lists[i], row);
            expected.append(titles[i]).append(i % 2 == 0 ? " (Sağ) : " : " (Sol) : ").append(choices[row]).append('\n');
        }
        assertEquals(expected.toString(), send(form));
    }

    @Test
    public void aFormWithARequiredListLeftEmptyOnlyShowsAToast() throws Exception {
        Activity vaccination = openRow(1);
        // Ticking a vaccine without answering the first list blocks sending with its own toast
        // rather than the shared fill-all message.
        answer(vaccination, R.id.options2, 0);
        assertNull(send(vaccination));
        assertEquals("Aşılama oyküsünü seçiniz.", ShadowToast.getTextOfLatestToast());

        // Each row of answered leaves exactly one list of its form untouched: options8 for row 0,
        // options5 for row 2 and options2b for row 3.
        int[][] answered = {
                {R.id.options1, R.id.options2, R.id.options3, R.id.options4, R.id.options5, R.id.options6, R.id.options7},
                {R.id.options1, R.id.options2, R.id.options3, R.id.options4},
                {R.id.options1a, R.id.options1b, R.id.options2a, R.id.options3a, R.id.options3b, R.id.options4a,
                        R.id.options4b, R.id.options5a, R.id.options5b, R.id.options6a, R.id.options6b,
                        R.id.options7a, R.id.options7b, R.id.options8a, R.id.options8b}};
        int[] rows = {0, 2, 3};
        for (int i = 0; i < rows.length; i++) {
            // Reset so the latest toast can only come from this form's send.
            ShadowToast.reset();
            Activity form = openRow(rows[i]);
            for (int list : answered[i]) answer(form, list, 0);
            assertNull(send(form));
            assertEquals(FILL_ALL, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void upArrowGoesBackFromEachForm() throws Exception {
        for (int row = 0; row < 4; row++) {
            Activity form = openRow(row);
            shadowOf(form).clickMenuItem(android.R.id.home);
            assertTrue(form.isFinishing());
        }
    }
}
