/*
 * Models one dashboard card as a serializable bean. Its setters carry Jackson deserializers that
 * turn unrecognized type and server strings into fallback constants instead of failing. The
 * CardType enum pairs each card type with a layout resource and flags for floating, dismissal and
 * built-in margin, and getType can reroute a button card to the text-with-button type based on its
 * URL. Nested CardButton and Confirmation hold per-button title, style, URL, params and
 * confirmation text. Static factories build local placeholder cards, and a static map resolves
 * image keys to drawable resource ids.
 */
package com.instacart.instashopper.v2.model.dashboard;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.instacart.instashopper.v2.R;
import com.instacart.library.util.ILT;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings({"NullableProblems", "WeakerAccess"})
public class ISDashboardCard implements Serializable {
    public static final String DETAIL_STYLE_LIST = "list";
    // Filled once in the static initializer below and only read afterwards, through
    // getImageResourceResId.
    private static final Map<String, Integer> IMAGE_RESOURCES = new HashMap<>();
    // getTitleGeneratedTemplate looks for this name wrapped as %{starts_at} inside the title
    // template.
    private static final String STARTS_AT = "starts_at";
    // Raw type as bound; callers should read it through getType, which can substitute
    // textwithbutton for button.
    private CardType mType;
    private ISDashboardCardData mData;
    private String mTitle;
    private String mConfirm;
    private String mUrl;
    private String mIconUrl;
    private String mIconFa;
    private String mDetailText;
    private String mDetailStyle;
    private String mButtonText;
    private String mDismissableId;
    private CardButton[] mButtons;
    private String mEndpoint;
    private Map<String, Object> mDismissableParams;
    private String mEndpointMethod;
    // Holds legacy for any value EndpointServerDeserializer could not match.
    private EndpointServer mEndpointServer;
    // May contain the %{starts_at} placeholder that getTitleGeneratedTemplate fills from the card
    // data.
    private String mTitleTemplate;
    private String mTitleColor;
    private String mDetailColor;
    private String mOptional;
    private String mIconKey;
    private String mBackgroundImageKey;
    private String mImageType;

    static {
        IMAGE_RESOURCES.put("money_with_envelope", R.drawable.is_referral_icon_small);
        IMAGE_RESOURCES.put("squiggly" , R.drawable.is_referral_card_bg);
    }

    /**
     * Button cards whose URL is a phone number are treated as text-with-button cards.
     *
     * @return textwithbutton if type button, and phone number, actual type otherwise
     */
    public CardType getType() {
        // Example: type button with URL "tel:..." yields textwithbutton. A button with a null URL
        // or one not starting with "tel" stays button, and every other type is returned unchanged.
        // The prefix check is case-sensitive.
        return mType == CardType.button && mUrl != null && mUrl.startsWith("tel") ? CardType.textwithbutton : mType;
    }

