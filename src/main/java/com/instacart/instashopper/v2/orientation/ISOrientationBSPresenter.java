/*
 * Drives a step-by-step orientation over an array of ISOrientationData, with currentStepIndex
 * choosing the step that every getter and has-check reads. The view calls the back, next, radio
 * and checkbox handlers; these move the index, report screen disappear and appear events, refresh
 * the content, raise or lower the header icon, and call finishOrientation once the last step is
 * done. The handlers treat the two steps after a quiz question as its wrong-answer and
 * right-answer info steps: a correct answer skips the wrong-answer step, and Next on the
 * wrong-answer step returns to the question. answersChosen holds the options picked on the current
 * question and is cleared on Next and on each radio pick.
 */
package com.instacart.instashopper.v2.orientation;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILC;
import com.instacart.library.util.ILT;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

class ISOrientationBSPresenter {
    private static final String TAG = ISOrientationBSPresenter.class.getSimpleName();
    /**
     * Steps in display order; finishingOrientation treats the last element as the final step.
     */
    private final ISOrientationData[] orientationData;
    private final OrientationBSPresenterView view;
    /**
     * Picked option ids, which are string resource ids; being a set, checking the same option
     * twice adds nothing.
     */
    private Set<Integer> answersChosen = new HashSet<>();
    /**
     * Index of the step shown; starts at the first step.
     */
    private int currentStepIndex = 0;

    interface OrientationBSPresenterView {
        void trackOrientationScreenAppear();

        void trackOrientationScreenDisappear();

        void enableBtn(Boolean enabled);

        void refreshOrientationContent();

        void finishOrientation();

        void animateUpHeaderIcon();

        void animateDownHeaderIcon();
    }

    ISOrientationBSPresenter(OrientationBSPresenterView view, ISOrientationData[] orientationData) {
        this.orientationData = orientationData;
        this.view = view;
    }

    @LayoutRes int getContentLayout() {
        return orientationData[currentStepIndex].getContentLayout();
    }

    @StringRes int getBtnTextId() {
        return orientationData[currentStepIndex].getBtnTextId();
    }

    String getBtnText() {
        return orientationData[currentStepIndex].getBtnText();
    }

    @StringRes int getTitleTextId() {
        return orientationData[currentStepIndex].getTitleTextId();
    }

    String getTitleText() {
        return orientationData[currentStepIndex].getTitleText();
    }

    @StringRes int getSubTitleTextId() {
        return orientationData[currentStepIndex].getSubTitleTextId();
    }

    String getSubTitleText() {
        return orientationData[currentStepIndex].getSubTitleText();
    }

    @StringRes int getSubTitle2TextId() {
        return orientationData[currentStepIndex].getSubTitle2TextId();
    }

    String getSubTitle2Text() {
        return orientationData[currentStepIndex].getSubTitle2Text();
    }

    String getLottieAnimation() {
        return orientationData[currentStepIndex].getLottieAnimationJson();
    }

    @DrawableRes int getLottieDrawable() {
        return orientationData[currentStepIndex].getLottieDrawable();
    }

    boolean allowedToGoBack() {
        return orientationData[currentStepIndex].getBackAllowed();
    }

    @DrawableRes
    int getHeaderDrawable() {
        // -1 marks a step without its own header icon, which then gets R.drawable.ic_mentor_max;
        // the resource-id checks below use the same -1 marker for unset values.
        return orientationData[currentStepIndex].getHeaderIcon() != -1 ? orientationData[currentStepIndex].getHeaderIcon() : R.drawable.ic_mentor_max;
    }

    @DrawableRes int getListImage() {
        return orientationData[currentStepIndex].getListImage();
    }

    List<AbstractMap.SimpleEntry<Integer, Integer>> getQuizQuestions() {
        return orientationData[currentStepIndex].getQuizQuestions();
    }

    List<AbstractMap.SimpleEntry<Integer, Integer>> getCorrectQuizAnswers() {
        return orientationData[currentStepIndex].getQuizAnswers();
    }

