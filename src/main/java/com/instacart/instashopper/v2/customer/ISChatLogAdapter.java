/*
 * Shows a chat log as a RecyclerView, delegating every data decision to one
 * ISChatLogAdapterPresenter. The presenter supplies item count, view type per position, texts,
 * images, alpha and read receipts. onCreateViewHolder picks a layout and holder class by view
 * type. Each holder binds its views in the shared base constructor, then styles and sizes them
 * once. onBindViewHolder only calls the holder's bindContent, which queries the presenter by
 * position. The adapter and all holders share the same presenter, so setItems and add change what
 * every holder reads next.
 */
package com.instacart.instashopper.v2.customer;

import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.communication.ISChatMessage;
import com.instacart.instashopper.v2.model.ISChatIface;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.view.ISCircularImageView;
import com.instacart.instashopper.v2.view.ISOnImageClickListener;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.squareup.picasso.Picasso;

import dagger.Lazy;

import java.util.List;
import java.util.Locale;

public class ISChatLogAdapter extends RecyclerView.Adapter<ISChatLogAdapter.ViewHolder> {

    final ISChatLogAdapterPresenter mPresenter;
    /**
     * Dagger's Lazy defers creating the color filter cache until the first onCreateViewHolder
     * call.
     */
    final Lazy<ISColorFilterCache> mLazyColorFilterCache;

    public ISChatLogAdapter(Resources pResources , Lazy<ISColorFilterCache> pColorFilterCache, ISChatIface pSender) {
        mPresenter = new ISChatLogAdapterPresenter(pResources, pSender);
        mLazyColorFilterCache = pColorFilterCache;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        ViewHolder result = null;
        // Fetched on every call, even for alert and today rows, which do not use it.
        ISColorFilterCache colorFilterCache = mLazyColorFilterCache.get();
        // view types: 0 alert, 3 today, 1 customer chat, 2 shopper chat
        if (viewType == ISChatLogAdapterPresenter.VIEWTYPE_ALERT) {
            view = inflater.inflate(R.layout.view_oclog_alert, parent, false);
            result = new AlertViewHolder(view, mPresenter);
        } else if (ISChatLogAdapterPresenter.VIEWTYPE_TODAY == viewType) {
            // Today rows reuse the alert layout. TodayViewHolder hides the icon and centers the
            // text instead.
            view = inflater.inflate(R.layout.view_oclog_alert, parent, false);
            result = new TodayViewHolder(view, mPresenter);
        } else if (ISChatLogAdapterPresenter.VIEWTYPE_CUSTOMER == viewType) {
            view = inflater.inflate(R.layout.view_oclog_customer, parent, false);
            result = new CustomerChatViewHolder(view, mPresenter, colorFilterCache);
        } else if (ISChatLogAdapterPresenter.VIEWTYPE_SHOPPER == viewType) {
            view = inflater.inflate(R.layout.view_oclog_shopper, parent, false);
            result = new ShopperChatViewHolder(view, mPresenter, colorFilterCache);
        }
        return result;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The adapter position is passed straight through, so it must index the presenter's
        // current item list.
        holder.bindContent(position);
    }

    @Override
    public int getItemViewType(int position) {
        return mPresenter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mPresenter.getItemCount();
    }

    /**
     * No notify call is made here, so the list redraws only when the caller notifies the adapter.
     */
    public void setItems(List<ISChatLog> pLogList, Locale pLocale) {
        mPresenter.setItems(pLogList, pLocale);
    }

    abstract static class ViewHolder extends RecyclerView.ViewHolder {
        final ISChatLogAdapterPresenter mPresenter;

        ViewHolder(View rootView, ISChatLogAdapterPresenter pPresenter) {
            super(rootView);
            mPresenter = pPresenter;
            // Binding runs before the subclass constructors continue, so their @Bind fields are
            // already set when they style the views. The fields have no initializers that would
            // overwrite them afterwards.
            ButterKnife.bind(this, rootView);
        }
        abstract void bindContent(int position);
    }

