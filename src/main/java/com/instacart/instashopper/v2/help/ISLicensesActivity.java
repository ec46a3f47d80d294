/*
 * Shows a scrollable list with one row per ISLicense constant. Each row shows the name and has two
 * buttons that open the license's site URL or license URL through a VIEW intent. onCreate binds
 * the views, sets up the toolbar with an up arrow that acts as back, then attaches the adapter, a
 * linear layout manager and a divider decoration. The adapter reads ISLicense.values() both for
 * its count and, through the holder, for each row, so rows follow the enum's declaration order.
 * Each holder keeps the license it last bound, so its click handlers act on the row it currently
 * shows.
 */
package com.instacart.instashopper.v2.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISDividerItemDecorator;

import timber.log.Timber;

public class ISLicensesActivity extends ISBaseHelperActivity {

  @Bind(R.id.is_license_list) RecyclerView mLicensesList;
  @Bind(R.id.is_toolbar) Toolbar mToolbar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_licenses);
    // Binding must follow setContentView so the ids resolve; hookToolbar and the list setup below
    // use the bound fields.
    ButterKnife.bind(this);
    hookToolbar();

    RecyclerView.Adapter adapter = new ISLicensesAdapter();
    mLicensesList.setAdapter(adapter);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    mLicensesList.setLayoutManager(layoutManager);

    ISDividerItemDecorator dividerItemDecoration = new ISDividerItemDecorator(this, 0);
    mLicensesList.addItemDecoration(dividerItemDecoration);
  }

  private void hookToolbar() {
    setSupportActionBar(mToolbar);
    // getSupportActionBar is non-null here because the bound toolbar was just installed as the
    // action bar.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setTitle(R.string.text_license);

    // The navigation icon behaves like the back button.
    mToolbar.setNavigationOnClickListener(v -> onBackPressed());
  }

  private static class ISLicensesAdapter extends RecyclerView.Adapter<ISLicenseViewHolder> {
    private static final String TAG = ISLicensesAdapter.class.getSimpleName();

    /**
     * The only type the adapter reports, so every row uses the same layout.
     */
    public static final int VEW_TYPE_STAND_LICENSE = 1;

    @Override
    public ISLicenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
      View licenseItemView = layoutInflater.inflate(R.layout.view_item_license, parent, false);

      return new ISLicenseViewHolder(licenseItemView);
    }

    @Override
    public void onBindViewHolder(ISLicenseViewHolder holder, int position) {
      holder.bind(position);
    }

    @Override
    public int getItemViewType(int position) {
      return VEW_TYPE_STAND_LICENSE;
    }

    @Override
    public int getItemCount() {
      // Logs on every call, and RecyclerView can ask for the count many times.
      int count = ISLicense.values().length;
      Timber.tag(TAG).d("number of licenses %d", count);
      return count;
    }
  }

  static class ISLicenseViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.is_licenseItem_name) TextView mName;

    private ISLicense mLicense;

    public ISLicenseViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    void bind(int position) {
      // position stays in range because getItemCount returns values().length; for example,
      // position 0 is the first declared constant.
      ISLicense license = ISLicense.values()[position];
      // Kept so the click handlers open the URLs of the license this holder now shows, which
      // changes as rows are recycled.
      mLicense = license;
      mName.setText(mLicense.getName());
    }

    @OnClick(R.id.is_licenseItem_site)
    public void onSiteBtnSelected(View v) {
      // The parsed URL is handed to whatever app handles ACTION_VIEW, started from the clicked
      // view's context.
      Intent i = new Intent(Intent.ACTION_VIEW);
      i.setData(Uri.parse(mLicense.getSiteUrl()));
      v.getContext().startActivity(i);
    }

    @OnClick(R.id.is_licenseItem_license)
    public void onLicenseBtnSelected(View v) {
      Intent i = new Intent(Intent.ACTION_VIEW);
      i.setData(Uri.parse(mLicense.getLicenseUrl()));
      v.getContext().startActivity(i);
    }
  }

}
