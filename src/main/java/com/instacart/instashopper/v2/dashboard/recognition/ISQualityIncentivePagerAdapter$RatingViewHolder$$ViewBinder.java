/*
 * Fills and clears the comment and time TextView fields of a rating view holder: bind looks each
 * required view up by id in the source through the Finder, casts it to TextView and assigns it,
 * and unbind nulls both fields, so the holder's bind needs a fresh bind here first.
 */
package com.instacart.instashopper.v2.dashboard.recognition;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISQualityIncentivePagerAdapter$RatingViewHolder$$ViewBinder<T extends ISQualityIncentivePagerAdapter.RatingViewHolder>
    implements ButterKnife.ViewBinder<T>
{

    public ISQualityIncentivePagerAdapter$RatingViewHolder$$ViewBinder()
    {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T ratingViewHolder, Object source)
    {
        // The quoted string names the holder field this lookup fills, for reporting when the view
        // is absent or not a TextView.
        View commentView = (View)finder.findRequiredView(source, R.id.is_qualityIncentiveRow_comment, "field 'mCommentTextView'");
        ratingViewHolder.mCommentTextView = (TextView)finder.castView(commentView, R.id.is_qualityIncentiveRow_comment, "field 'mCommentTextView'");
        View whenView = (View)finder.findRequiredView(source, R.id.is_qualityIncentiveRow_when, "field 'mWhenTextView'");
        ratingViewHolder.mWhenTextView = (TextView)finder.castView(whenView, R.id.is_qualityIncentiveRow_when, "field 'mWhenTextView'");
    }

    @Override
    public void unbind(T ratingViewHolder)
    {
        ratingViewHolder.mCommentTextView = null;
        ratingViewHolder.mWhenTextView = null;
    }
}
