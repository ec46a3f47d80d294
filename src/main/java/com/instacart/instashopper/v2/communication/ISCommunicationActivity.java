/*
 * Builds one scrolling list of section titles, chat conversations and inbox messages from two
 * presenter streams. On each resume, combineLatest waits until both streams have emitted, then
 * stores the newest lists in mSections and mMessages, and the adapter's setRows rebuilds its flat
 * row list from those fields on the main thread. A background fetch runs alongside. Each row's
 * runtime class (String, ISChatConversation or ISMessage) picks its view type, how it is bound and
 * where a click leads.
 */
package com.instacart.instashopper.v2.communication;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISCommunicationSection;
import com.instacart.instashopper.v2.push.ISPushDbApi;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISRxUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The shopper's communications in one list: the chat sections with their conversations and the
 * inbox messages, the inbox first when started with "inbox" true. A conversation opens its chat
 * log, a message its own screen; unread ones are bold.
 */
public class ISCommunicationActivity extends ISBaseHelperActivity {

    /**
     * Supplies the two list streams and the fetch used in onResume.
     */
    @Inject ISCommunicationPresenter mCommunicationPresenter;
    @Inject ISPushDbApi mPushDbApi;

    /**
     * Reads mSections, mMessages and mShowInboxFirst from this activity whenever setRows runs.
     */
    private final CommunicationAdapter mAdapter = new CommunicationAdapter();
    /**
     * Replaced as a whole by the combiner in onResume rather than edited in place.
     */
    private List<ISCommunicationSection> mSections = new ArrayList<>();
    private List<ISMessage> mMessages = new ArrayList<>();
    private boolean mShowInboxFirst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
        setContentView(list);
        setTitle(R.string.text_chat);
        // A missing extra reads as false, which puts the chats before the messages.
        mShowInboxFirst = getIntent().getBooleanExtra("inbox", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored lists show at once and follow the store; the fetch refreshes the store.
        mUiDisposables.add(Flowable.combineLatest(mCommunicationPresenter.chatSections(null), mCommunicationPresenter.inboxMessages(),
                (sections, messages) -> {
                    // The combiner stores both lists as a side effect; the true it returns carries
                    // no data and only triggers doOnNext to rebuild the rows from these fields.
                    mSections = sections;
                    mMessages = messages;
                    return true;
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(changed -> mAdapter.setRows())
                .subscribeWith(new ISRxUtils.ISLogFullExOnlySubscriber<>(this)));
        // Subscribed apart from the stream above, so the stored lists show without waiting for
        // this fetch.
        mUiDisposables.add(mCommunicationPresenter.fetchCommunicationsInBg()
                .subscribeOn(Schedulers.io())
                .subscribeWith(new ISRxUtils.ISLogFullExOnlySubscriber<>(this)));
    }

    /**
     * Only conversations and messages reach here, since title rows get no click listener.
     */
    private void onRowClicked(Object row) {
        if (row instanceof ISChatConversation) {
            ISActivityUtil.startChatLogActivity(this, (ISChatConversation) row, mPushDbApi);
        } else if (row instanceof ISMessage) {
            // Marked read here before the message screen opens; that screen marks it read again.
            mPushDbApi.markInboxMessageRead(((ISMessage) row).getId());
            startActivity(new Intent(this, ISInboxMessageActivity.class).putExtra("message_id", ((ISMessage) row).getId()));
            ISActivityUtil.setAnimRightAndNothing(this);
        }
    }

    /**
     * Rows are section titles (String), conversations and messages.
     */
    private class CommunicationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Object> mRows = new ArrayList<>();

        /**
         * With sections A (c1, c2) and B (c3) and message m1, the rows are A, c1, c2, B, c3, m1,
         * or m1, A, c1, c2, B, c3 when the inbox comes first; messages get no title row.
         */
        void setRows() {
            mRows.clear();
            List<Object> chats = new ArrayList<>();
            for (ISCommunicationSection section : mSections) {
                chats.add(section.getTitle());
                chats.addAll(section.getConversations());
            }
            if (!mShowInboxFirst) mRows.addAll(chats);
            mRows.addAll(mMessages);
            if (mShowInboxFirst) mRows.addAll(chats);
            // A full refresh, because the whole list is rebuilt on every emission.
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // 0 for title strings, 1 for conversations and messages.
            return mRows.get(position) instanceof String ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == 0 ? android.R.layout.simple_list_item_1 : android.R.layout.simple_list_item_2;
            // ViewHolder is abstract, so an empty anonymous subclass is made.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Object row = mRows.get(position);
            TextView text1 = (TextView) holder.itemView.findViewById(android.R.id.text1);
            // Null for title rows, whose one-line layout has no text2; only the other branches use
            // it.
            TextView text2 = (TextView) holder.itemView.findViewById(android.R.id.text2);
            boolean unread = false;
            if (row instanceof String) {
                text1.setText((String) row);
            } else if (row instanceof ISChatConversation) {
                ISChatConversation conversation = (ISChatConversation) row;
                text1.setText(conversation.getSenderName());
                // A conversation with no last message clears the second line.
                text2.setText(conversation.getLastMessage() == null ? null : conversation.getLastMessage().getBody());
                unread = conversation.getUnreadCount() > 0;
            } else {
                ISMessage message = (ISMessage) row;
                text1.setText(message.getSubject());
                text2.setText(message.getSnippet());
                unread = message.isUnread();
            }
            // Title rows are always bold.
            text1.setTypeface(null, unread || row instanceof String ? Typeface.BOLD : Typeface.NORMAL);
            // The cast gives the conditional a listener type for the lambda.
            holder.itemView.setOnClickListener(row instanceof String ? null : (View.OnClickListener) v -> onRowClicked(row));
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }
    }
}
