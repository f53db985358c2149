// Stand-in for CountryPicker (com.sahooz.library, not served): only the members the app calls.
package com.sahooz.library;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the countries with their calling codes; tapping one finishes with RESULT_OK and the extra
 * "country" holding Country.toJson() (read back with Country.fromJson).
 */
public class PickActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> rows = new ArrayList<>();
        for (Country country : Country.ALL) {
            rows.add(country.name + "  +" + country.code);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("country", Country.ALL.get(position).toJson()));
            finish();
        });
        setContentView(list);
    }
}