    // Any string that is not an exact, case-sensitive CardType constant name becomes unknown
    // rather than failing the whole card.
    @JsonDeserialize(using = CardTypeDeserializer.class)
    public void setType(CardType type) {
        this.mType = type;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getConfirm() {
        return mConfirm;
    }

    public void setConfirm(String confirm) {
        this.mConfirm = confirm;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public String getIconFa() {
        return mIconFa;
    }

    public void setIconFa(String iconFa) {
        this.mIconFa = iconFa;
    }

    public ISDashboardCardData getData() {
        return mData;
    }

    public void setData(ISDashboardCardData data) {
        this.mData = data;
    }

    public String getDetailText() {
        return mDetailText;
    }

    public void setDetailText(String detailText) {
        this.mDetailText = detailText;
    }

    public String getDetailStyle() {
        return mDetailStyle;
    }

    public void setDetailStyle(String detailStyle) {
        this.mDetailStyle = detailStyle;
    }

    public String getButtonText() {
        return mButtonText;
    }

    public void setButtonText(String buttonText) {
        this.mButtonText = buttonText;
    }

    public String getDismissableId() {
        return mDismissableId;
    }

    public void setDismissableId(String dismissableId) {
        this.mDismissableId = dismissableId;
    }

    public String getEndpoint() {
        return mEndpoint;
    }

    public void setEndpoint(String endpoint) {
        this.mEndpoint = endpoint;
    }

    public String getEndpointMethod() {
        return mEndpointMethod;
    }

    public String getOptional() {
        return mOptional;
    }

    public void setOptional(String optional) {
        this.mOptional = optional;
    }

    public void setEndpointMethod(String endpointMethod) {
        this.mEndpointMethod = endpointMethod;
    }

    public EndpointServer getEndpointServer() {
        return mEndpointServer;
    }

    // Any string that is not exactly legacy or api is stored as legacy.
    @JsonDeserialize(using = EndpointServerDeserializer.class)
    public void setEndpointServer(EndpointServer endpointServer) {
        this.mEndpointServer = endpointServer;
    }

    public CardButton[] getButtons() {
        return mButtons;
    }

    public void setButtons(CardButton[] buttons) {
        this.mButtons = buttons;
    }

    public Map<String, Object> getDismissableParams() {
        return mDismissableParams;
    }

    public void setDismissableParams(Map<String, Object> dismissableParams) {
        this.mDismissableParams = dismissableParams;
    }

    public String getTitleTemplate() {
        return mTitleTemplate;
    }

    public void setTitleTemplate(String titleTemplate) {
        this.mTitleTemplate = titleTemplate;
    }

    public String getTitleColor() {
        return mTitleColor;
    }

    public void setTitleColor(String titleColor) {
        this.mTitleColor = titleColor;
    }

    public String getDetailColor() {
        return mDetailColor;
    }

    public void setDetailColor(String detailColor) {
        this.mDetailColor = detailColor;
    }

    public String getIconKey() {
        return mIconKey;
    }

    public void setIconKey(String iconKey) {
        this.mIconKey = iconKey;
    }

    public String getBackgroundImageKey() {
        return mBackgroundImageKey;
    }

    public String getImageType() {
        return ILT.ifEmpty(mImageType, "");
    }

    // Package-private, unlike the other setters, so only code in this package can call it
    // directly.
    void setImageType(String imageType) {
        this.mImageType = ILT.ifEmpty(imageType, "");
    }

    public void setBackgroundImageKey(String backgroundImageKey) {
        this.mBackgroundImageKey = backgroundImageKey;
    }

    @JsonIgnore
    public String getTitleGeneratedTemplate() {
        // Requires a non-null title template. When it holds %{starts_at}, String.replace
        // substitutes every occurrence; otherwise the plain title is returned and the template is
        // ignored.
        if (mTitleTemplate.contains("%{" + STARTS_AT + "}")) {
            // Pattern yields the full weekday name, abbreviated month and unpadded day of month,
            // in US English regardless of the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE MMM d", Locale.US);
            // On this path mData and its startsAt must both be non-null.
            return mTitleTemplate.replace("%{" + STARTS_AT + "}", sdf.format(mData.getStartsAt()));
        } else {
            return mTitle;
        }
    }

    public boolean hasConfirm() {
        // Null and empty confirm text both count as no confirmation.
        return getConfirm() != null && !getConfirm().isEmpty();
    }

    public boolean hasTimeLeftOnBreak() {
        // Requires data with a non-null endsAt, such as a break card. Compared against the device
        // clock, so an end time equal to now counts as no time left.
        long msLeftOnBreak = getData().getEndsAt().getTime() - System.currentTimeMillis();
        return msLeftOnBreak > 0;
    }

    public boolean isOptionalBreak() {
        // Unlike hasTimeLeftOnBreak, this tolerates a card without data, such as one built by
        // newSectionHeaderCard.
        if (getData() != null) {
            return getData().getIsOptionalBreak();
        } else {
            return false;
        }
    }

    private static class EndpointServerDeserializer extends JsonDeserializer<EndpointServer> {
        @Override
        public EndpointServer deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {

            String serverString = jp.getText();

            try {
                // valueOf throws for a null or unmatched name; catching Exception turns either
                // case into legacy.
                return EndpointServer.valueOf(serverString);
            } catch (Exception e) {
                return EndpointServer.legacy;
            }
        }
    }

    public enum EndpointServer {
        legacy,
        api
    }

    public static int getImageResourceResId(String key) {
        Integer imageResourceResId = IMAGE_RESOURCES.get(key);
        // A missing or null key yields 0 instead of unboxing a null Integer, which would throw.
        return imageResourceResId == null ? 0 : imageResourceResId;
    }

    private static class CardTypeDeserializer extends JsonDeserializer<CardType> {
        @Override
        public CardType deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {

            String typeString = jp.getText();

            try {
                // Same fallback pattern as EndpointServerDeserializer: a null or unmatched name
                // becomes unknown.
                return CardType.valueOf(typeString);
            } catch (Exception e) {
                return CardType.unknown;
            }
        }
    }

    // One action button on a card. Style is a plain string, so nothing here restricts it to the
    // STYLE_ constants below.
    public static class CardButton {

        //region button styles

        @Deprecated
        public static final String STYLE_CONFIRM = "confirm";

        @Deprecated
        public static final String STYLE_CANCEL = "cancel";

        /**
         * Standard primary button
         */
        public static final String STYLE_PRIMARY = "primary";

        /**
         * Standard secondary button
         */
        public static final String STYLE_SECONDARY = "secondary";

        //endregion
        private String mTitle;
        private String mStyle;
        private String mUrl;
        private Map<String, Object> mParams;
        private Confirmation mConfirmation;

        public String getTitle() {
            return mTitle;
        }

        public void setTitle(String title) {
            this.mTitle = title;
        }

        public String getStyle() {
            return mStyle;
        }

        public void setStyle(String style) {
            this.mStyle = style;
        }

        public Map<String, Object> getParams() {
            return mParams;
        }

        public void setParams(Map<String, Object> params) {
            this.mParams = params;
        }

        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String url) {
            this.mUrl = url;
        }

        public Confirmation getConfirmation() {
            return mConfirmation;
        }

        public void setConfirmation(Confirmation confirmation) {
            this.mConfirmation = confirmation;
        }
    }

    // Title and message pair attached to a CardButton.
    public static class Confirmation {
        private String mTitle;
        private String mMessage;

        public String getTitle() {
            return mTitle;
        }

        public void setTitle(String title) {
            this.mTitle = title;
        }

        public String getMessage() {
            return mMessage;
        }

        public void setMessage(String message) {
            this.mMessage = message;
        }
    }

    // Each constant binds a row layout with three flags. The shorter constructors default the
    // missing flags to false, so shift is floating, not dismissable and has no built-in margin.
    // message, zone_message, order_issues and reliability_incidents all reuse the same message
    // layout.
    public enum CardType {
        shopper(R.layout.cell_shopper_card, false),
        shift(R.layout.cell_shift_card, true),
        button(R.layout.cell_button_card, false),
        batch(R.layout.cell_batch_card, true, false, true),
        message(R.layout.cell_message_card, true, true),
        textwithbutton(R.layout.cell_textwithbutton_card, false),
        shift_lead(R.layout.cell_shiftlead_card, false),
        status(R.layout.cell_status_card, true, true),
        notification(R.layout.cell_notification_card, true, true),
        zone_message(R.layout.cell_message_card, true, true),
        cbt_batch(R.layout.cell_cbtbatch_card, false),
        order_issues(R.layout.cell_message_card, true, true),
        section_header(R.layout.cell_sectionheader_card, false),
        confirmable(R.layout.cell_confirmable_card, true),
        shift_break(R.layout.cell_shift_break_card, true),
        reliability_incidents(R.layout.cell_message_card, true, true),
        callout(R.layout.item_earnings_referrer_btn, true, false),
        reminder(R.layout.cell_reminder_card, true),
        /**
         * Target of CardTypeDeserializer's fallback; its layout id is 0 and it does not float.
         */
        unknown(0, false);

        // Whether the card floats
        public final boolean floating;
        // Whether the card can be dismissed
        public final boolean dismissable;
        // if the card has built-in horizontal margin
        public final boolean builtInMargin;
        /**
         * Layout resource inflated for cards of this type.
         */
        public final int layoutResId;

        CardType(int layoutResId, boolean floating) {
            this(layoutResId, floating, false);
        }

        CardType(int layoutResId, boolean floating, boolean dismissable) {
            this(layoutResId, floating, dismissable, false);
        }

        CardType(int layoutResId, boolean floating, boolean dismissable, boolean builtInMargin) {
            this.layoutResId = layoutResId;
            this.floating = floating;
            this.dismissable = dismissable;
            this.builtInMargin = builtInMargin;
        }

        public boolean needsHorizontalMargin() {
            // Example: shift (floating, no built-in margin) returns true, batch (floating with
            // built-in margin) returns false, and any non-floating type returns false.
            return floating && !builtInMargin;
        }

        public static int getIndex(CardType type) {
            // Equals the declaration position, so inserting or reordering constants shifts every
            // later index; null gives -1. Builds a new list from values() on each call.
            return Arrays.asList(CardType.values()).indexOf(type);
        }
    }

    public static ISDashboardCard newShopperCard() {
        ISDashboardCard cardPlaceHolder = new ISDashboardCard();
        cardPlaceHolder.setType(CardType.shopper);
        // Attaches empty data so getData() is non-null for this placeholder; every data field
        // keeps its default.
        cardPlaceHolder.setData(new ISDashboardCardData());
        return cardPlaceHolder;
    }

    public static ISDashboardCard newSectionHeaderCard(String title) {
        // Sets only type and title and leaves data null, so hasTimeLeftOnBreak and
        // getTitleGeneratedTemplate's placeholder path cannot be used on this card.
        ISDashboardCard cardPlaceHolder = new ISDashboardCard();
        cardPlaceHolder.setType(CardType.section_header);
        cardPlaceHolder.setTitle(title);
        return cardPlaceHolder;
    }
}
