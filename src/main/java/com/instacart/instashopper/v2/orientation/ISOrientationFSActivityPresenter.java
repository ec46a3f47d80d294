/*
 * Drives the steps of the full-screen orientation. It holds the ordered step data and a zero-based
 * index into it. Every query reads orientationData[currentStep], so the view always renders and
 * tracks the current step. onBtnNextClicked logs the disappearance and then either finishes on the
 * last step or advances, logs the appearance and asks the view to redraw. onBtnBackClicked does
 * the same in reverse, but only when the current step permits going back.
 */
package com.instacart.instashopper.v2.orientation;

import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;

import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.library.util.ILT;

public class ISOrientationFSActivityPresenter {
    /**
     * Callbacks the presenter uses to make the activity redraw, finish or log analytics.
     */
    interface OrientationFullScreenActivityPresenterView {
        void refreshOrientationContent();
        void finishOrientation();
        void trackOrientationScreenAppear();
        void trackOrientationScreenDisappear();
    }

    private ISDriver driver;
    private ISOrientationData[] orientationData;
    /**
     * Zero-based index into orientationData, changed only by the next and back handlers.
     */
    private int currentStep = 0; //index value
    private OrientationFullScreenActivityPresenterView view;

    public ISOrientationFSActivityPresenter(ISOrientationData[] orientationData, ISDriver driver, OrientationFullScreenActivityPresenterView view) {
        this.orientationData = orientationData;
        this.driver = driver;
        this.view = view;
    }

    @LayoutRes
    int getContentLayout() {
        return orientationData[currentStep].getContentLayout();
    }

    /**
     * Text counts as present when it is non-empty, and a resource id counts as present when it is
     * not -1. hasBtn is true if either holds.
     */
    boolean hasBtnText() { return ILT.isNotEmpty(orientationData[currentStep].getBtnText()); }
    boolean hasBtnTextId() { return (orientationData[currentStep].getBtnTextId() != -1); }
    boolean hasBtn() { return hasBtnText() || hasBtnTextId(); }
    @StringRes int getBtnTextId() { return orientationData[currentStep].getBtnTextId(); }
    String getBtnText() { return orientationData[currentStep].getBtnText(); }

    boolean hasSubTitleText() { return ILT.isNotEmpty(orientationData[currentStep].getSubTitleText()); }
    boolean hasSubTitleTextId() { return (orientationData[currentStep].getSubTitleTextId() != -1); }
    boolean hasSubTitle() { return hasSubTitleText() || hasSubTitleTextId(); }
    @StringRes int getSubTitleTextId() { return orientationData[currentStep].getSubTitleTextId(); }
    String getSubTitleText() { return orientationData[currentStep].getSubTitleText(); }

    boolean hasTitleText() { return ILT.isNotEmpty(orientationData[currentStep].getTitleText()); }
    boolean hasTitleTextId() { return (orientationData[currentStep].getTitleTextId() != -1); }
    boolean hasTitle() { return hasTitleTextId() || hasTitleText(); }

    /**
     * The pane array is read as [pane1 image, pane1 text, pane2 image, pane2 text], with -1
     * meaning absent. Both values of a pane are required to show it.
     */
    boolean hasPane1Info() { return getPane1Text() != -1 && getPane1Drawable() != -1; }
    boolean hasPane2Info() { return getPane2Text() != -1 && getPane2Drawable() != -1; }
    int getPane1Drawable(){ return orientationData[currentStep].getPaneInfo()[0]; }
    int getPane1Text() { return orientationData[currentStep].getPaneInfo()[1]; }
    int getPane2Drawable(){ return orientationData[currentStep].getPaneInfo()[2]; }
    int getPane2Text() { return orientationData[currentStep].getPaneInfo()[3]; }

    @StringRes int getTitleTextId() { return orientationData[currentStep].getTitleTextId(); }
    String getTitleText() { return orientationData[currentStep].getTitleText(); }

    boolean hasAnimation() { return ILT.isNotEmpty(orientationData[currentStep].getLottieAnimationJson()); }
    String getLottieAnimation() {return orientationData[currentStep].getLottieAnimationJson(); }


    void onBtnNextClicked() {
        // Logged before the index changes, so the event carries the step being left. With three
        // steps, taps at index 0 and 1 advance. At index 2, 2 + 1 equals 3, so the orientation
        // finishes.
        view.trackOrientationScreenDisappear();
        if ((currentStep + 1) == orientationData.length) {
            //View the Last Orientation Screen, now is time to finish up orientation
            view.finishOrientation();
        } else {
            currentStep++;
            view.trackOrientationScreenAppear();
            view.refreshOrientationContent();
        }
    }

    /**
     * When back is not allowed, nothing is tracked and the index stays unchanged.
     */
    void onBtnBackClicked() {
        if (allowedToGoBack()) {
            view.trackOrientationScreenDisappear();
            currentStep--;
            view.trackOrientationScreenAppear();
            view.refreshOrientationContent();
        }
    }

    /**
     * Checks the flag of the step currently shown, not the one that would be returned to.
     */
    private boolean allowedToGoBack() {
        return orientationData[currentStep].getBackAllowed();
    }

    /**
     * Returns the prefix the activity combines with ".view_appear" or ".view_disappear" to build
     * event names for the current step.
     */
    String getTrackingAction(){
        return orientationData[currentStep].getTrackingAction();
    }

    String getTrackingEventState(){
        return orientationData[currentStep].getTrackingEventState();
    }

}
