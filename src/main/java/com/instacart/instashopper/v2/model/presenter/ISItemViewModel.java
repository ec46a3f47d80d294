/*
 * Wraps an ISItem and derives the strings and flags a shopper screen shows for it: price with
 * unit, name, aisle group, quantity and weight labels, lookup code, produce detection and a
 * trimmed replacement list. The product type strings "sample", "normal", "looseweight" and
 * "variable" drive most branches. At construction it builds a regex from fixed attribute words
 * plus the item's tags, which getUnderlinedDisplayName later uses to mark those words. Because the
 * regex is built only once, tags changed on the item afterwards are not reflected.
 */
package com.instacart.instashopper.v2.model.presenter;

import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISDisplayable;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISReplacementItem;
import com.instacart.library.util.ILT;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * @class   ISItemViewModel
 *
 * @brief   Presenter class for ISItem
 *
 *
 *
 */
public class ISItemViewModel implements ISDisplayable
{
  /**
   * Joined with the item's tags into one alternation group in setAttributesRegex.
   */
  static final String[] UNDERLINED_ATTRIBS       = { "Organic", "Kosher", "Gluten Free" };

  private static final String TAG                = ISItemViewModel.class.getSimpleName();

  private final ISItem mItem;

  private String mAttributesRegex;

  public ISItemViewModel(ISItem item)
  {
    mItem = item;
    setAttributesRegex();
  }

  public ISItemViewModel(ISOrderItem item)
  {
    // Delegates to the ISItem constructor with the order item's inner item.
    this(item.getItem());
  }

  static String getDisplaySizeSanitized(ISItem item)
  {
    String displaySize = item.getDisplaySize();
    if (displaySize != null)
    {
      // Removes every "~ " occurrence, so "~ 2 lb" becomes "2 lb"; a null size is passed through
      // as null.
      displaySize = displaySize.replace("~ ", "");
    }

    return displaySize;
  }

  @Override
  public String getPrimaryImageUrl()
  {
    return mItem.getFirstAvailableImageUrl();
  }

  @Override
  public String getDisplayPrice(Resources res)
  {
    // Two decimals in the device's default locale, so 3.5 becomes "3.50", or "3,50" where the
    // locale uses a comma.
    String cost = String.format("%.2f", mItem.getCostPricePerUnit());

    // Only items that are not weighed and whose unit is "each" get the string without a unit; all
    // others, weighed items included, have the cost unit appended.
    if (!useWeightAsUnit() && "each".equals(mItem.getCostUnit()))
    {
      return res.getString(R.string.text_cost_approximation, cost);
    }
    return res.getString(R.string.text_cost_approximation_per_unit, cost, mItem.getCostUnit());
  }

  @Override
  public CharSequence getFormattedDisplayName()
  {
    CharSequence name;

    // Sample items show the raw display name without HTML parsing, even when that name is null.
    if ("sample".equals(mItem.getProductType()))
    {
      name = mItem.getDisplayName();
    }
    else if (mItem.getDisplayName() == null)
    {
      // The exception is only logged as the warning's throwable, not thrown, and the plain name is
      // used instead.
      Timber.tag(TAG).w(new NullPointerException("Display name NULL for item " + mItem.getId()), "");
      name = mItem.getName();
    }
    else
    {
      // Html.fromHtml turns markup in the name into styled text.
      name = Html.fromHtml(mItem.getDisplayName());
    }

    return name;
  }

  @Override
  public String getDisplayQuantity()
  {
    return null;
  }

  @Override
  public double getQuantity()
  {
    return 0;
  }

  @Override
  public ISItem getItem()
  {
    return mItem;
  }

  public String getDisplayGroup(Resources res)
  {
    // Unlisted items win first, then a non-empty location name, and otherwise the resource text
    // for an unknown group.
    String group = null;
    if (mItem.isUnlisted())
    {
      group = res.getString(R.string.text_special_requests);
    }
    else if (mItem.getItemLocation() != null && !TextUtils.isEmpty(mItem.getItemLocation().getName()))
    {
      group = mItem.getItemLocation().getName();
    }
    else
    {
      group = res.getString(R.string.text_unknown_display_group);
    }

    return group;
  }

  public String getQtyString(double quantity)
  {
    String qtyString;
    if (isLooseWeight())
    {
      // Shows up to two decimals and drops trailing zeros: 1.5 gives "1.5 lb" and 2.0 gives "2
      // lb", or "2x" for non-loose items.
      qtyString = new DecimalFormat("#.## lb").format(quantity);
    }
    else
    {
      qtyString = new DecimalFormat("#.##x").format(quantity);
    }
    return qtyString;
  }

  public boolean isNormal()
  {
    return "normal".equals(mItem.getProductType());
  }

  public boolean useWeightAsUnit()
  {
    // True for either loose or variable weight items, which is what steers getDisplayPrice toward
    // the per-unit string.
    return isLooseWeight() || isVariableWeight();
  }

  public boolean isLooseWeight()
  {
    return "looseweight".equals(mItem.getProductType());
  }

  public boolean isVariableWeight()
  {
    return "variable".equals(mItem.getProductType());
  }

  public String getLookupCode()
  {
    String code = null;
    // Only the first product code is used; when there are none the result stays null.
    if (ILT.isNotEmpty(mItem.getProductCodes()))
    {
      code = mItem.getProductCodes().get(0);
    }

    return code;
  }

