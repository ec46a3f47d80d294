/*
 * Serializable holder for a chat topic's id and type, with package-private getters and setters.
 */
package com.instacart.instashopper.v2.customer;

import java.io.Serializable;

public class ISChatLogInfo implements Serializable {

    private long mTopicId;
    private String mTopicType;

    long getTopicId() {
        return mTopicId;
    }

    void setTopicId(long topicId) {
        this.mTopicId = topicId;
    }

    String getTopicType() {
        return mTopicType;
    }

    void setTopicType(String topicType) {
        this.mTopicType = topicType;
    }
}
