/*
 * Holds the dashboard data for the current driver: active and staged batches, the driver, a
 * check-in flag, the driver's menu entries and two unread counts. unmarshall is the entry point
 * from raw JSON; it reads the whole response into a tree and then binds only the object under its
 * data key onto this class through Jackson's setters, so a response like {"data": {...}} yields
 * the contents of data.
 */
package com.instacart.instashopper.v2.model;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

public class ISDashboard
{
    private List<ISBatch> mBatches;
    private ISDriver mDriver;
    private boolean mCheckinNeeded;
    private List<ISBatch> mStagedBatches;
    /**
     * Starts as an empty list so the menu can be read before JSON sets it, unlike the batch lists,
     * which stay null until set.
     */
    private List<ISDriverMenuEntry> mDriverMenu = new ArrayList<>();
    private int mUnreadMessages;
    private int mUnreadChatMessages;

    public List<ISBatch> getBatches()
    {
        return mBatches;
    }

    public void setBatches(List<ISBatch> batches)
    {
        this.mBatches = batches;
    }

    public ISDriver getDriver()
    {
        return mDriver;
    }

    public void setDriver(ISDriver driver)
    {
        mDriver = driver;
    }

    public boolean isCheckinNeeded()
    {
        return mCheckinNeeded;
    }

    public void setCheckinNeeded(boolean checkinNeeded)
    {
        mCheckinNeeded = checkinNeeded;
    }

    public List<ISBatch> getStagedBatches()
    {
        return mStagedBatches;
    }

    public void setStagedBatches(List<ISBatch> stagedBatches)
    {
        mStagedBatches = stagedBatches;
    }

    public List<ISDriverMenuEntry> getDriverMenu()
    {
        return mDriverMenu;
    }

    public void setDriverMenu(List<ISDriverMenuEntry> driverMenu)
    {
        mDriverMenu = driverMenu;
    }

    public int getUnreadMessages()
    {
        return mUnreadMessages;
    }

    public void setUnreadMessages(int unreadMessages)
    {
        mUnreadMessages = unreadMessages;
    }

    public int getUnreadChatMessages()
    {
        return mUnreadChatMessages;
    }

    public void setUnreadChatMessages(int mUnreadChatMessages)
    {
        this.mUnreadChatMessages = mUnreadChatMessages;
    }

    /**
     * Throws whatever Jackson raises for malformed JSON or for a data object that does not match
     * this class.
     */
    public static ISDashboard unmarshall(String json, ObjectMapper mapper) throws Exception
    {
        JsonNode node = mapper.readTree(json);
        return (ISDashboard) mapper.reader(ISDashboard.class).readValue(node.path("data"));
    }
}
