/*
 * Forwards the sheet's next-button click to its view, which closes the bottom sheet.
 */
package com.instacart.instashopper.v2.batch

class ISBatchInfoActivityBSPresenter(private val view: BatchInfoPresenterView) {
    fun onBtnNextClicked() {
        view.finishBottomSheet()
    }

    interface BatchInfoPresenterView {
        fun finishBottomSheet()
    }

}
