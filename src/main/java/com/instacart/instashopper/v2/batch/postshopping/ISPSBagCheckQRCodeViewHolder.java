package com.instacart.instashopper.v2.batch.postshopping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.util.ISScanUtil;
import com.instacart.library.util.ILV;

import java.util.Locale;

/**
 * Bag check card that shows the code the label printer scans to print the delivery's bag labels:
 * the delivery id and the number of labels entered on the card before it.
 */
public class ISPSBagCheckQRCodeViewHolder extends ISPSCardViewHolder {

    private ISPSBagCheckQRCodeViewHolder(View itemView, ISPSBagCheckAdapterPresenter presenter, ISPSCardClickListener cardClickListener) {
        super(itemView, presenter, cardClickListener);
    }

    static ISPSViewHolder createViewHolder(ViewGroup parent, ISPSBagCheckAdapterPresenter presenter, ISPSCardClickListener cardClickListener) {
        View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.is_postshopping_card1, parent, false);
        return new ISPSBagCheckQRCodeViewHolder(cardView, presenter, cardClickListener);
    }

    /**
     * The code is drawn again on each bind, so a changed label count shows at once.
     */
    @Override
    void modifyContentStub(int position) {
        boolean isVisible = mAdapterPresenter.isCardContentVisible(position);
        // A ViewStub inflates only once; the stub's root is the code image itself.
        if (mContentContainer == null) {
            ViewStub contentStub = (ViewStub) ((View) mCardCollapsedHeader.getParent()).findViewById(R.id.is_postshopping_cardContent);
            contentStub.setLayoutResource(R.layout.is_postshopping_bagcheck_qrcodecontentstub);
            mContentContainer = contentStub.inflate();
        }
        ILV.setVisibility(mContentContainer, isVisible);
        if (!isVisible) return;

        ISOrderDelivery delivery = mAdapterPresenter.getDeliveryForRowPosition(position);
        String content = String.format(Locale.US, "%d:%d", delivery.getId(), delivery.getNumOfBagLabels());
        int size = mContentContainer.getResources().getDisplayMetrics().widthPixels / 2;
        ((ImageView) mContentContainer).setImageBitmap(ISScanUtil.generatePrinterLabelCode(content, size, size));
    }
}
