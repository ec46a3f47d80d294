/*
 * Displays a driver's profile as a vertical column of title-and-value rows with an optional
 * avatar, and lets the user request an address edit. The constructor injects the image API and
 * event bus, onFinishInflate binds the child widgets and makes this view the edit button's click
 * handler, and setDriver then fills every row from an ISDriver. Pressing the edit button only
 * posts an ISEditAddressEvent on the event bus, and only after a driver has been set.
 */
package com.instacart.instashopper.v2.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.profile.ISEditAddressEvent;
import com.instacart.instashopper.v2.image.ISImageApi;
import com.instacart.instashopper.v2.model.ISAddress;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.library.ILEventBus;
import com.instacart.library.network.images.ILImageRequestBuilder;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;

import javax.inject.Inject;

public class ISProfileView extends LinearLayout implements View.OnClickListener {

    @Inject
    ISImageApi mImageApi;
    @Inject
    ILEventBus mEventBus;

    @Bind(R.id.is_profile_avatar)
    ImageView mAvatarImageView;
    @Bind(R.id.is_profile_birthday)
    ISTextView2Line mBirthdayTextView;
    @Bind(R.id.is_profile_firstName)
    ISTextView2Line mFirstNameTextView;
    @Bind(R.id.is_profile_middleName)
    ISTextView2Line mMiddleNameTextView;
    @Bind(R.id.is_profile_lastName)
    ISTextView2Line mLastNameTextView;
    @Bind(R.id.is_profile_address)
    ISTextView2Line mAddressTextView;
    @Bind(R.id.is_profile_editAddressButton)
    Button mEditAddressButton;

    private ISDriver mDriver;

    public ISProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);

        // Injecting in the constructor sets mImageApi and mEventBus before any click or setDriver
        // call can need them.
        ISDaggerUtil.inject(this);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        // Child views exist only after inflation, so binding waits until here; calling setDriver
        // any earlier would meet null widget fields.
        ButterKnife.bind(this);

        mEditAddressButton.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.is_profile_editAddressButton:
                // A click before any setDriver call is ignored.
                if (mDriver != null) {
                    mEventBus.post(new ISEditAddressEvent());
                }
                return;
        }
    }

    public void setDriver(ISDriver driver) {
        setDriver(driver, false);
    }

    /**
     * driver must not be null. The middle-name row keeps only the first letter, so a middle name
     * of "Ann" shows as "A", and the value is empty when ILT.isNotEmpty rejects the name.
     */
    public void setDriver(ISDriver driver, boolean centerAvatar) {
        mDriver = driver;

        mFirstNameTextView.setText(R.string.is_first_name, driver.getFirstName());
        mLastNameTextView.setText(R.string.is_last_name, driver.getLastName());
        mMiddleNameTextView.setText(R.string.is_mi, ILT.isNotEmpty(driver.getMiddleName()) ? driver.getMiddleName().substring(0, 1) : "");
        mBirthdayTextView.setText(R.string.text_birthday, driver.getBirthdayString_MMMMMddyyyy());
        mAddressTextView.setText(R.string.is_mailing_address, formatAddress(driver));

        // With no avatar URL the image is hidden and dividers are drawn before the first child and
        // between children; otherwise the avatar is shown, its URL is loaded into it through the
        // image service, and only middle dividers are drawn.
        if (driver.getAvatarUrl() == null) {
            ILV.setVisibility(mAvatarImageView, false);

            setShowDividers(SHOW_DIVIDER_BEGINNING | SHOW_DIVIDER_MIDDLE);
        } else {
            ILV.setVisibility(mAvatarImageView, true);
            ILImageRequestBuilder builder = new ILImageRequestBuilder(mImageApi.getImageService(), driver.getAvatarUrl());
            builder.setImageView(mAvatarImageView);
            builder.execute();

            setShowDividers(SHOW_DIVIDER_MIDDLE);
        }

        if (centerAvatar) {
            // The existing LayoutParams object is changed in place, so a later call with
            // centerAvatar false leaves the gravity centered.
            LayoutParams layoutParams = (LayoutParams) mAvatarImageView.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
        }
    }

    /**
     * Returns an empty string when the driver has no address, so the row shows its title alone.
     * Otherwise the street is on the first line and "city, state zip" on the second.
     */
    private String formatAddress(ISDriver driver) {
        ISAddress address = driver.getAddress();

        if (address == null) {
            return "";
        }

        return String.format("%s\n%s, %s %s", address.getStreetAddress(), address.getCity(), address.getState(), address.getZipCode());
    }
}
