/*
 * Serializable bundle of a transaction list and the card those transactions belong to, with plain
 * getters and setters.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ISPexTransactionContainer implements Serializable {

    /**
     * Starts as an empty list, so the getter returns non-null until a setter replaces it, possibly
     * with null.
     */
    private List<ISPexTransaction> mTransactions = new ArrayList<>();
    private ISPexCard mCurrentCard;

    public List<ISPexTransaction> getTransactions() {
        return mTransactions;
    }

    public void setTransactions(List<ISPexTransaction> transactions) {
        this.mTransactions = transactions;
    }

    public ISPexCard getCurrentCard() {
        return this.mCurrentCard;
    }

    public void setCurrentCard(ISPexCard currentCard) {
        this.mCurrentCard = currentCard;
    }

}
