/*
 * Row holder for a default performance card, inflated from either a card or an aside layout.
 * bindContent shows or hides each text view depending on whether its card text is empty, swaps the
 * button for a spacer when there is no action, and loads the image either as a width-scaled banner
 * or as a fitted icon. Button taps post the card's routing URL on the injected bus.
 */
package com.instacart.instashopper.v2.performance;

import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.library.ILEventBus;
import com.instacart.library.animation.ILOnPreDrawListenerWrapper;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class ISPerfMetricsVHDefault extends RecyclerView.ViewHolder {

    @Inject
    ILEventBus bus;

    @Bind(R.id.is_perfMetrics_title)
    TextView titleView;
    @Bind(R.id.is_perfMetrics_subTitle)
    TextView subTitleView;
    @Bind(R.id.is_perfMetrics_number)
    TextView numericTitleView;

    @Bind(R.id.is_perfMetrics_imgBanner)
    ImageView bannerView;
    @Bind(R.id.is_perfMetrics_btn)
    Button btnView;
    @Bind(R.id.is_perfMetrics_btnOffset)
    Space btnOffsetView;

    @Bind(R.id.is_perfMetrics_icon)
    ImageView iconView;

    private ISPerfMetricsVHDefault(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ISDaggerUtil.inject(this);
    }

    /**
     * Defaults to the card layout.
     */
    static RecyclerView.ViewHolder create(ViewGroup parent) {
        return create(parent, true);
    }

    static RecyclerView.ViewHolder create(ViewGroup parent, boolean isCardStyle) {
        int layoutRes = isCardStyle ? R.layout.item_perfmetrics_default : R.layout.item_perfmetrics_default_aside;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new ISPerfMetricsVHDefault(itemView);
    }

    void bindContent(final ISPerfMetricsCard card) {
        showOrHideText(card.title, titleView);
        showOrHideText(card.subtitle, subTitleView);
        showOrHideText(card.detailText, numericTitleView);

        boolean btnWasShown = showOrHideText(card.actionName, btnView);
        // Exactly one of the button and the spacer is visible, so a card with no action text shows
        // the spacer instead.
        ILV.setVisibility(!btnWasShown, btnOffsetView); //if the btn returned from showOrHideText is shown, then offset shouldn't be (and visa-versa)

        // Unlike in the breakdown holder, the listener is set even when the button is hidden.
        btnView.setOnClickListener(view -> bus.post(new ISPerfMetricsAdapter.ISPerfMetricsActionBtnEvent(card.routingUrl)));

        if (ILT.isNotEmpty(card.imageUrl)) {
            // The callback reads bannerView's width, which is zero before layout, and the banner
            // branch sizes and loads the image only when that width is positive.
            ILOnPreDrawListenerWrapper.runOnce(bannerView, () -> {
                // Case is ignored, so BANNER and Banner also take the banner path; any other type,
                // including null, is treated as an icon.
                if ("banner".equalsIgnoreCase(card.imageType)) {
                    //is a banner
                    ILV.setVisibility(false, iconView);
                    ILV.setVisibility(true, bannerView);

                    if (bannerView.getWidth() > 0) {
                        // Keeps a 2:1 height before the image arrives: a width of 1080 gives 1080
                        // * 300 / 600 = 540, and integer division rounds down.
                        bannerView.setMinimumHeight(bannerView.getWidth() * 300 / 600);
                        // resize with height 0 lets Picasso scale the height to keep the image's
                        // aspect ratio at the view's width.
                        Picasso.with(bannerView.getContext()).load(card.imageUrl)
                                .resize(bannerView.getWidth(), 0)
                                .placeholder(R.color.is_background_screen)
                                .error(R.color.is_background_screen)
                                .into(bannerView);
                    }
                } else {
                    ILV.setVisibility(false, bannerView);
                    ILV.setVisibility(true, iconView);

                    //treat it like an icon
                    Picasso.with(iconView.getContext()).load(card.imageUrl)
                            .fit()
                            .centerInside()
                            .placeholder(R.color.is_background_screen)
                            .into(iconView);
                }

                return true; //we've done all we need to, so return true
            });
        } else {
            // With no image URL both image views are hidden, so a reused holder shows no earlier
            // image.
            ILV.setVisibility(false, iconView, bannerView);
        }
    }

    private boolean showOrHideText(String text, TextView view) {
        boolean showText = ILT.isNotEmpty(text);
        ILV.setVisibility(showText, view);
        if (showText) {
            view.setText(text);
        }
        return showText;
    }
}
