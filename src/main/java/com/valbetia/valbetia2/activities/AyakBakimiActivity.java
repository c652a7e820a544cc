/*
 * Shows sixteen single-choice lists in eight pairs, and on the email menu action turns the choices
 * into a plain-text report that is handed to a share chooser. onCreate fills two lists in the same
 * order: optionsArray holds the views and optionsArrayFromResource holds each view's option
 * strings. A view's slot in one list therefore finds its strings, and its subtitle, in the other.
 * The two views of a pair share one adapter. onOptionsItemSelected builds the report only after
 * isFieldsFilled finds a checked row in every view.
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

public class AyakBakimiActivity extends AppCompatActivity {

    /**
     * One field per list view. The digit picks which option array and adapter the view uses, and a
     * or b picks the member of the pair; the report reads them only through optionsArray.
     */
    private NonScrollListView options1a;
    private NonScrollListView options1b;
    private NonScrollListView options2a;
    private NonScrollListView options2b;
    private NonScrollListView options3a;
    private NonScrollListView options3b;
    private NonScrollListView options4a;
    private NonScrollListView options4b;
    private NonScrollListView options5a;
    private NonScrollListView options5b;
    private NonScrollListView options6a;
    private NonScrollListView options6b;
    private NonScrollListView options7a;
    private NonScrollListView options7b;
    private NonScrollListView options8a;
    private NonScrollListView options8b;

    /**
     * Subtitles for the report, loaded only when the email action runs. Entry i labels the view at
     * slot i of optionsArray, so the array needs at least sixteen entries.
     */
    private String[] titlesArray;
    /**
     * All sixteen views in the order options1a, options1b, options2a, options2b and so on up to
     * options8b. This order decides the Sağ or Sol label (even or odd slot) and which subtitle and
     * option strings each view is matched with.
     */
    ArrayList<NonScrollListView> optionsArray = new ArrayList<>();
    /**
     * Option strings per view, kept parallel to optionsArray. Slot i holds the array shown by the
     * view at slot i, so each resource array appears twice, at slots 2k and 2k+1.
     */
    ArrayList<String[]> optionsArrayFromResource = new ArrayList<>();

    /**
     * The add calls to optionsArrayFromResource must stay in step with the add calls to
     * optionsArray. Otherwise the report reads a view's checked position against another view's
     * strings.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayak_bakimi);

        // Set ToolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_basic);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textview = toolbar.findViewById(R.id.toolbar_text);
        textview.setText(getResources().getString(R.string.ayak_bakımı_title));

        // Set List View
        optionsArrayFromResource.add(getResources().getStringArray(R.array.ayak_bakımı_options1));
        // Each array is added twice so the odd member of a pair has its own entry. For example,
        // slot 3 (options2b) reads ayak_bakımı_options2, the same array as slot 2.
        optionsArrayFromResource.add(getResources().getStringArray(R.array.ayak_bakımı_options1));
        optionsArrayFromResource.add(getResources().getStringArray(R.array.ayak_bakımı_options2));
        optionsArrayFromResource.add(getResources().getStringArray(R.array.ayak_bakımı_options2));
        optionsArrayFromResource.add(getResources().getStringArray(R.array.ayak_bakımı_options3));
        optionsArrayFromResource.add(getResources().getStringArray(R.array.ayak_bakımı_options3));
        optionsArrayFromResource.add(getResources().getStringArray(R.array.ayak_bakımı_options4));
        optionsArrayFromResource.add(getResources().getStringArray(R.array.ayak_bakımı_options4));
        optionsArrayFromResource.add(getResources().getStringArray(R.array.ayak_bakımı_options5));
        optionsArrayFromResource.add(getResources().getStringArray(R.array.ayak_bakımı_options5));
        optionsArrayFromResource.add(getResources().getStringArray(R.array.ayak_bakımı_options6));
        optionsArrayFromResource.add(getResources().getStringArray(R.array.ayak_bakımı_options6));
        optionsArrayFromResource.add(getResources().getStringArray(R.array.ayak_bakımı_options7));
        optionsArrayFromResource.add(getResources().getStringArray(R.array.ayak_bakımı_options7));
        optionsArrayFromResource.add(getResources().getStringArray(R.array.ayak_bakımı_options8));
        optionsArrayFromResource.add(getResources().getStringArray(R.array.ayak_bakımı_options8));

        // Define a new Adapter
        // First parameter - Context
        // Second parameter - Layout for the row
        // Third parameter - the Array of data
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, optionsArrayFromResource.get(0));
        // Adapters are built from the even slots only (0, 2, … 14), because the odd slot of each
        // pair holds the same array.
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, optionsArrayFromResource.get(2));
        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, optionsArrayFromResource.get(4));
        ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, optionsArrayFromResource.get(6));
        ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, optionsArrayFromResource.get(8));
        ArrayAdapter<String> adapter6 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, optionsArrayFromResource.get(10));
        ArrayAdapter<String> adapter7 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, optionsArrayFromResource.get(12));
        ArrayAdapter<String> adapter8 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, optionsArrayFromResource.get(14));

        // Find list views
        options1a = (NonScrollListView) findViewById(R.id.options1a);
        options1b = (NonScrollListView) findViewById(R.id.options1b);
        options2a = (NonScrollListView) findViewById(R.id.options2a);
        options2b = (NonScrollListView) findViewById(R.id.options2b);
        options3a = (NonScrollListView) findViewById(R.id.options3a);
        options3b = (NonScrollListView) findViewById(R.id.options3b);
        options4a = (NonScrollListView) findViewById(R.id.options4a);
        options4b = (NonScrollListView) findViewById(R.id.options4b);
        options5a = (NonScrollListView) findViewById(R.id.options5a);
        options5b = (NonScrollListView) findViewById(R.id.options5b);
        options6a = (NonScrollListView) findViewById(R.id.options6a);
        options6b = (NonScrollListView) findViewById(R.id.options6b);
        options7a = (NonScrollListView) findViewById(R.id.options7a);
        options7b = (NonScrollListView) findViewById(R.id.options7b);
        options8a = (NonScrollListView) findViewById(R.id.options8a);
        options8b = (NonScrollListView) findViewById(R.id.options8b);

        // Set ArrayList of options
        optionsArray.add(options1a);
        optionsArray.add(options1b);
        optionsArray.add(options2a);
        optionsArray.add(options2b);
        optionsArray.add(options3a);
        optionsArray.add(options3b);
        optionsArray.add(options4a);
        optionsArray.add(options4b);
        optionsArray.add(options5a);
        optionsArray.add(options5b);
        optionsArray.add(options6a);
        optionsArray.add(options6b);
        optionsArray.add(options7a);
        optionsArray.add(options7b);
        optionsArray.add(options8a);
        optionsArray.add(options8b);

        // Set choice modes and adapters
        options1a.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Single choice makes getCheckedItemPosition return the one checked row. The report uses
        // that row as an index into the view's option array.
        options1b.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options2a.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options2b.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options3a.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options3b.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options4a.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options4b.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options5a.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options5b.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options6a.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options6b.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options7a.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options7b.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options8a.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options8b.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        options1a.setAdapter(adapter1);
        // Both views of a pair use the same adapter, so they show the same rows. Each ListView
        // keeps its own checked state, so the two sides are answered separately.
        options1b.setAdapter(adapter1);
        options2a.setAdapter(adapter2);
        options2b.setAdapter(adapter2);
        options3a.setAdapter(adapter3);
        options3b.setAdapter(adapter3);
        options4a.setAdapter(adapter4);
        options4b.setAdapter(adapter4);
        options5a.setAdapter(adapter5);
        options5b.setAdapter(adapter5);
        options6a.setAdapter(adapter6);
        options6b.setAdapter(adapter6);
        options7a.setAdapter(adapter7);
        options7b.setAdapter(adapter7);
        options8a.setAdapter(adapter8);
        options8b.setAdapter(adapter8);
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

    /**
     * Only action_email is handled here; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_email) {
            // The report is built only when every view has a checked row. Without one,
            // getCheckedItemPosition returns -1, and indexing the option array with -1 throws.
            if (isFieldsFilled()) {
                // Send Email
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("text/plain");

                // Get selected items to a string.
                String emailString = "";

                // Read from resources on each click. The loop indexes it by slot, 0 to 15.
                titlesArray = getResources().getStringArray(R.array.ayak_bakimi_subtitles);

                // Even indexes are the right side, odd indexes the left side
                for (NonScrollListView singleListView : optionsArray){
                    // indexOf finds a list's slot by equality. This relies on the sixteen views
                    // being distinct objects, each added once. Even slots are labelled "(Sağ)" and
                    // odd slots "(Sol)", as the comment above says.
                    if (optionsArray.indexOf(singleListView) % 2 == 0)
                        emailString += titlesArray[optionsArray.indexOf(singleListView)] + " (Sağ) : "
                                + optionsArrayFromResource.get(optionsArray.indexOf(singleListView))[singleListView.getCheckedItemPosition()]
                                + "\n";
                    else
                        emailString += titlesArray[optionsArray.indexOf(singleListView)] + " (Sol) : "
                                + optionsArrayFromResource.get(optionsArray.indexOf(singleListView))[singleListView.getCheckedItemPosition()]
                                + "\n";
                }
                // The text has one line per view. For example, if the view at slot 1 has row 2
                // checked, the line is subtitle 1, then " (Sol) : ", then entry 2 of
                // ayak_bakımı_options1, then a newline.
                email.putExtra(Intent.EXTRA_TEXT, emailString);
                // The chooser lets the user pick which installed app receives the plain-text
                // report.
                startActivity(Intent.createChooser(email, "Send Email"));

            } else {
                // If one or more fields are not filled
                Toast.makeText(this, "Bütün alanları doldurunuz.", Toast.LENGTH_SHORT).show();
            }
            // True is returned in both branches, so a failed check still consumes the click after
            // showing the toast.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Check if all fields are filled.
     */
    private boolean isFieldsFilled() {

        // Stops at the first view with nothing checked. onCreate puts sixteen views into
        // optionsArray, so all of them are checked before true is returned.
        for (NonScrollListView singleListView : optionsArray){
            if (singleListView.getCheckedItemCount() == 0){
                return false;
            }
        }

        return true;
    }
}
