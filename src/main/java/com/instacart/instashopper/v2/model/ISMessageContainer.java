/*
 * Holds a list of ISMessage objects, starting empty; setMessages stores the given list reference
 * in place of the current one.
 */
package com.instacart.instashopper.v2.model;

import com.instacart.instashopper.v2.communication.ISMessage;

import java.util.ArrayList;
import java.util.List;

public class ISMessageContainer {
	private List<ISMessage> mMessages = new ArrayList<>();

	public List<ISMessage> getMessages() {
		return mMessages;
	}

	public void setMessages(List<ISMessage> messages) {
		this.mMessages = messages;
	}
}
