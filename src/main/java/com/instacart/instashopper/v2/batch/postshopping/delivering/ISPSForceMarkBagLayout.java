/*
 * Builds a vertical two-row form: the first row takes a bags label as capitalised text and the
 * second takes a bag number. Both rows inflate the same cell layout and differ only in how they
 * bind and in which help position they report. Until onNameEntered is called, the name row is
 * shown and focused while the number row sits collapsed. After that call, the name row is hidden
 * and the number row expands and takes focus. Each state change, and setting the help listener,
 * rebinds both rows. Callers read the entered values through getBagsLabel and getBagNumber.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.postshopping.ISPSCollapsibleViewHolder;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.library.util.ILV;

public class ISPSForceMarkBagLayout extends LinearLayout {

    public interface Listener {
        void onShowHelp(int position);
    }

    private final ForceMarkBagViewHolder mNameViewHolder;
    private final ForceMarkBagViewHolder mIndexViewHolder;

    private boolean mNameEntered;
    private int mEditBottom;
    private Listener mListener;

    public ISPSForceMarkBagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        // The rows are created and added here, but their first bind waits for onFinishInflate.
        mNameViewHolder = ForceMarkBagNameViewHolder.createViewHolder(this);
        mIndexViewHolder = ForceMarkBagIndexViewHolder.createViewHolder(this);

        addView(mNameViewHolder.itemView);
        addView(mIndexViewHolder.itemView);

        ((ViewGroup.MarginLayoutParams)mNameViewHolder.itemView.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(R.dimen.is_padding_std);
        ((ViewGroup.MarginLayoutParams)mIndexViewHolder.itemView.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(R.dimen.is_padding_std);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViewHolders();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The name row's bottom is tracked only while that row is still in use. After the name is
        // entered, getEditBottom keeps the last value measured before then.
        if (!mNameEntered) {
            mEditBottom = mNameViewHolder.itemView.getBottom();
        }
    }

    private void bindViewHolders() {
        // Positions 0 and 1 pick the row, and exactly one row is enabled: the name row before the
        // name is entered, the number row after. The delivery is passed as null, and no bind shown
        // here reads it.
        mNameViewHolder.bind(null, 0, !mNameEntered, mListener);
        mIndexViewHolder.bind(null, 1, mNameEntered, mListener);
    }

    public void onNameEntered() {
        mNameEntered = true;
        bindViewHolders();
    }

    public boolean isNameEntered() {
        return mNameEntered;
    }

    public int getEditBottom() {
        return mEditBottom;
    }

    /**
     * Until this is called the listener is null, so both help buttons stay hidden; rebinding here
     * makes them appear.
     */
    public void setShowEditHelp(Listener listener) {
        this.mListener = listener;
        bindViewHolders();
    }

    public int getBagNumber() {
        int bagNumber = 0;

        // Any parse failure yields 0. For example, "12" gives 12, while "", "abc" or "99999999999"
        // (beyond int range) each give 0.
        try { bagNumber = Integer.parseInt(mIndexViewHolder.mEditText.getText().toString()); } catch (Throwable t) { }

        return bagNumber;
    }

    public String getBagsLabel() {
        return mNameViewHolder.mEditText.getText().toString();
    }

    abstract static class ForceMarkBagViewHolder extends ISPSCollapsibleViewHolder<ISOrderDelivery, Listener> {

        static final int LAYOUT_ID = R.layout.is_forcemarkbag_inputcell;

        @Bind(R.id.is_forceMarkBag_edit) EditText mEditText;
        @Bind(R.id.is_forceMarkBag_text) TextView mTextView;
        @Bind(R.id.is_forceMarkBag_help) View mHelpButton;

        private ForceMarkBagViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(final ISOrderDelivery delivery, final int position, boolean enabled, final Listener listener) {
            this.setEnabled(enabled);
            // The row at position 1 stays visible in both states, whereas the name row is visible
            // only while enabled.
            ILV.setVisibility(itemView, position == 1?true:enabled);
            ILV.setVisibility(mHelpButton, listener != null);
            if (enabled) {
                mEditText.requestFocus();
            }
            // The click listener is replaced on every bind, so a click always reports to the most
            // recently bound listener.
            mHelpButton.setOnClickListener((view) -> onHelpClick(listener));
        }

        protected abstract void onHelpClick(Listener listener);
    }

    static class ForceMarkBagNameViewHolder extends ForceMarkBagViewHolder {

        private ForceMarkBagNameViewHolder(View itemView) {
            super(itemView);
        }

        public static ForceMarkBagNameViewHolder createViewHolder(ViewGroup parent) {
            return new ForceMarkBagNameViewHolder(inflate(parent, LAYOUT_ID));
        }

        @Override
        public void bind(final ISOrderDelivery delivery, int position, boolean enabled, final Listener listener) {
            super.bind(delivery, position, enabled, listener);
            // The collapsed text gets position + 1, which is 1 for the name row and 2 for the
            // number row.
            setCollapsedText(itemView.getResources().getString(R.string.is_customer_name), position + 1);

            mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        }

        @Override
        protected void onHelpClick(final Listener listener) {
            listener.onShowHelp(0);
        }

    }

    static class ForceMarkBagIndexViewHolder extends ForceMarkBagViewHolder {

        private ForceMarkBagIndexViewHolder(View itemView) {
            super(itemView);
        }

        public static ForceMarkBagIndexViewHolder createViewHolder(ViewGroup parent) {
            return new ForceMarkBagIndexViewHolder(inflate(parent, LAYOUT_ID));
        }

        @Override
        public void bind(final ISOrderDelivery delivery, int position, boolean enabled, final Listener listener) {
            super.bind(delivery, position, enabled, listener);
            setCollapsedText(itemView.getResources().getString(R.string.is_bag_number), position + 1);

            mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The hint shows "0", which matches what getBagNumber returns for an empty field.
            mEditText.setHint(String.valueOf(0));

            mTextView.setText(R.string.is_enter_bag_number);
        }

        @Override
        protected void onHelpClick(final Listener listener) {
            listener.onShowHelp(1);
        }

        @Override
        public void setEnabled(final boolean enabled) {
            // Replaces the inherited setEnabled without calling it. The collapsed text shows only
            // when disabled, and the expanded layout is given the enabled flag; this is how the
            // number row stays collapsed until the name is entered.
            ILV.setVisibility(mCollapsedTextView, !enabled);
            ILV.setVisibilityWeak(mExpandedLayout, enabled);
        }

    }

}
