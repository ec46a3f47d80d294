/*
 * Implements the chat interface with a fixed topic id, topic type and optional parameter map, and
 * stamps the message date when the object is created.
 */
package com.instacart.instashopper.v2.model;

import java.util.Date;
import java.util.Map;

public class ISGenericChatObject implements ISChatIface {

	private final Date mDate;
    private final long mTopicId;
	private final String mTopicType;
    private final Map<String, String> mParams;

	/**
	 * Delegates with a null parameter map, so getParams returns null for objects built this way.
	 */
	public ISGenericChatObject(long topicId, String topicType) {
        this(topicId, topicType, null);
    }

    public ISGenericChatObject(long topicId, String topicType, Map<String, String> params) {
        mTopicId = topicId;
        mTopicType = topicType;
        // The date comes from the clock at construction, not from the caller; the parameter map is
        // kept by reference.
        mDate = new Date();
		mParams = params;
	}

	@Override
	public Date getMessageDate() {
		return mDate;
	}

	@Override
	public long getTopicId() {
		return mTopicId;
	}

	@Override
	public String getTopicType() {
		return mTopicType;
	}

    @Override
    public Map<String, String> getParams() {
        return mParams;
    }
}
