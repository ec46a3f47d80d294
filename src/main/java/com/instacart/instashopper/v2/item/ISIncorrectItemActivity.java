/*
 * Compares a scanned item with the one the customer requested, both passed as serialized ISItem
 * extras, showing each in an item view plus a labeled text line. setConflictText() picks the first
 * field that differs, reading the getters on both items by reflection through
 * hasConflictsForMethodName(), and hands each text to setTextForTextView(), which bolds it and
 * colors the words the other side lacks. The try-again button simply closes the screen.
 */
package com.instacart.instashopper.v2.item;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.item.view.ISItemView;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.util.ISActivityUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class ISIncorrectItemActivity extends ISBaseActivity {

    private ISItem mIncorrectItem;
    private ISItem mCorrectItem;
    private TextView mCorrectTextView;
    private TextView mIncorrectTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incorrect_item);
        setTitle(R.string.text_incorrect_item);
        setTitleColor(getResources().getColor(R.color.red));

        mIncorrectItem = (ISItem) getIntent().getSerializableExtra("incorrect_item");
        mCorrectItem = (ISItem) getIntent().getSerializableExtra("item");

        mCorrectTextView = (TextView) findViewById(R.id.tvCorrectItem);
        mIncorrectTextView = (TextView) findViewById(R.id.tvIncorrectItem);

        ISItemView incorrectView = (ISItemView) findViewById(R.id.incorrectItemView);
        incorrectView.populateWithItem(this, mIncorrectItem);

        ISItemView correctView = (ISItemView) findViewById(R.id.correctItemView);
        correctView.populateWithItem(this, mCorrectItem);

        View tryAgainButton = findViewById(R.id.tryAgainButton);
        tryAgainButton.setOnClickListener(view -> finish());

        setConflictText();
    }

    @Override
    protected int getHomeAsUpIndicatorResId() {
        return R.drawable.is_close_black;
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish() so ISActivityUtil's nothing-and-bottom transition governs
        // the exit.
        ISActivityUtil.setAnimNothingAndBottom(this);
    }

    private void setConflictText() {
        String initialString = "Item you found is\n";
        boolean crossMissingWords = true;
        String incorrectItemString = null;
        String correctItemString = null;
        // Fields are checked in fixed order and the first that differs wins; a brand conflict sets
        // crossMissingWords to false, so the whole brand is colored instead of single words.
        if (hasConflictsForMethodName("getBrandName")) {
            initialString = "Brand of the item you found is\n";
            crossMissingWords = false;
            incorrectItemString = mIncorrectItem.getBrandName();
            correctItemString = mCorrectItem.getBrandName();
        } else if (hasConflictsForMethodName("getProductName")) {
            incorrectItemString = mIncorrectItem.getName();
            correctItemString = mCorrectItem.getName();
        } else if (hasConflictsForMethodName("getDisplayName")) {
            incorrectItemString = mIncorrectItem.getDisplayName();
            correctItemString = mCorrectItem.getDisplayName();
        } else if (hasConflictsForMethodName("getDisplaySize")) {
            incorrectItemString = mIncorrectItem.getDisplaySize();
            correctItemString = mCorrectItem.getDisplaySize();
        }
        // When no field differs nothing is set, so both text views keep their layout text.
        if (incorrectItemString != null && correctItemString != null) {
            List<String> incorrectItemArray = Arrays.asList(incorrectItemString.split(" "));
            List<String> correctItemArray = Arrays.asList(correctItemString.split(" "));

            // Each side marks the words the other lacks; e.g. found "Organic Whole Milk" against
            // requested "Whole Milk Lowfat" marks Organic on the first line and Lowfat on the
            // second.
            setTextForTextView(initialString,
                    incorrectItemString,
                    mIncorrectTextView,
                    R.color.red_dark,
                    crossMissingWords ? uncommonWordsFromArrays(incorrectItemArray, correctItemArray) : new ArrayList<>());

            setTextForTextView("Customer Requested\n",
                    correctItemString,
                    mCorrectTextView,
                    R.color.il__blue_light,
                    crossMissingWords ? uncommonWordsFromArrays(correctItemArray, incorrectItemArray) : new ArrayList<>());
        }
    }

    /**
     * removeAll drops every occurrence of any word present in array2, compared with case-sensitive
     * equals; words absent from array2 survive, duplicates included.
     */
    private List<String> uncommonWordsFromArrays(List<String> array1, List<String> array2) {
        List<String> incorrectList = new ArrayList<>(array1);
        incorrectList.removeAll(array2);

        return incorrectList;
    }

    @SuppressWarnings("unchecked")
    private boolean hasConflictsForMethodName(String methodName) {
        boolean hasConflict = false;
        try {
            // getDeclaredMethod finds only methods declared on ISItem itself, not inherited ones.
            Method method = ISItem.class.getDeclaredMethod(methodName, (Class<?>[]) null);
            String invokedCorrectItemMethod = (String) method.invoke(mCorrectItem, (Object[]) null);
            String invokedIncorrectItemMethod = (String) method.invoke(mIncorrectItem, (Object[]) null);
            // A conflict needs both values non-null and unequal; any reflection failure or
            // non-String return is logged and counts as no conflict.
            if (invokedCorrectItemMethod != null && invokedIncorrectItemMethod != null && !invokedCorrectItemMethod.equals(invokedIncorrectItemMethod)) {
                hasConflict = true;
            }
        } catch (SecurityException | NoSuchMethodException | InvocationTargetException | IllegalAccessException | ClassCastException e) {
            Timber.tag(TAG).w(e, "");
        }
        return hasConflict;
    }

    /*
        Sets two strings within a textView and will optionally color words from a missingWords list
     */
    private void setTextForTextView(String preString,
                                   String string,
                                   TextView textView,
                                   int missingWordsColor,
                                   List<String> missingWords) {

        String labelAndString = preString + string;
        Spannable spannable = new SpannableString(labelAndString);
        int start = Math.max(preString.length(), 0);
        int end = start + Math.max(string.length(), 0);
        // With no words to mark the whole value takes missingWordsColor; otherwise it is black and
        // only the marked words take that color.
        int normalColor = missingWords.size() > 0 ? android.R.color.black : missingWordsColor;
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(normalColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        for (String word : missingWords) {
            // Padding the value and the word with spaces matches whole words, and the index in the
            // padded string equals the word's start in the plain one: in "Organic Whole Milk", "
            // Whole " is at 8, the W's index, so after the 18-character label the span runs 26 to
            // 31. Only the first occurrence is colored, and a miss (-1) is clamped to 0.
            int wordStart = start + Math.max((" " + string + " ").indexOf(" " + word + " "), 0);
            int wordEnd = Math.max(word.length() + wordStart, 0);
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(missingWordsColor)), wordStart, wordEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannable);
    }
}
