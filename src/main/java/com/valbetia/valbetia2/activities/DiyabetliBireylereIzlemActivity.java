/*
 * Shows five single-choice lists in two groups and, on the email menu action, writes a plain-text
 * report with one line per list, handed to a share chooser. options1 alone forms the first group:
 * it uses the rows of diyabetli_bireylere_izlem_options1 and is labelled from subtitles1 with
 * Bakıldı or Bakılmadı. options2 to options5 form the second group: they share the rows of
 * diyabetli_bireylere_izlem_options2 and are labelled from subtitles2 with Yapıldı or Yapılmadı.
 * The report is built only when isFieldsFilled finds a checked row in every list of both groups.
 */
package com.valbetia.valbetia2.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valbetia.valbetia2.R;
import com.valbetia.valbetia2.utils.NonScrollListView;

import java.util.ArrayList;

public class DiyabetliBireylereIzlemActivity extends AppCompatActivity {

    private NonScrollListView options1;
    private NonScrollListView options2;
    private NonScrollListView options3;
    private NonScrollListView options4;
    private NonScrollListView options5;

    /**
     * One subtitle array per group, loaded when the email action runs. titlesArray1 needs one
     * entry and titlesArray2 needs four, each indexed by the view's slot within its group.
     */
    private String[] titlesArray1;
    private String[] titlesArray2;

    /**
     * optionsArray1 holds only options1, and optionsArray2 holds options2 to options5 in that
     * order. The order decides which subtitle each view gets.
     */
    ArrayList<NonScrollListView> optionsArray1 = new ArrayList<>();
    ArrayList<NonScrollListView> optionsArray2 = new ArrayList<>();

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diyabetli_bireylere_izlem);

        // Set ToolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_basic);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textview = toolbar.findViewById(R.id.toolbar_text);
        textview.setText(getResources().getString(R.string.diyabetli_bireylere_izlem_title));

        // Set List View
        options1 = (NonScrollListView) findViewById(R.id.options1);
        String[] values1 = getResources().getStringArray(R.array.diyabetli_bireylere_izlem_options1);
        String[] values2 = getResources().getStringArray(R.array.diyabetli_bireylere_izlem_options2);

        // Define a new Adapter
        // First parameter - Context
        // Second parameter - Layout for the row
        // Third parameter - the Array of data
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, values1);
        // adapter2 is shared by the four views of the second group. Each ListView keeps its own
        // checked row, so their answers stay separate.
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, values2);

        // Assign adapter to ListView
        options1.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options1.setAdapter(adapter1);
        options2 = (NonScrollListView) findViewById(R.id.options2);
        options3 = (NonScrollListView) findViewById(R.id.options3);
        options4 = (NonScrollListView) findViewById(R.id.options4);
        options5 = (NonScrollListView) findViewById(R.id.options5);

        // Set ArrayLists of options
        optionsArray1.add(options1);
        optionsArray2.add(options2);
        optionsArray2.add(options3);
        optionsArray2.add(options4);
        optionsArray2.add(options5);

        // Set choice modes and adapters
        options1.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options2.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options3.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options4.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options5.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options1.setAdapter(adapter1);
        options2.setAdapter(adapter2);
        options3.setAdapter(adapter2);
        options4.setAdapter(adapter2);
        options5.setAdapter(adapter2);

    }

    /**
     * The toolbar's up arrow acts like the back button and leaves this screen. Returning true
     * marks the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Adds the email action from menu_email to the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_email, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_email) {
            // Reached only when all five lists have an answer. The else branch shows a toast and
            // still returns true.
            if (isFieldsFilled()) {
                // Send Email
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("text/plain");

                // Get selected items to a string.
                String emailString = "";

                // Both subtitle arrays are read afresh from resources on every click.
                titlesArray1 = getResources().getStringArray(R.array.diyabetli_bireylere_izlem_subtitles1);
                titlesArray2 = getResources().getStringArray(R.array.diyabetli_bireylere_izlem_subtitles2);

                // The first group is written first, so its line always leads the report. Row 0
                // means Bakıldı and any other checked row means Bakılmadı.
                for (NonScrollListView singleListView : optionsArray1)
                    if (singleListView.getCheckedItemPosition() == 0)
                        emailString += titlesArray1[optionsArray1.indexOf(singleListView)] + " : Bakıldı\n";
                    else
                        emailString += titlesArray1[optionsArray1.indexOf(singleListView)] + " : Bakılmadı\n";

                // The second group follows. For example, options4 sits at slot 2, so with row 1
                // checked it adds titlesArray2[2] followed by " : Yapılmadı".
                for (NonScrollListView singleListView : optionsArray2)
                    if (singleListView.getCheckedItemPosition() == 0)
                        emailString += titlesArray2[optionsArray2.indexOf(singleListView)] + " : Yapıldı\n";
                    else
                        emailString += titlesArray2[optionsArray2.indexOf(singleListView)] + " : Yapılmadı\n";

                // The finished text has five lines: one from the first group, then four from the
                // second.
                email.putExtra(Intent.EXTRA_TEXT, emailString);
                startActivity(Intent.createChooser(email, "Send Email"));

            } else {
                // If one or more fields are not filled
                Toast.makeText(this, "Bütün alanları doldurunuz.", Toast.LENGTH_SHORT).show();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Check if all fields are filled.
     */
    private boolean isFieldsFilled() {

        // Every list in both groups must have a checked row; the first unchecked list ends the
        // check with false.
        for (NonScrollListView singleListView : optionsArray1)
            if (singleListView.getCheckedItemCount() == 0)
                return false;

        for (NonScrollListView singleListView : optionsArray2)
            if (singleListView.getCheckedItemCount() == 0)
                return false;
        return true;
    }
}