    @StringRes
    int getListItemText(int index) {
        return orientationData[currentStepIndex].getListItemTexts()[index];
    }

    @DrawableRes
    int getListIcon(int index) {
        int listItemIconSize = orientationData[currentStepIndex].getListItemIcons().length;
        // An index past the end of the icon array falls back to the first icon, so three icons
        // with index 5 give icon 0; an empty icon array throws.
        return index >= listItemIconSize ? orientationData[currentStepIndex].getListItemIcons()[0] : orientationData[currentStepIndex].getListItemIcons()[index];
    }

    int getGridIconCount() {
        return orientationData[currentStepIndex].getGridIcons().length;
    }

    String[] getGridIcons() {
        return orientationData[currentStepIndex].getGridIcons();
    }

    @StringRes int getListHeaderText() {
        return orientationData[currentStepIndex].getListHeaderText();
    }

    void setCurrentStep(int currentStepIndex) {
        // No range check is made, so a value outside orientationData makes the next getter throw.
        this.currentStepIndex = currentStepIndex;
    }

    boolean shouldAnimateUpHeader() {
        // Quiz questions and answer info steps show the header icon raised; the handlers compare
        // this before and after a move to decide when to animate it.
        return hasQuizRadioQuestions() || hasQuizCheckBoxQuestions() || onAnswerInfoStep();
    }

    boolean hasTitleText() {
        return ILT.isNotEmpty(orientationData[currentStepIndex].getTitleText());
    }

    boolean hasTitleTextId() {
        return orientationData[currentStepIndex].getTitleTextId() != -1;
    }

    boolean hasTitle() {
        return hasTitleTextId() || hasTitleText();
    }

    boolean hasSubTitleText() {
        return ILT.isNotEmpty(orientationData[currentStepIndex].getSubTitleText());
    }

    boolean hasSubTitleTextId() {
        return orientationData[currentStepIndex].getSubTitleTextId() != -1;
    }

    boolean hasSubTitle() {
        return hasSubTitleText() || hasSubTitleTextId();
    }

    boolean hasSubTitle2Text() {
        return ILT.isNotEmpty(orientationData[currentStepIndex].getSubTitle2Text());
    }

    boolean hasSubTitle2TextId() {
        return orientationData[currentStepIndex].getSubTitle2TextId() != -1;
    }

    boolean hasSubTitle2() {
        return hasSubTitle2Text() || hasSubTitle2TextId();
    }

    boolean hasBtnText() {
        return ILT.isNotEmpty(orientationData[currentStepIndex].getBtnText());
    }

    boolean hasBtnTextId() {
        return orientationData[currentStepIndex].getBtnTextId() != -1;
    }

    boolean hasBtn() {
        return hasBtnText() || hasBtnTextId();
    }

    boolean hasAnimation() {
        // Only names ending in ".json" count as an animation, so any other name reports no
        // animation.
        return ILT.isNotEmpty(orientationData[currentStepIndex].getLottieAnimationJson())
                && orientationData[currentStepIndex].getLottieAnimationJson().endsWith(".json");
    }

    boolean hasDrawable() {
        return orientationData[currentStepIndex].getLottieDrawable() != -1;
    }

    boolean hasQuizRadioQuestions() {
        // A question step with exactly one correct answer is a radio quiz and one with more than
        // one is a checkbox quiz (next method); questions with zero listed answers are neither.
        return ILC.size(getQuizQuestions()) > 0 && ILC.size(getCorrectQuizAnswers()) == 1;
    }

    boolean hasQuizCheckBoxQuestions() {
        return ILC.size(getQuizQuestions()) > 0 && ILC.size(getCorrectQuizAnswers()) > 1;
    }

    int getListItemTextSize() {
        return orientationData[currentStepIndex].getListItemTexts().length;
    }

    boolean hasQuizInfoListItems() {
        // On an answer info step the list items count as quiz info items and elsewhere as a plain
        // list, so at most one of these two checks is true.
        return onAnswerInfoStep() && getListItemTextSize() > 0;
    }

