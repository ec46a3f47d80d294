/*
 * Serializable holder for a list of FAQ pages, which starts out empty until a list is set.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ISFaqContainer implements Serializable {
    private List<ISFaq> mFaqPages = new ArrayList<>();

    public List<ISFaq> getFaqPages() {
        return mFaqPages;
    }

    public void setFaqPages(List<ISFaq> faqPages) {
        mFaqPages = faqPages;
    }
}