    static class ShopperChatViewHolder extends ViewHolder {
        ShopperChatViewHolder(View rootView, ISChatLogAdapterPresenter pPresenter, ISColorFilterCache pColorCache) {
            super(rootView, pPresenter);
            // The arrow tint is applied once per holder. Recycling keeps it, since every shopper
            // row uses the same gray.
            mChatArrow.getBackground().setColorFilter(pColorCache.getGrayShopperChatBgColorFilter());
            ViewGroup.LayoutParams params = mChatImg.getLayoutParams();
            // Both sides use the chat image width, so the image box is square.
            params.width = mPresenter.getChatImageWidth();
            params.height = mPresenter.getChatImageWidth();
            mChatImg.setLayoutParams(params);
            ISV.roundCorners(mChatContent, R.color.is_chat_shopperbg, R.dimen.is_oclogchat_radius);
            ViewGroup.LayoutParams rgt = mChatContent.getLayoutParams();
            // Sets the bubble width from the presenter once at creation, not on each bind.
            rgt.width = mPresenter.getChatWidth();
        }

        void bindContent(int position) {
            mChatHeader.setText(mPresenter.getHeaderTextFor(position));
            String message = mPresenter.getContentTextFor(position);
            // An empty message hides the text view, so an image-only bubble shows no blank text
            // line.
            boolean textVisible = ILT.isNotEmpty(message);
            mChatWords.setText(message);
            ILV.setVisibility(textVisible, mChatWords);
            // The arrow and bubble share one per-position alpha from the presenter, so the two
            // always fade together.
            float alpha = mPresenter.getAlpha(position);
            mChatArrow.setAlpha(alpha);
            mChatContent.setAlpha(alpha);
            mReadAt.setText(mPresenter.getReadAtTimestamp(position, mReadAt.getResources()));
            ILV.setVisibility(mReadAt, mPresenter.shouldShowReadReceipt(position));
            // Shopper image visibility comes from isImageInfoPresent, not from the URL. A row can
            // show an image before it has a URL.
            boolean imgVisible = mPresenter.isImageInfoPresent(position);
            ILV.setVisibility(mChatImg, imgVisible);
            if (imgVisible) {
                String imgUrl = mPresenter.getImageUrl(position);
                // With no URL yet, the presenter's temporary image is shown and taps are ignored.
                // Once a URL exists, it is loaded and a tap opens it.
                if (ILT.isEmpty(imgUrl)) {
                    Picasso.with(mChatImg.getContext())
                            .load(mPresenter.getTmpImage(position))
                            .fit().centerCrop().into(mChatImg);
                    // Clearing matters because a recycled holder may still carry a previous row's
                    // click listener.
                    mChatImg.setOnClickListener(null);
                } else {
                    Picasso.with(mChatImg.getContext())
                            .load(imgUrl)
                            .fit().centerCrop().into(mChatImg);
                    // The cast requires the hosting activity to be an ISBaseActivity, otherwise
                    // binding throws ClassCastException.
                    ISBaseActivity activity = (ISBaseActivity) ISV.getActivity(mChatImg);
                    mChatImg.setOnClickListener(new ISOnImageClickListener(activity, imgUrl));
                }
            }
        }

        @Bind(R.id.is_oclog_header)
        TextView mChatHeader;
        @Bind(R.id.is_oclog_chatcontent)
        LinearLayout mChatContent;
        @Bind(R.id.is_oclog_chatwords)
        TextView mChatWords;
        @Bind(R.id.is_oclog_chatimg)
        ImageView mChatImg;
        @Bind(R.id.is_oclog_arrow)
        ImageView mChatArrow;
        @Bind(R.id.is_oclog_readReceipt)
        TextView mReadAt;
    }

    static class CustomerChatViewHolder extends ViewHolder {

