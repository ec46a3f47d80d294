/*
 * Screen that lists every known feature name and toggles each one on tap. onCreate inflates the
 * layout, binds views and builds FeatureFlagAdapter over ISFeatureConsts.getAllFeatures(). getView
 * stores each feature name in its row's tag and draws a checked or unchecked icon from
 * mFeatureApi.hasFeature. onItemClick reads the tag back, adds the name to or removes it from the
 * collection returned by getFeatures(), and redraws the list so the icons match.
 */
package com.instacart.instashopper.v2.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISActionBarConfigurator;
import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.experiment.ISFeatureConsts;

import java.util.List;

import javax.inject.Inject;

public class ISFeatureFlagsActivity extends ISBaseHelperActivity implements AdapterView.OnItemClickListener {

    @Inject
    ISFeatureApi mFeatureApi;

    @Bind(R.id.is_featureflags_list)
    ListView mFeatureFlagsList;

    private FeatureFlagAdapter mAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ISActionBarConfigurator actionBarConfigurator = new ISActionBarConfigurator();
        actionBarConfigurator.configure(getSupportActionBar(), R.drawable.is_back_black);
        setTitle(R.string.settings_btn_featureflags);
        setContentView(R.layout.activity_feature_flags);
        // Binding must follow setContentView, since the list view exists only once the layout is
        // inflated.
        ButterKnife.bind(this);

        mAdapter = new FeatureFlagAdapter(ISFeatureConsts.getAllFeatures(), getLayoutInflater());
        mFeatureFlagsList.setAdapter(mAdapter);
        mFeatureFlagsList.setOnItemClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home arrow acts like the back button.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag, not the position, identifies the feature, so this relies on getView having set
        // it.
        final String feature = (String) view.getTag();
        if (mFeatureApi.hasFeature(feature)) {
            mFeatureApi.getFeatures().remove(feature);
        } else {
            mFeatureApi.getFeatures().add(feature);
        }
        // Redraws so getView picks the new icon for the toggled row.
        mAdapter.notifyDataSetChanged();
    }

    private class FeatureFlagAdapter extends BaseAdapter {

        private final List<String> mFeatureFlags;
        private final LayoutInflater mInflater;

        private FeatureFlagAdapter(final List<String> featureFlags, final LayoutInflater inflater) {
            mFeatureFlags = featureFlags;
            mInflater = inflater;
        }

        @Override
        public int getCount() {
            return mFeatureFlags.size();
        }

        @Override
        public String getItem(final int position) {
            return mFeatureFlags.get(position);
        }

        @Override
        public long getItemId(final int position) {
            // Ids are just positions; the list has no stable ids.
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            TextView textview = (TextView) convertView;
            // Recycled rows keep their padding, so it is set only when a row is first inflated,
            // while text, tag and icon are reset on every call.
            if (textview == null) {
                textview = (TextView) mInflater.inflate(android.R.layout.simple_list_item_1, null);
                textview.setCompoundDrawablePadding(15);
            }
            final String feature = getItem(position);
            textview.setText(feature);
            textview.setTag(feature);
            textview.setCompoundDrawablesWithIntrinsicBounds(
                    mFeatureApi.hasFeature(feature) ? R.drawable.checked : R.drawable.uncheck,
                    0, 0, 0);
            return textview;
        }
    }
}
