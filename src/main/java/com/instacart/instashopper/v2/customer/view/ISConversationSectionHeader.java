/*
 * Section header view that inflates its layout into itself and offers setters for a title and a
 * message count. The constructor injects dependencies before calling init, because init reads
 * mFontApi to give both text views the FontAwesome typeface. The setters depend on init having
 * already found both views.
 */
package com.instacart.instashopper.v2.customer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISFontApi;

import javax.inject.Inject;

public class ISConversationSectionHeader extends LinearLayout {
    @Inject
    ISFontApi mFontApi;

    private TextView titleTextView;
    private TextView messagesTextView;

    public ISConversationSectionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        ISDaggerUtil.inject(this);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching the inflated layout to this view is what lets the findViewById calls below
        // find its text views.
        inflater.inflate(R.layout.conversation_section_header, this, true);

        messagesTextView = (TextView) findViewById(R.id.numberOfMessagesTextView);
        messagesTextView.setTypeface(mFontApi.getFontAwesomeTypeface());

        titleTextView = (TextView) findViewById(R.id.titleTextView);
        titleTextView.setTypeface(mFontApi.getFontAwesomeTypeface());
    }

    public void setTitleText(String title) {
        titleTextView.setText(title);
    }

    public void setNumberOfMessagesText(String numOfMessages) {
        messagesTextView.setText(numOfMessages);
    }
}