    boolean hasListItems() {
        return !onAnswerInfoStep() && getListItemTextSize() > 0;
    }

    boolean hasQuizInfoListImage() {
        return orientationData[currentStepIndex].getListImage() != -1;
    }

    boolean hasQuizInfoListHeader() {
        return orientationData[currentStepIndex].getListHeaderText() != -1;
    }

    boolean hasGridIcons() {
        return orientationData[currentStepIndex].getGridIcons().length > 0;
    }

    boolean onAnswerInfoStep() {
        // isQuizAnswerInfoStep is a Boolean: null marks a regular step, true the right-answer info
        // step and false the wrong-answer one.
        return orientationData[currentStepIndex].isQuizAnswerInfoStep() != null;
    }

    boolean onAnswerInfoStepCorrect() {
        // Checking onAnswerInfoStep first avoids unboxing a null Boolean.
        return onAnswerInfoStep() && orientationData[currentStepIndex].isQuizAnswerInfoStep();
    }

    boolean hasListIconDimensions() {
        // Both width and height must be set; -1 in either means no custom icon size.
        return orientationData[currentStepIndex].getListIconDimensions()[ISOrientationData.imgWidth] != -1 && orientationData[currentStepIndex].getListIconDimensions()[ISOrientationData.imgHeight] != -1;
    }

    int getListIconWidth(Context context) {
        // The stored entry is passed with the resources to ISV.dpDimenToPx to get the width in
        // pixels.
        return ISV.dpDimenToPx(context.getResources(), orientationData[currentStepIndex].getListIconDimensions()[ISOrientationData.imgWidth]);
    }

    int getListIconHeight(Context context) {
        return ISV.dpDimenToPx(context.getResources(), orientationData[currentStepIndex].getListIconDimensions()[ISOrientationData.imgHeight]);
    }

    void onBtnBackClicked() {
        // Back is ignored on steps that disallow it; otherwise the header is lowered when leaving
        // a step that raised it, before the index moves back one.
        if (allowedToGoBack()) {
            if (shouldAnimateUpHeader()) {
                view.animateDownHeaderIcon();
            }
            view.trackOrientationScreenDisappear();
            currentStepIndex--;
            view.trackOrientationScreenAppear();
            view.refreshOrientationContent();
        }
    }

    void onBtnNextClicked() {
        // Tracking for the leaving step runs first, while answersChosen still holds the checkbox
        // picks, and headerIconAnimatedUp records the leaving step's header state before the index
        // changes.
        view.trackOrientationScreenDisappear();
        boolean headerIconAnimatedUp = shouldAnimateUpHeader();
        // Next on the wrong-answer info step goes back one to the question and clears the picks so
        // it can be answered again.
        if (onAnswerInfoStep() && !onAnswerInfoStepCorrect()) {
            answersChosen = new HashSet<>();
            currentStepIndex--;
            view.trackOrientationScreenAppear();
            view.refreshOrientationContent();
        } else {
            // A correct checkbox answer adds one extra step here, so with the increment below the
            // wrong-answer step is skipped; a question at index 2 lands on 4 with correct picks
            // and on 3 with wrong ones.
            if (hasQuizCheckBoxQuestions() && isAnswerChosenCorrect()) {
                currentStepIndex++;
            }
            answersChosen = new HashSet<>();
            // If the step now current is the last one the flow ends instead of advancing, lowering
            // the header only if the leaving step had raised it.
            if (finishingOrientation()) {
                if (headerIconAnimatedUp) {
                    view.animateDownHeaderIcon();
                }
                view.finishOrientation();
            } else {
                currentStepIndex++;
                view.trackOrientationScreenAppear();
                view.refreshOrientationContent();
                // The header is raised only when moving from a step without it to one that needs
                // it.
                if (shouldAnimateUpHeader() && !headerIconAnimatedUp) {
                    view.animateUpHeaderIcon();
                }
            }
        }
    }

