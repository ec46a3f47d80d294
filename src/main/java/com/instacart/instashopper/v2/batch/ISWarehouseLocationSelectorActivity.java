/*
 * Batch screen that lists the batch's warehouse locations under a header row and moves on with the
 * one the shopper taps. hookInControls builds the list from getBatch().getWarehouseLocations().
 * onItemClick maps the tapped row back to a location: a location with a positive id goes straight
 * on, and any other first asks for a free text comment in a dialog. Both routes end in the
 * inherited transitionForward overload, which gets the location id and a comment that is null
 * unless the shopper typed one.
 */
package com.instacart.instashopper.v2.batch;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISWarehouseLocation;
import com.instacart.instashopper.v2.util.ISActivityUtil;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ISWarehouseLocationSelectorActivity extends ISBaseBatchActivity implements AdapterView.OnItemClickListener {
    private ArrayAdapter<ISWarehouseLocation> mAdapter;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.listview);
        setTitle(getString(R.string.title_warehouse_location_selector));
    }

    @Override
    protected void hookInControls() {
        mListView = (ListView) findViewById(R.id.listView);
        mListView.setOnItemClickListener(this);
        // The header is added before setAdapter, which older ListView versions require, and it
        // shifts every item position by one.
        mListView.addHeaderView(View.inflate(this, R.layout.list_warehouseloc_select_header, null));

        List<ISWarehouseLocation> locations = getBatch().getWarehouseLocations();
        // Only a null list is replaced; an empty list is kept, and the screen then shows just the
        // header.
        if (locations == null) {
            Timber.tag(getClass().getSimpleName()).d(".hookInControls: getBatch().getWarehouseLocations() is EMPTY !");
            locations = new ArrayList<>();
        }
        mAdapter = new ArrayAdapter<ISWarehouseLocation>(this, R.layout.simple_list_item_2, locations) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused when the ListView passes one; a new row is inflated
                // only when none is given.
                if (convertView == null)
                    convertView = View.inflate(getContext(), R.layout.simple_list_item_2, null);
                ISWarehouseLocation wl = getItem(position);
                ((TextView)convertView.findViewById(android.R.id.text1)).setText(wl.getName());
                ((TextView)convertView.findViewById(android.R.id.text2)).setText(wl.getStreet());
                convertView.setBackgroundResource(R.drawable.row_selector_white);
                return convertView;
            }
        };
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count header rows too. With one header, position 0 is the header and is
        // ignored, while position 3 maps to adapter item 2.
        if (position >= mListView.getHeaderViewsCount()) {
            ISWarehouseLocation wl = mAdapter.getItem(position - mListView.getHeaderViewsCount());
            // A location id of zero or less opens the dialog instead, so the shopper can say where
            // they shopped.
            if (wl.getId() > 0)
                transitionForward(wl, null);
            else
                showEditDialog(getString(R.string.title_store_not_found),
                        getString(R.string.text_let_us_know_where_you_shopped), wl);
        }
    }

    protected View showEditDialog(String title, String message, ISWarehouseLocation wl) {
        View v = View.inflate(this, R.layout.popup_edit, null);
        EditText et = (EditText) v.findViewById(R.id.is_dialoginput_input);
        TextView tv = (TextView) v.findViewById(R.id.is_dialoginput_title);
        tv.setText(message);
        et.setInputType(InputType.TYPE_CLASS_TEXT);
        // Cancel has no listener and only closes the dialog. OK passes the typed text, which may
        // be empty, as the comment.
        new AlertDialog.Builder(this)
            .setTitle(title)
            .setView(v)
            .setNegativeButton(R.string.button_cancel, null)
            .setPositiveButton(R.string.is_text_ok,
                    (dialogInterface, which) -> transitionForward(wl, et.getText().toString()))
            .show();
        return v;
    }

    private void transitionForward(ISWarehouseLocation wl, String comment) {
        transitionForward(wl.getId(), comment);
    }

    @Override
    public void finish() {
        super.finish();
        // The animation helper runs right after super.finish(), where Android applies an exit
        // transition.
        ISActivityUtil.setAnimNothingAndBottom(this);
    }

    @Override
    protected int getHomeAsUpIndicatorResId() {
        return R.drawable.is_close_black;
    }

    /**
     * Returning true lets the options menu be shown, with no change to its items here.
     */
    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }
}
