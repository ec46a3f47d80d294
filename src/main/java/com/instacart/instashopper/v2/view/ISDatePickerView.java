/*
 * Shows a month/day/year date entry built from three text fields and publishes each finished entry
 * as a Date stream. Dagger fills the helper fields in the constructor, and ButterKnife binds the
 * child views in onFinishInflate. Each window attach rebuilds the Rx pipelines and forwards their
 * output into mDateProcessor, which dateChanges() exposes. Month and day text goes through
 * ISDateUtil, and rejected input shakes the field and restores the last accepted value. Once all
 * three fields are filled, the combined value is checked, the status icon is updated, and either a
 * Date or ILDateUtil.getNoDate() is emitted.
 */
package com.instacart.instashopper.v2.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISFeatureProvider;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISDateUtil;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.library.util.ILDateUtil;
import com.instacart.library.util.ILV;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.processors.PublishProcessor;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

/**
 * Class defining a 3-step date picker (month, day, year)
 */
public class ISDatePickerView extends LinearLayout implements ISFeatureProvider {
    @Bind(R.id.datepicker_mm) EditText mMonthView;
    @Bind(R.id.datepicker_dd) EditText mDayView;
    @Bind(R.id.datepicker_yyyy) EditText mYearView;
    @Bind(R.id.datepicker_hint) TextView mHint;
    @Bind(R.id.datepicker_status_icon) TextView mStatusIcon;

    /**
     * Filled by ISDaggerUtil.inject in the constructor; they stay null in edit mode, where
     * injection is skipped.
     */
    @Inject ISFontApi mFontUtil;
    @Inject ISFeatureApi mFeatureApi;
    @Inject ISDateUtil mDateUtil;

    /**
     * Plays all three field shakes together for markValidity(false); the month and day animators
     * are also kept on their own so a rejected keystroke shakes only that field.
     */
    private AnimatorSet mDateShakeAnimator;
    private ObjectAnimator mMonthShakeAnimator;
    private ObjectAnimator mDayShakeAnimator;

    private final CompositeDisposable mUiDisposables = new CompositeDisposable();
    /**
     * Outlives attach and detach cycles so subscribers of dateChanges() keep one source; it is
     * replaced once in onFinishInflate.
     */
    private PublishProcessor<Date> mDateProcessor = PublishProcessor.create();
    private Flowable<Date> mDateChanges;

    /**
     * Last accepted text of each field. The streams compare new input against these so their own
     * rewrite of a field is filtered out, and isCurrentDateValid builds the date from them.
     */
    private String mPrevMM = "";
    private String mPrevDD = "";
    private String mPrevYYYY = "";