    /**
     * A radio pick advances at once with no Next press, and the option is held in answersChosen
     * only while the disappear tracking runs. A question at index 2 goes to 4 when right and 3
     * when wrong, unless the step reached after the skip is the last, which ends the flow.
     */
    void onRadioOptionSelected(int quizOption) {
        boolean correctAnswerChosen = false;
        answersChosen = new HashSet<>();
        answersChosen.add(quizOption);
        view.trackOrientationScreenDisappear();
        // Compares with the key of the first correct answer; entry values are not used here.
        if (quizOption == orientationData[currentStepIndex].getQuizAnswers().get(0).getKey()) {
            correctAnswerChosen = true;
        }
        if (correctAnswerChosen) {
            //skip info step
            currentStepIndex++;
        }
        answersChosen = new HashSet<>();
        if (finishingOrientation()) {
            // The header is lowered unconditionally when a radio pick ends the flow.
            view.animateDownHeaderIcon();
            view.finishOrientation();
        } else {
            currentStepIndex++;
            view.trackOrientationScreenAppear();
            view.refreshOrientationContent();
        }
    }

    void onCheckBoxOptionChanged(@StringRes int quizQuestionOption, boolean isChecked) {
        // Adding an already checked option or removing an unchecked one leaves the set unchanged;
        // the button stays enabled while at least one option is checked.
        if (isChecked) {
            answersChosen.add(quizQuestionOption);
        } else {
            answersChosen.remove(quizQuestionOption);
        }
        view.enableBtn(answersWereChosen());
    }

    boolean answersWereChosen() {
        return ILC.size(answersChosen) > 0;
    }

    boolean isAnswerChosenCorrect() {
        // Keys of the correct entries are the option ids; with correct {A, B}, picks {A} and {A,
        // B, C} both fail and only {A, B} passes.
        List<Integer> correctAnswers = keySetForSimpleEntryList(getCorrectQuizAnswers());
        // chosen answers must match the correct answers exactly
        return correctAnswers.containsAll(answersChosen) && answersChosen.containsAll(correctAnswers);
    }

    private List<Integer> keySetForSimpleEntryList(List<AbstractMap.SimpleEntry<Integer, Integer>> seList) {
        List<Integer> resultSet = new ArrayList<>();
        for (AbstractMap.SimpleEntry<Integer, Integer> simpleEntry : seList) {
            resultSet.add(simpleEntry.getKey());
        }
        return resultSet;
    }

    String getTrackingAction() {
        return orientationData[currentStepIndex].getTrackingAction();
    }

    String getTrackingEventState() {
        return orientationData[currentStepIndex].getTrackingEventState();
    }

    /**
     * For quiz steps only, builds a JSON object with user_choice, the picked options resolved to
     * their strings, and user_result from isAnswerChosenCorrect; other steps, or a serialization
     * error (logged), give an empty string. Picks come from a HashSet, so the order in user_choice
     * is not fixed.
     */
    public String getTrackingEventStateProperties(ObjectMapper objectMapper, Resources res) {
        String trackingProps = "";
        if(hasQuizCheckBoxQuestions() || hasQuizRadioQuestions()) {
            HashMap<String, Object> customPropertiesAsMap = new HashMap<>();
            List<String> answersAsText = new ArrayList<>();
            for (Integer stringRes : answersChosen) {
                answersAsText.add(res.getString(stringRes));
            }
            customPropertiesAsMap.put("user_choice", answersAsText);
            customPropertiesAsMap.put("user_result", isAnswerChosenCorrect());
            try {
                trackingProps = objectMapper.writeValueAsString(customPropertiesAsMap);
            } catch (JsonProcessingException e) {
                Timber.tag(TAG).e(e, "error building custom properties for tracking");
            }
        }
        return trackingProps;
    }

    private boolean finishingOrientation() {
        // True when the current step is the last element, e.g. at index 4 of 5 steps.
        return currentStepIndex + 1 == orientationData.length;
    }
}
