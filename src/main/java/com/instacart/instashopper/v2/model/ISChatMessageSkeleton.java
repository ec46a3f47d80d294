/*
 * A minimal ISChatIface that carries only a topic id and an optional topic type. Its date and
 * params are always null, so ISChatMessagesContainer.fromChatIface builds an empty user summary
 * from it.
 */
package com.instacart.instashopper.v2.model;

import com.instacart.library.util.ILT;

import java.util.Date;
import java.util.Map;

public class ISChatMessageSkeleton implements ISChatIface
{
    private final long mTopicId;
    private String mTopicType = null;

    public ISChatMessageSkeleton(long topicId)
    {
        mTopicId = topicId;
    }

    @Override
    public Date getMessageDate()
    {
        return null;
    }

    @Override
    public long getTopicId()
    {
        return mTopicId;
    }

    @Override
    public String getTopicType()
    {
        // Falls back to "OrderDelivery" when no topic type has been set.
        return ILT.ifEmpty(mTopicType, "OrderDelivery");
    }

    @Override
    public Map<String, String> getParams()
    {
        return null;
    }

    public void setTopicType(String type)
    {
        mTopicType = type;
    }
}