  public boolean isProduce()
  {
    boolean isProduce = false;

    // The location test is case-sensitive on "Produce", while the tag must equal "produce"
    // exactly; either one is enough.
    boolean locationIsProduce = (mItem.getItemLocation() != null && mItem.getItemLocation().getName() != null && mItem.getItemLocation().getName().contains("Produce"));
    boolean hasProduceTag = (mItem.getTags() != null && mItem.getTags().length > 0 && Arrays.asList(mItem.getTags()).contains("produce"));
    isProduce = locationIsProduce || hasProduceTag;

    return isProduce;
  }

  public List<ISReplacementItem> getPickingReplacementsForDisplay()
  {
    List<ISReplacementItem> items = new ArrayList<>();
    if (!ILT.isEmpty(mItem.getPickingReplacements()))
    {
      for (ISReplacementItem item : mItem.getPickingReplacements())
      {
        // Skips replacements tagged "bad_replacement" and stops adding once MAX_FOR_DISPLAY are
        // kept, while keeping the source order.
        if (!item.hasReplacementTag("bad_replacement") && items.size() < ISReplacementItem.MAX_FOR_DISPLAY)
        {
          items.add(item);
        }
      }
    }
    return items;
  }

  public String getSize()
  {
    return mItem.getDisplaySize();
  }

  public String getEstimatedWeightString(Resources res, double qty)
  {
    // Two decimals, so 1.234 becomes "1.23" inside the approximation text.
    return res.getString(R.string.text_weight_approximation, String.format("%.2f", qty));
  }

  public String getDisplayLookupCode()
  {
    // Only 14-character codes are trimmed: a leading "00" is dropped, giving 12 characters, or
    // else a single leading "0", giving 13. Any other code is returned unchanged.
    if ((getLookupCode() != null) && (getLookupCode().length() == 14))
    {
      if (getLookupCode().startsWith("00"))
      {
        return getLookupCode().substring(2);
      }
      else if (getLookupCode().startsWith("0"))
      {
        return getLookupCode().substring(1);
      }
    }

    return getLookupCode();
  }

  public String getPriceAndWeight(Resources res)
  {
    // Joins the display price and the sanitized size with a bullet, in the form "price • size".
    return String.format("%s \u2022 %s", getDisplayPrice(res), getDisplaySizeSanitized(mItem));
  }

  public String getPriceAndWeightVariable(Resources res)
  {
    // Unlike getPriceAndWeight, this uses the raw display size, so a "~ " prefix stays. The price
    // is cost per unit times par weight: 4.00 × 1.5 gives 6.00.
    String priceAndWeight = String.format("%s%.2f %s \u2022 %s", res.getString(R.string.text_currency_symbol), getVariablePriceEaches(),
                                          res.getString(R.string.text_quantity_type_each), mItem.getDisplaySize());
    return priceAndWeight;
  }

  public String getWeight()
  {
    return getDisplaySizeSanitized(mItem);
  }

  CharSequence getUnderlinedDisplayName()
  {
    CharSequence name = null;
    if (mAttributesRegex == null)
    {
      name = mItem.getDisplayName();
    }
    else
    {
      try
      {
        // $1 is the whole alternation group, so each matched word is wrapped in underline and bold
        // tags. Tags are inserted without escaping, so a tag holding regex syntax can make
        // replaceAll throw; that case, like a null name, falls to the catch.
        name = mItem.getDisplayName().replaceAll(mAttributesRegex, "<u><b>$1</b></u>");
      }
      catch (Exception exception)
      {
        name = mItem.getDisplayName();
      }
    }

    return name;
  }

  double getEstimatedUnitWeightLbs()
  {
    double weight = 0.0;

    // A positive stored estimate wins. Otherwise, for variable items, the first run of digits and
    // dots is parsed: "1.25 lb" gives 1.25, "2 x 3 oz" gives 2, and a match like "1.2.3" fails to
    // parse and leaves 0.0.
    if (mItem.getEstimatedWeightLbs() > 0.0)
    {
      weight = mItem.getEstimatedWeightLbs();
    }
    else if (isVariableWeight() && mItem.getDisplaySize() != null)
    {
      String displaySize = mItem.getDisplaySize();

      // Use the first number found in the display size.
      Pattern pattern = Pattern.compile("([\\d.]+)");
      Matcher matcher = pattern.matcher(displaySize);
      if (matcher.find())
      {
        try
        {
          weight = Double.parseDouble(matcher.group(0));
        }
        catch (Exception exception)
        {
          // Not a valid number; keep the default weight
        }
      }
    }

    return weight;
  }

  private void setAttributesRegex()
  {
    // A null item leaves mAttributesRegex null.
    if (mItem != null)
    {
      StringBuilder builder = new StringBuilder();
      builder.append('(');

      int i;
      for (i = 0; i < UNDERLINED_ATTRIBS.length; i ++)
      {
        builder.append(UNDERLINED_ATTRIBS[i]);
        if (i < UNDERLINED_ATTRIBS.length -1)
        {
          builder.append('|');
        }
      }

      String[] tags = mItem.getTags();
      if (tags != null && tags.length > 0)
      {
        // Each tag becomes one more alternative, so tags {"vegan"} give "(Organic|Kosher|Gluten
        // Free|vegan)".
        builder.append('|').append(tags[0]);
        for (i = 1; i < tags.length; i ++)
        {
          builder.append('|').append(tags[i]);
        }
      }

      builder.append(')');
      mAttributesRegex = builder.toString();
    }
  }

  private double getVariablePriceEaches()
  {
    return mItem.getCostPricePerUnit() * mItem.getParWeight();
  }
}