        /**
         * Mirrors the shopper holder's setup, but with the green tint and customer background
         * color.
         */
        CustomerChatViewHolder(View rootView, ISChatLogAdapterPresenter pPresenter, ISColorFilterCache pColorCache) {
            super(rootView, pPresenter);
            mChatArrow.getBackground().setColorFilter(pColorCache.getGreenCustomerChatBgColorFilter());
            ViewGroup.LayoutParams params = mChatImg.getLayoutParams();
            params.width = mPresenter.getChatImageWidth();
            params.height = mPresenter.getChatImageWidth();
            mChatImg.setLayoutParams(params);
            ISV.roundCorners(mChatContent, R.color.is_chat_customerbg, R.dimen.is_oclogchat_radius);
            ViewGroup.LayoutParams lft = mChatContent.getLayoutParams();
            lft.width = mPresenter.getChatWidth();
        }

        void bindContent(int position) {
            mChatHeader.setText(mPresenter.getHeaderTextFor(position));
            String avatarUrl = mPresenter.getAvatarUrl(position);
            // Picasso shows the placeholder color while loading. With no URL, the color is set
            // directly so a recycled holder drops the previous row's avatar.
            if (ILT.isNotEmpty(avatarUrl)) {
                Picasso.with(mChatAvatar.getContext())
                        .load(avatarUrl)
                        .placeholder(R.color.is_background_screen)
                        .into(mChatAvatar);
            } else {
                mChatAvatar.setImageResource(R.color.is_background_screen);
            }
            String message = mPresenter.getContentTextFor(position);
            boolean textVisible = ILT.isNotEmpty(message);
            mChatWords.setText(message);
            ILV.setVisibility(textVisible, mChatWords);
            String imgUrl = mPresenter.getImageUrl(position);
            // Customer images are shown only when a URL is non-empty. There is no temporary-image
            // case here, unlike shopper rows.
            boolean imgVisible = ILT.isNotEmpty(imgUrl);
            ILV.setVisibility(imgVisible, mChatImg);
            if (imgVisible) {
                Picasso.with(mChatImg.getContext())
                        .load(imgUrl)
                        .fit().centerCrop().into(mChatImg);
                ISBaseActivity activity = (ISBaseActivity) ISV.getActivity(mChatImg);
                mChatImg.setOnClickListener(new ISOnImageClickListener(activity, imgUrl));
            } else {
                // Removes any listener left from an earlier row that had an image.
                mChatImg.setOnClickListener(null);
            }
        }

        @Bind(R.id.is_oclog_avatar)
        ISCircularImageView mChatAvatar;
        @Bind(R.id.is_oclog_header)
        TextView mChatHeader;
        @Bind(R.id.is_oclog_chatcontent)
        LinearLayout mChatContent;
        @Bind(R.id.is_oclog_chatwords)
        TextView mChatWords;
        @Bind(R.id.is_oclog_chatimg)
        ImageView mChatImg;
        @Bind(R.id.is_oclog_arrow)
        ImageView mChatArrow;
    }

    static class AlertViewHolder extends ViewHolder {
        AlertViewHolder(View rootView, ISChatLogAdapterPresenter pPresenter) { super(rootView, pPresenter); }

        void bindContent(int position) {
            mContentTxt.setText(mPresenter.getContentTextFor(position));
            // The icon comes from the presenter per position, so different alert rows can show
            // different icons.
            mIcon.setImageResource(mPresenter.getIconResourceFor(position));
        }

        @Bind(R.id.is_oclog_contenttxt)
        TextView mContentTxt;
        @Bind(R.id.is_oclog_icon)
        ImageView mIcon;
    }

    static class TodayViewHolder extends AlertViewHolder {
        TodayViewHolder(View rootView, ISChatLogAdapterPresenter pPresenter) {
            super(rootView, pPresenter);
            // Hidden once at creation. The inherited bindContent still sets the icon resource on
            // every bind, but it stays invisible.
            ILV.setVisibility(false, mIcon);
            mContentTxt.setGravity(Gravity.CENTER);
        }
    }

    /**
     * The presenter must put the new message at position 0. notifyItemInserted(0) tells
     * RecyclerView that the first row is new and shifts the existing rows down by one.
     */
    void add(ISChatMessage chat, Uri pTmpChatImage) {
        mPresenter.add(chat, pTmpChatImage);
        notifyItemInserted(0);
    }
}
