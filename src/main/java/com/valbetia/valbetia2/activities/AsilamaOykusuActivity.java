package com.valbetia.valbetia2.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valbetia.valbetia2.R;
import com.valbetia.valbetia2.utils.NonScrollListView;

/**
 * Aşılama Öykusu Activity
 */

public class AsilamaOykusuActivity extends AppCompatActivity {

    private NonScrollListView options1;
    private NonScrollListView options2;

    /**
     * Builds a single-choice list from R.array.options1 and a multiple-choice list from
     * R.array.options2. Both stay empty until the user picks rows, so at this point in onCreate no
     * row is checked yet.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asilama_oykusu);

        // Set ToolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_basic);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textview = toolbar.findViewById(R.id.toolbar_text);
        textview.setText(getResources().getString(R.string.title1));


        // Set List View
        options1 = (NonScrollListView) findViewById(R.id.options1);
        String[] values1 = getResources().getStringArray(R.array.options1);
        // Define a new Adapter
        // First parameter - Context
        // Second parameter - Layout for the row
        // Third parameter - the Array of data

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, values1);
        // Assign adapter to ListView
        options1.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Single-choice mode makes getCheckedItemPosition meaningful for options1. isFieldsFilled
        // and the email header both depend on this.
        options1.setAdapter(adapter1);

        options2 = (NonScrollListView) findViewById(R.id.options2);
        String[] values2 = getResources().getStringArray(R.array.options2);
        // Define a new Adapter
        // First parameter - Context
        // Second parameter - Layout for the row
        // Third parameter - the Array of data

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, values2);
        // Assign adapter to ListView
        options2.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Multiple-choice mode lets any number of options2 rows be ticked, including none. Their
        // states are read back through getCheckedItemPositions.
        options2.setAdapter(adapter2);

        // Get selected items to a string.
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("text/plain");
        // Add header
        if (options1.getCheckedItemPosition() == 0)
            email.putExtra(Intent.EXTRA_TEXT, "Aşılama Öyküsü : Var\n");
        else
            email.putExtra(Intent.EXTRA_TEXT, "Aşılama Öyküsü : Yok\n");
        // Each putExtra with the same EXTRA_TEXT key replaces the previous value. This intent is
        // never started here, so nothing the user sees depends on this block.
        SparseBooleanArray options2HashMark = options2.getCheckedItemPositions();
        if (options2HashMark != null) {
            for (int i = 0; i < options2HashMark.size(); i++) {
                if (options2HashMark.valueAt(i)) {
                    email.putExtra(Intent.EXTRA_TEXT, options2.getAdapter().getItem(options2HashMark.keyAt(i)).toString() + " : Yapıldı\n");
                }
            }
        }
    }

    /**
     * The toolbar's up arrow behaves exactly like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Returning true shows the email menu, which onOptionsItemSelected handles.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_email, menu);
        return true;
    }

    /**
     * The email action sends only after isFieldsFilled passes. Otherwise a toast asks for a
     * vaccination history choice. Other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_email) {
            // This guard guarantees options1 has a checked row, so the header below reflects a
            // real choice rather than the no-selection position.
            if (isFieldsFilled()) {
                // Send Email
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("text/plain");

                // Get selected items to a string.
                String emailString = "";

                // Add header
                if (options1.getCheckedItemPosition() == 0)
                    emailString += "Aşılama Öyküsü : Var\n";
                else
                    emailString += "Aşılama Öyküsü : Yok\n";
                // The returned array can hold entries whose value is false for rows that were
                // ticked and then unticked. That is why valueAt is checked and not just the keys.
                // It may be null when nothing is ticked, and then only the header is sent.
                SparseBooleanArray options2HashMark = options2.getCheckedItemPositions();
                if (options2HashMark != null) {
                    for (int i = 0; i < options2HashMark.size(); i++) {
                        if (options2HashMark.valueAt(i)) {
                            // keyAt gives the row position in the adapter, so the line uses the
                            // visible option text. For example, with rows 1 and 3 ticked, two "… :
                            // Yapıldı" lines follow the header in position order.
                            emailString += options2.getAdapter().getItem(options2HashMark.keyAt(i)).toString()
                                    + " : Yapıldı\n";
                        }
                    }
                }
                // The whole text is built first and put in a single extra, because each putExtra
                // with the same key replaces the previous value.
                email.putExtra(Intent.EXTRA_TEXT, emailString);
                // The chooser lets the user pick any app that accepts ACTION_SEND with text/plain,
                // not only an email client.
                startActivity(Intent.createChooser(email, "Send Email"));

            } else {
                // If one or more fields are not filled
                Toast.makeText(this, "Aşılama oyküsünü seçiniz.", Toast.LENGTH_SHORT).show();
            }
            // Returning true marks the click as handled even when validation fails and only a
            // toast is shown.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Check if all fields are filled.
     */
    private boolean isFieldsFilled() {
        // Only options1 is required. options2 may be left with nothing ticked.
        return options1.getCheckedItemCount() != 0;
    }
}
