/*
 * Builds one checkbox for each feedback category that fits the chosen rating and shift type, then
 * posts the identifiers of the ticked ones. hookInControls reads the categories wrapper, the
 * rating and the shift type from the fragment arguments. It fills the static sRatingCategoriesList
 * in the same order it inserts the checkboxes. onBtnClick later maps each checked box back to an
 * identifier by its child position, so the list and the layout must stay aligned. The injected
 * mBus carries the result as a ShiftFeedbackRatingCategoryEvent.
 */
package com.instacart.instashopper.v2.dashboard.shopperfeedback;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.instacart.instashopper.v2.R;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILC;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ISShiftFeedbackCheckboxFragment extends ISBaseFeedbackFragment {

    /**
     * Static, so every instance shares it and each hookInControls call replaces it; entry i
     * matches the checkbox at layout child index i + 1.
     */
    private static List<String> sRatingCategoriesList;

    @Inject ILEventBus mBus;

    @Override
    protected void hookInControls(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        // Rebuilt each time the view is set up, so identifiers from an earlier view are not kept.
        sRatingCategoriesList = new ArrayList<>();
        ISShiftFeedbackCategoriesResponse.ISShiftFeedbackCategoriesWrapper categoriesWrapper =
                (ISShiftFeedbackCategoriesResponse.ISShiftFeedbackCategoriesWrapper) getArguments().get("shift_feedback_categories");
        ISShiftRating shiftRating = (ISShiftRating) getArguments().get("shift_rating");
        String shiftType = getArguments().getString("shift_type");

        // With no categories or no rating, no checkboxes are added and every submit shows the
        // pick-one toast.
        if (categoriesWrapper != null && shiftRating != null) {

            LinearLayout layoutView = (LinearLayout) view.findViewById(R.id.is_shiftFeedback_layout);
            CheckBox cat;
            // Starting at 1 places the first checkbox after the layout's existing child at index
            // 0; onBtnClick relies on this offset.
            int x = 1;

            for (ISShiftFeedbackCategory category : categoriesWrapper.categories) {

                // The rating is matched by its toString text against rating_types, and the shift
                // type by equality against shift_types; both lists must contain the value.
                if (category.ratingTypesAllowed.contains(shiftRating.toString()) && category.shiftTypes.contains(shiftType)) {
                    cat = new CheckBox(view.getContext());
                    cat.setText(category.detailsDescription);
                    sRatingCategoriesList.add(category.identifier);
                    cat.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.is_txt_xlarge));
                    layoutView.addView(cat, x++);
                }
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shift_feedback_checkboxes;
    }

    @OnClick(R.id.is_shiftFeedback_checkBoxes_submit)
    public void onBtnClick() {

        List<String> ratingCategoriesSelected = new ArrayList<>();

        final View view = getView();
        if (view != null) {

            LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.is_shiftFeedback_layout);
            final int childrenCount = rootLayout.getChildCount();

            for (int x = 0; x < childrenCount; x++) {

                final View v = rootLayout.getChildAt(x);
                if (v instanceof CheckBox && ((CheckBox) v).isChecked()) {

                    // Subtracting one undoes the insertion offset: the first checkbox sits at
                    // child 1 and maps to entry 0, and the third sits at child 3 and maps to entry
                    // 2.
                    ratingCategoriesSelected.add(sRatingCategoriesList.get(x - 1));
                }
            }
        }

        // An empty selection shows a toast and posts nothing.
        if (ILC.count(ratingCategoriesSelected) < 1) {

            Toast.makeText(getActivity(), R.string.is_shiftFeedback_pickOne, Toast.LENGTH_SHORT).show();
        } else {

            // The array keeps the identifiers in the order their checkboxes appear in the layout.
            mBus.post(new ShiftFeedbackRatingCategoryEvent(ratingCategoriesSelected.toArray(new
                    String[ratingCategoriesSelected.size()])));
        }
    }

    /**
     * The ratingCategories field is package-private, so only classes in this package can read the
     * selected identifiers.
     */
    public static class ShiftFeedbackRatingCategoryEvent {

        final String[] ratingCategories;

        ShiftFeedbackRatingCategoryEvent(String[] ratingCategories) {

            this.ratingCategories = ratingCategories;
        }
    }
}
