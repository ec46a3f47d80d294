package com.instacart.instashopper.v2.communication;

import android.os.Bundle;
import android.text.Html;
import android.widget.ScrollView;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.push.ISPushDbApi;
import com.instacart.library.util.ILT;

import io.realm.Realm;

import javax.inject.Inject;

/**
 * One inbox message, read from the local store by the "message_id" it is started with: its
 * subject as the title and its body (the HTML one when there is one). Opening it marks it read.
 */
public class ISInboxMessageActivity extends ISBaseHelperActivity {

    @Inject ISPushDbApi mPushDbApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long messageId = getIntent().getLongExtra("message_id", -1);

        TextView bodyView = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        bodyView.setPadding(padding, padding, padding, padding);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(bodyView);
        setContentView(scrollView);

        ISMessage message = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            for (ISMessage stored : realm.copyFromRealm(realm.where(ISMessage.class).equalTo(ISMessage.COL_ID, messageId).findAll())) {
                message = stored;
            }
        }
        // A message that is gone from the store (replaced by a newer fetch) leaves nothing to show.
        if (message == null) {
            finish();
            return;
        }
        setTitle(message.getSubject());
        bodyView.setText(ILT.isNotEmpty(message.getBodyHtml()) ? Html.fromHtml(message.getBodyHtml()) : message.getBody());
        mPushDbApi.markInboxMessageRead(messageId);
        setResult(RESULT_OK);
    }
}
