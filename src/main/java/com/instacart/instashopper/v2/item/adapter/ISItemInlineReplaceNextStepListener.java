/*
 * Callback with a single step-advance method.
 */
package com.instacart.instashopper.v2.item.adapter;

interface ISItemInlineReplaceNextStepListener {
    void goToNextStep();
}
