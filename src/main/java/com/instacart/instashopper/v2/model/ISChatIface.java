/*
 * Common shape of a chat item: its date, the topic it belongs to by id and type, and a string map
 * of extra parameters.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public interface ISChatIface extends Serializable
{
    Date getMessageDate();
    long getTopicId();
    String getTopicType();
    Map<String, String> getParams();
}
