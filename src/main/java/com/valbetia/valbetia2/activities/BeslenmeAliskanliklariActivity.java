/*
 * Shows eight single-choice lists that all offer the same rows. On the email menu action it writes
 * one line per list, a subtitle plus Evet or Hayır, into a plain-text report handed to a share
 * chooser. onCreate fills optionsArray in the order options1 to options8, and that order pairs
 * each view with its subtitle when the report is built. The report is built only once
 * isFieldsFilled finds a checked row in every list.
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

/**
 * Beslenme Alışkanlıkları Activity
 */

public class BeslenmeAliskanliklariActivity extends AppCompatActivity {

    /**
     * One view per question; all eight show the rows of beslenme_aliskanliklari_options1 through
     * the same adapter.
     */
    private NonScrollListView options1;
    private NonScrollListView options2;
    private NonScrollListView options3;
    private NonScrollListView options4;
    private NonScrollListView options5;
    private NonScrollListView options6;
    private NonScrollListView options7;
    private NonScrollListView options8;

    /**
     * Loaded when the email action runs. Entry i labels the view at slot i of optionsArray, so it
     * needs at least eight entries.
     */
    private String[] titlesArray;
    /**
     * Views in the order options1 to options8. Both the report loop and the fill check walk them
     * in this order.
     */
    ArrayList<NonScrollListView> optionsArray = new ArrayList<>();

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beslenme_aliskanliklari);

        // Set ToolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_basic);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textview = toolbar.findViewById(R.id.toolbar_text);
        textview.setText(getResources().getString(R.string.beslenme_aliskanliklari_title));

        // Set List View
        options1 = (NonScrollListView) findViewById(R.id.options1);
        String[] values1 = getResources().getStringArray(R.array.beslenme_aliskanliklari_options1);
        // Define a new Adapter
        // First parameter - Context
        // Second parameter - Layout for the row
        // Third parameter - the Array of data

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, values1);
        // Assign adapter to ListView
        options1.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options1.setAdapter(adapter);
        options2 = (NonScrollListView) findViewById(R.id.options2);
        options3 = (NonScrollListView) findViewById(R.id.options3);
        options4 = (NonScrollListView) findViewById(R.id.options4);
        options5 = (NonScrollListView) findViewById(R.id.options5);
        options6 = (NonScrollListView) findViewById(R.id.options6);
        options7 = (NonScrollListView) findViewById(R.id.options7);
        options8 = (NonScrollListView) findViewById(R.id.options8);

        // Set ArrayList of options
        optionsArray.add(options1);
        optionsArray.add(options2);
        optionsArray.add(options3);
        optionsArray.add(options4);
        optionsArray.add(options5);
        optionsArray.add(options6);
        optionsArray.add(options7);
        optionsArray.add(options8);

        // Set choice modes and adapters
        options1.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options2.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options3.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options4.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options5.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options6.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options7.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options8.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // One adapter serves all eight views. Each ListView keeps its own checked row, so the
        // answers stay separate.
        options1.setAdapter(adapter);
        options2.setAdapter(adapter);
        options3.setAdapter(adapter);
        options4.setAdapter(adapter);
        options5.setAdapter(adapter);
        options6.setAdapter(adapter);
        options7.setAdapter(adapter);
        options8.setAdapter(adapter);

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
            // Reached only when every list has an answer. The else branch shows a toast and still
            // returns true.
            if (isFieldsFilled()) {
                // Send Email
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("text/plain");

                // Get selected items to a string.
                String emailString = "";

                // Re-read from resources on every click.
                titlesArray = getResources().getStringArray(R.array.beslenme_aliskanliklari_subtitles);

                for (NonScrollListView singleListView : optionsArray){
                    // Row 0 is written as Evet and any other checked row as Hayır, so only the
                    // first row counts as yes. For example, options3 with row 1 checked adds
                    // subtitle 2 followed by " : Hayır".
                    if (singleListView.getCheckedItemPosition() == 0)
                        emailString += titlesArray[optionsArray.indexOf(singleListView)] + " : Evet\n";
                    else
                        emailString += titlesArray[optionsArray.indexOf(singleListView)] + " : Hayır\n";
                }
                // The text holds one line per list, in optionsArray order.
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

        // Returns false at the first list with no checked row.
        for (NonScrollListView singleListView : optionsArray){
            if (singleListView.getCheckedItemCount() == 0){
                return false;
            }
        }
        return true;
    }
}