    public ISDatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_simple_datepicker, this);

        if (!isInEditMode()) {
            ISDaggerUtil.inject(this);
        }
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        if (!isInEditMode()) {
            // Views must be bound before the font is applied and before setupAnimators, which
            // targets them.
            ButterKnife.bind(this);
            mStatusIcon.setTypeface(mFontUtil.getFontAwesomeTypeface());
            setupAnimators();
            mDateProcessor = PublishProcessor.create();
        }
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupObservables();
        // setupObservables must run first because it assigns mDateChanges; errors and completion
        // are forwarded to the processor as well.
        mUiDisposables.add(mDateChanges.subscribe(mDateProcessor::onNext, mDateProcessor::onError,
                mDateProcessor::onComplete));
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the text streams are dropped. The processor stays open, so the streams handed out
        // by dateChanges() go on once the view is attached again.
        mUiDisposables.clear();
    }

    /**
     * Serves ISFeatureProvider with the injected instance, which is null in edit mode.
     */
    @Override public ISFeatureApi getFeatureApi() {
        return mFeatureApi;
    }

    /**
     * Needs the bound hint view, so call only after inflation has finished.
     */
    public void setHint(@StringRes int hint) {
        mHint.setText(hint);
    }

    public void setHintVisibility(boolean visibility) {
        ILV.setVisibility(mHint, visibility);
    }

    /**
     * The stream is hot: subscribers get only dates emitted after they subscribe, and nothing
     * flows while the view is detached. Incomplete or invalid entries arrive as
     * ILDateUtil.getNoDate().
     */
    public Flowable<Date> dateChanges() {
        return mDateProcessor.cast(Date.class);
    }

    /**
     * Always shows the icon; a false value also shakes all three fields at once.
     */
    public void markValidity(boolean isValid) {
        ILV.setVisibility(mStatusIcon, true);
        if (isValid) {
            mStatusIcon.setText(R.string.fa_check);
            mStatusIcon.setTextColor(getResources().getColor(R.color.is_carrot_green));
        } else {
            mDateShakeAnimator.start();
            mStatusIcon.setText(R.string.fa_exclamation);
            mStatusIcon.setTextColor(getResources().getColor(R.color.red));
        }
    }

    /**
     * A null date is ignored. Calendar.MONTH is zero-based, hence the +1; for 7 March 2021 the
     * fields read 03, 07 and 2021. Writing the fields sends the new text through the same streams
     * as typing.
     */
    public void setDate(Date date) {
        if (date == null) {
            return;
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        String yearComponent = String.format("%04d", cal.get(Calendar.YEAR));
        String dayComponent = String.format("%02d", cal.get(Calendar.DAY_OF_MONTH));
        String monthComponent = String.format("%02d", cal.get(Calendar.MONTH) + 1);

        String dateString = String.format("%s/%s/%s", monthComponent, dayComponent, yearComponent);
        boolean isDateValid = ILDateUtil.isValidDate(dateString, "MM/dd/yyyy");
        if (isDateValid) {
            mMonthView.setText(monthComponent);
            mDayView.setText(dayComponent);
            mYearView.setText(yearComponent);
            markValidity(true);
        }
    }

    private void setupAnimators() {
        int animDuration = getResources().getInteger(R.integer.duration_anim_short);
        // CycleInterpolator(5f) makes the fraction follow sin(2π·5·t). Starting from a translation
        // of 0 with an end value of 5f, each field swings between −5 and +5 pixels five times and
        // comes to rest at 0.
        CycleInterpolator interpolator = new CycleInterpolator(5f);

        mMonthShakeAnimator = ObjectAnimator.ofFloat(mMonthView, View.TRANSLATION_X, 5f);
        mMonthShakeAnimator.setInterpolator(interpolator);
        mMonthShakeAnimator.setDuration(animDuration);

        mDayShakeAnimator = ObjectAnimator.ofFloat(mDayView, View.TRANSLATION_X, 5f);
        mDayShakeAnimator.setInterpolator(interpolator);
        mDayShakeAnimator.setDuration(animDuration);

        ObjectAnimator yearShakeAnimator = ObjectAnimator.ofFloat(mYearView, View.TRANSLATION_X, 5f);
        yearShakeAnimator.setInterpolator(interpolator);
        yearShakeAnimator.setDuration(animDuration);

        mDateShakeAnimator = new AnimatorSet();
        mDateShakeAnimator.playTogether(
                mMonthShakeAnimator,
                mDayShakeAnimator,
                yearShakeAnimator
        );
    }

    /**
     * Runs on each attach and adds fresh subscriptions to mUiDisposables plus a new mDateChanges.
     * The focus subscriptions start at once; the text pipelines start only when mDateChanges is
     * subscribed.
     */
    private void setupObservables() {
        // Pad with 0 when user exits input boxes
        mUiDisposables.add(RxView.focusChanges(mMonthView)
                .skip(1)
                .filter(isFocused -> !isFocused && !TextUtils.isEmpty(mMonthView.getText()))
                .subscribe(notFocused -> {
                    // Runs only when the field loses focus with text in it; skip(1) dropped the
                    // state that focusChanges reports on subscribe. A month of 3 becomes 03, and
                    // that rewrite then goes through monthChanges.
                    int month = Integer.parseInt(mMonthView.getText().toString());
                    mMonthView.setText(String.format("%02d", month));
                }));
        mUiDisposables.add(RxView.focusChanges(mDayView)
                .skip(1)
                .filter(isFocused -> !isFocused && !TextUtils.isEmpty(mDayView.getText()))
                .subscribe(notFocused -> {
                    // Same padding for the day field, e.g. 9 becomes 09.
                    int day = Integer.parseInt(mDayView.getText().toString());
                    mDayView.setText(String.format("%02d", day));
                }));

        // textChanges also emits the current text on subscribe, so text present at attach is
        // processed. Empty text is dropped, and so is text equal to mPrevMM, which keeps the
        // doOnNext rewrite below from feeding back into this stream.
        Flowable<CharSequence> monthChanges = RxTextView.textChanges(mMonthView)
                .filter(input -> !TextUtils.isEmpty(input) && !mPrevMM.equalsIgnoreCase(input.toString()))
                .<CharSequence>map(input -> {
                    String mm = input.toString();
                    String output = mDateUtil.processMonthText(mm);
                    // A null result means ISDateUtil rejected the input; the field shakes and the
                    // last accepted month is written back.
                    if (output == null) {
                        mMonthShakeAnimator.start();
                        return mPrevMM;
                    }

                    mPrevMM = output;
                    return mPrevMM;
                })
                .doOnNext(charSequence -> {
                    // Clearing then appending replaces the text and leaves the cursor at its end;
                    // the empty text and the repeat of mPrevMM that these calls produce are both
                    // filtered out above.
                    mMonthView.setText("");
                    mMonthView.append(charSequence);
                })
                .toFlowable(BackpressureStrategy.LATEST);

        // Mirrors monthChanges for the day field, using processDayText and mPrevDD.
        Flowable<CharSequence> dayChanges = RxTextView.textChanges(mDayView)
                .filter(input -> !TextUtils.isEmpty(input) && !mPrevDD.equalsIgnoreCase(input.toString()))
                .<CharSequence>map(input -> {
                    String dd = input.toString();
                    String output = mDateUtil.processDayText(dd);
                    if (output == null) {
                        mDayShakeAnimator.start();
                        return mPrevDD;
                    }

                    mPrevDD = output;
                    return mPrevDD;
                })
                .doOnNext(charSequence -> {
                    mDayView.setText("");
                    mDayView.append(charSequence);
                })
                .toFlowable(BackpressureStrategy.LATEST);

        // The year gets no per-keystroke processing or rejection; any non-empty text is stored as
        // is.
        Flowable<CharSequence> yearChanges = RxTextView.textChanges(mYearView)
                .filter(input -> !TextUtils.isEmpty(input))
                .doOnNext(input -> mPrevYYYY = input.toString())
                .toFlowable(BackpressureStrategy.LATEST);

        // combineLatest emits only once all three fields have had non-empty text, then again on
        // each accepted change; the arguments arrive as day, month, year.
        mDateChanges = Flowable.combineLatest(
                dayChanges,
                monthChanges,
                yearChanges,
                (day, month, year) -> {
                    // Partial entries such as month 1 or year 202 hide the icon and emit the
                    // no-date value, superseding any earlier date.
                    if (month.length() != 2 || day.length() != 2 || year.length() != 4) {
                        mStatusIcon.setVisibility(View.INVISIBLE);
                        return ILDateUtil.getNoDate();
                    }

                    // Validation reads the stored mPrev values, not the arguments; e.g. 02, 30 and
                    // 2021 pass the length checks and then go to ILDateUtil.isValidDate with
                    // MM/dd/yyyy.
                    boolean isCurrentDateValid = isCurrentDateValid();
                    markValidity(isCurrentDateValid);

                    return isCurrentDateValid ? getDate(mPrevMM, mPrevDD, mPrevYYYY) : ILDateUtil.getNoDate();
                });
    }

    private boolean isCurrentDateValid() {
        String dateAsString = String.format("%s/%s/%s", mPrevMM, mPrevDD, mPrevYYYY);
        // All four conditions must hold; the string is assembled in MM/dd/yyyy order, e.g.
        // 03/07/2021.
        return mPrevMM.length() == 2
                && mPrevDD.length() == 2
                && mPrevYYYY.length() == 4
                && ILDateUtil.isValidDate(dateAsString, "MM/dd/yyyy");
    }

    /**
     * Returns null if parsing fails; the combiner calls it only after isCurrentDateValid accepted
     * the same strings.
     */
    private Date getDate(String month, String day, String year) {
        Date date = null;
        try {
            date = ILDateUtil.getDate(String.format("%s/%s/%s", month, day, year), "MM/dd/yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
