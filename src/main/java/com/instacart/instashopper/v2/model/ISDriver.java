/*
 * Holds a shopper's profile as read from and written to JSON with Jackson: identity, zones,
 * scheduling tier, onboarding checklist, paperwork, referral details and locally kept image files.
 * Jackson fills the fields through the setters. A private deserializer turns the scheduling tier
 * text into an enum value and falls back to unknown. After a fresh copy arrives, update carries
 * the avatar URL, metrics and image files over from the previous instance. forUpdate and
 * forAddressUpdate build request bodies from this object, and the onboarding helpers first cut the
 * checklist down to a fixed set of steps in a fixed order before checking any status.
 */
package com.instacart.instashopper.v2.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.instacart.instashopper.v2.model.performance.ISShopperMetrics;
import com.instacart.instashopper.v2.model.schedule.old.scheduled.ISShiftOld;
import com.instacart.instashopper.v2.network.ISApiConsts;
import com.instacart.library.util.ILT;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class ISDriver extends ISProfile implements ISApiConsts {
    /**
     * Maps each onboarding step name that filterOnboardingSteps keeps to its sort position; step
     * names missing from this map are dropped from the filtered checklist.
     */
    private static final Map<String, Integer> ONBOARDING_STEPS = new HashMap<>();
    /**
     * Whitelist of JSON keys that forUpdate copies into an update body; every other property of
     * the converted object is left out.
     */
    private static final List<String> UPDATE_PROPERTIES = new ArrayList<>();
    public static final String AVATAR_STATUS_APPROVED = "approved";
    public static final String AVATAR_STATUS_REJECTED = "rejected";
    public static final String AVATAR_STATUS_PENDING = "pending";

    private long mId;
    private String mFirstName;
    private String mLastName;
    private String mPhone;
    private String mName;
    private double mScore;
    private boolean mHasVehicle;
    private ISImagePayload mAvatar;
    private ISImagePayload mLicense;
    private ISImagePayload mInsurance;
    private String mAvatarReviewStatus;
    private long mPrimaryZoneId;
    private boolean mJustHired;
    private ISShiftOld mCurrentShift;
    private String mAvatarUrl;
    private boolean mAdmin;
    private boolean mApplicableForVariableWages;
    private boolean mIsPartTime;
    private List<String> mRoles = new ArrayList<>();
    private SchedulingTier mSchedulingTier;
    private OnboardingChecklistType mOnboardingChecklistType;
    private boolean mPasswordChangeRequired;
    /**
     * Locally held image files keyed by string; they are not serialized because the getter is
     * ignored, and update hands them over from the previous instance.
     */
    private HashMap<String, File> mImageFiles = new HashMap<>();
    private List<Integer> zoneIds = new ArrayList<>();
    private List<String> mFeatures = new ArrayList<>();
    private boolean mNeedsLocation;
    private ISShopperMetrics mShopperMetrics;

    private boolean mOnShift;

    private int mReferralBonusMinHours;
    private int mReferralBonusAmountCents;
    private String mReferralCode;

    private ISZone mPrimaryZone;
    private String mReferralSmsUrl;
    private boolean mNeedsSignature;
    private ISAddress mAddress;
    private List<ISOnboardingStep> mOnboardingChecklist;
    private List<ISPaperwork> mPaperworks;
    private String mIxrerexScanReferenceId;
    private boolean mEligibleForBreak;

    static {
        UPDATE_PROPERTIES.add("first_name");
        UPDATE_PROPERTIES.add("middle_name");
        UPDATE_PROPERTIES.add("last_name");
        UPDATE_PROPERTIES.add("drivers_license");
        UPDATE_PROPERTIES.add("birthday");
        UPDATE_PROPERTIES.add("address");
        UPDATE_PROPERTIES.add("ixrerex_scan_reference_id");

        // Step name mapped to its sort position
        ONBOARDING_STEPS.put("identity_verification", 10);
        ONBOARDING_STEPS.put("profile", 15);
        ONBOARDING_STEPS.put("paperwork", 20);
        ONBOARDING_STEPS.put("background_check", 30);
        ONBOARDING_STEPS.put("direct deposit", 40);
    }

    public static final String ROLE_TYPE_DELIVERY_ONLY = "delivery_only";
    public static final String ROLE_TYPE_FULL_SERVICE = "full_service";

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public String getPhone() {
        return mPhone;
    }

    @Override
    public void setPhone(String phone) {
        mPhone = phone;
    }

    public boolean isHasVehicle() {
        return mHasVehicle;
    }

    public void setHasVehicle(boolean hasVehicle) {
        mHasVehicle = hasVehicle;
    }

    public double getScore() {
        return mScore;
    }

    public void setScore(double score) {
        mScore = score;
    }

    /**
     * The JSON key ends in a question mark, so both accessor annotations must name it exactly for
     * the flag to be read and written.
     */
    @JsonProperty("just_hired?")
    public boolean isJustHired() {
        return mJustHired;
    }

    @JsonProperty("just_hired?")
    public void setJustHired(boolean justHired) {
        mJustHired = justHired;
    }

    public String getAvatarReviewStatus() {
        return mAvatarReviewStatus;
    }

    public void setAvatarReviewStatus(String avatarReviewStatus) {
        mAvatarReviewStatus = avatarReviewStatus;
    }

    public ISImagePayload getAvatar() {
        return mAvatar;
    }

    public void setAvatar(ISImagePayload avatar) {
        mAvatar = avatar;
    }

    public ISImagePayload getLicense() {
        return mLicense;
    }

    public void setLicense(ISImagePayload license) {
        mLicense = license;
    }

    public ISImagePayload getInsurance() {
        return mInsurance;
    }

    public void setInsurance(ISImagePayload insurance) {
        mInsurance = insurance;
    }

    @JsonIgnore
    public HashMap<String, File> getImageFiles() {
        return mImageFiles;
    }

    public ISShiftOld getCurrentShift() {
        return mCurrentShift;
    }

    public void setCurrentShift(ISShiftOld currentShift) {
        mCurrentShift = currentShift;
    }

    public List<Integer> getZoneIds() {
        return zoneIds;
    }

    public void setZoneIds(List<Integer> zoneIds) {
        this.zoneIds = zoneIds;
    }

    public long getPrimaryZoneId() {
        return mPrimaryZoneId;
    }

    public void setPrimaryZoneId(long primaryZoneId) {
        mPrimaryZoneId = primaryZoneId;
    }

    public boolean isAdmin() {
        return mAdmin;
    }

    public void setAdmin(boolean admin) {
        mAdmin = admin;
    }

    public boolean isApplicableForVariableWages() {
        return mApplicableForVariableWages;
    }

    public void setApplicableForVariableWages(boolean applicableForVariableWages) {
        mApplicableForVariableWages = applicableForVariableWages;
    }

    public ISDriver.SchedulingTier getSchedulingTier() {
        return mSchedulingTier;
    }

    /**
     * SchedulingTierDeserializer parses the tier text, so an empty or unrecognised value becomes
     * unknown instead of failing the whole parse.
     */
    @JsonDeserialize(using = SchedulingTierDeserializer.class)
    public void setSchedulingTier(ISDriver.SchedulingTier schedulingTier) {
        mSchedulingTier = schedulingTier;
    }

    @JsonIgnore
    public boolean inOpenSchedulingTier() {
        return mSchedulingTier == SchedulingTier.open;
    }

    @JsonIgnore
    public boolean inFirstSchedulingTier() {
        return mSchedulingTier == SchedulingTier.first;
    }

    @JsonIgnore
    public boolean inNotApplicableSchedulingTier() {
        return mSchedulingTier == SchedulingTier.not_applicable;
    }

    /**
     * True for every tier other than not_applicable, including unknown, pickup_only and a tier
     * that was never set.
     */
    @JsonIgnore
    public boolean inSchedulingTier() {
        return mSchedulingTier != SchedulingTier.not_applicable;
    }

    public OnboardingChecklistType getOnboardingChecklistType() {
        return mOnboardingChecklistType;
    }

    public void setOnboardingChecklistType(OnboardingChecklistType onboardingChecklistType) {
        mOnboardingChecklistType = onboardingChecklistType;
    }

    @JsonIgnore
    public boolean hasIxrerexOnboardingChecklistType() {
        return mOnboardingChecklistType == OnboardingChecklistType.ixrerex_verification;
    }

    @JsonIgnore
    public boolean hasInPersonOnboardingChecklistType() {
        return mOnboardingChecklistType == OnboardingChecklistType.in_person_verification;
    }

    /**
     * Read from the JSON key password_change_required?; getPasswordChangeRequired and
     * isPasswordChangeRequired both return this same flag.
     */
    @JsonProperty("password_change_required?")
    public void setPasswordChangeRequired (boolean passwordChangeRequired){
        mPasswordChangeRequired = passwordChangeRequired;
    }

    public boolean getPasswordChangeRequired() {
        return mPasswordChangeRequired;
    }

    public boolean isPartTime() {
        return mIsPartTime;
    }

    /**
     * Reads the JSON key is_part_time?, which ends in a question mark.
     */
    @JsonProperty("is_part_time?")
    public void setIsPartTime(boolean isPartTime) {
        mIsPartTime = isPartTime;
    }

    public List<String> getRoles() {
        return mRoles;
    }

    public void setRoles(List<String> roles) {
        mRoles = roles;
    }

    @Override
    public String getFirstName() {
        return mFirstName;
    }

    @Override
    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    @Override
    public String getLastName() {
        return mLastName;
    }

    @Override
    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    @JsonIgnore
    public String getFullName() {
        // Joins first and last name with one space, so Ann and Lee give Ann Lee; the result is not
        // serialized.
        return String.format("%s %s", mFirstName, mLastName);
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        mAvatarUrl = avatarUrl;
    }

    public boolean isPasswordChangeRequired() {
        return mPasswordChangeRequired;
    }

    public List<String> getFeatures() {
        return mFeatures;
    }

    public void setFeatures(List<String> features) {
        mFeatures = features;
    }

    public boolean isNeedsLocation() {
        return mNeedsLocation;
    }

    public void setNeedsLocation(boolean needsLocation) {
        mNeedsLocation = needsLocation;
    }

    public ISShopperMetrics getShopperMetrics() {
        return mShopperMetrics;
    }

    public void setShopperMetrics(ISShopperMetrics shopperMetrics) {
        mShopperMetrics = shopperMetrics;
    }

    public boolean isOnShift() {
        return mOnShift;
    }

    public void setOnShift(boolean onShift) {
        mOnShift = onShift;
    }

    public int getReferralBonusMinHours() {
        return mReferralBonusMinHours;
    }

    public void setReferralBonusMinHours(int referralBonusMinHours) {
        mReferralBonusMinHours = referralBonusMinHours;
    }

    public int getReferralBonusAmountCents() {
        return mReferralBonusAmountCents;
    }

    public void setReferralBonusAmountCents(int referralBonusAmountCents) {
        mReferralBonusAmountCents = referralBonusAmountCents;
    }

    public String getReferralCode() {
        return mReferralCode;
    }

    public void setReferralCode(String referralCode) {
        mReferralCode = referralCode;
    }

    public ISZone getPrimaryZone() {
        return mPrimaryZone;
    }

    public void setPrimaryZone(ISZone primaryZone) {
        mPrimaryZone = primaryZone;
    }

    public String getReferralSmsUrl() {
        return mReferralSmsUrl;
    }

    public void setReferralSmsUrl(String referralSmsUrl) {
        mReferralSmsUrl = referralSmsUrl;
    }

    @JsonIgnore
    public int getReferralBonusAmountDollars() {
        // Integer division drops any leftover cents, so 2550 cents gives 25 dollars.
        return mReferralBonusAmountCents / 100;
    }

    public boolean isNeedsSignature() {
        return mNeedsSignature;
    }

    public void setNeedsSignature(boolean needsSignature) {
        mNeedsSignature = needsSignature;
    }

    public ISAddress getAddress() {
        return mAddress;
    }

    public void setAddress(ISAddress address) {
        mAddress = address;
    }

    public List<ISOnboardingStep> getOnboardingChecklist() {
        return mOnboardingChecklist;
    }

    public void setOnboardingChecklist(List<ISOnboardingStep> onboardingChecklist) {
        mOnboardingChecklist = onboardingChecklist;
    }

    public List<ISPaperwork> getPaperworks() {
        return mPaperworks;
    }

    public void setPaperworks(List<ISPaperwork> paperworks) {
        mPaperworks = paperworks;
    }

    public String getIxrerexScanReferenceId() {
        return mIxrerexScanReferenceId;
    }

    public void setIxrerexScanReferenceId(String ixrerexScanReferenceId) {
        mIxrerexScanReferenceId = ixrerexScanReferenceId;
    }

    @JsonIgnore
    public boolean isRoleDelivering() {
        // setRoles can leave the roles null, so the null check comes first; a role of either
        // delivery_only or full_service counts as delivering.
        return mRoles != null &&
                (mRoles.contains(ROLE_TYPE_DELIVERY_ONLY) ||
                        mRoles.contains(ROLE_TYPE_FULL_SERVICE));
    }

    /**
     * Merges client-side state from the previous copy into this freshly received one; a null
     * oldDriver leaves this object unchanged.
     */
    public void update(ISDriver oldDriver) {
        if (oldDriver != null) {
            // The avatar URL and metrics are taken from the old copy only when this copy lacks
            // them, so values that are already set are kept.
            if(mAvatarUrl == null) {
                mAvatarUrl = oldDriver.mAvatarUrl;
            }

            if (mShopperMetrics == null) {
                mShopperMetrics = oldDriver.mShopperMetrics;
            }

            // Image files always come from the old copy and replace whatever this instance held,
            // since the ignored getter keeps them out of serialization.
            mImageFiles = oldDriver.getImageFiles();
        }
    }

    /**
     * Converts this object to a map with the given mapper, then keeps only whitelisted keys whose
     * values are non-null, so unset fields are left out of the body. Keys are matched exactly as
     * written, so the mapper must emit snake_case names for any of them to pass.
     */
    public Map<String, Object> forUpdate(ObjectMapper mapper) {
        Map<String, Object> tempMap = mapper.convertValue(this, Map.class);
        Map<String, Object> map = new HashMap<>();
        for (String key : tempMap.keySet()) {
            if (UPDATE_PROPERTIES.contains(key) && tempMap.get(key) != null) {
                map.put(key, tempMap.get(key));
            }
        }

        return map;
    }

    /**
     * Builds a body with a single address key that holds the given address converted to a map;
     * none of this object's own fields are used.
     */
    public Map<String, Object> forAddressUpdate(ObjectMapper mapper, ISAddress address) {
        Map<String, Object> map = new HashMap<>();
        map.put("address", mapper.convertValue(address, Map.class));

        return map;
    }

    @JsonIgnore
    public List<ISOnboardingStep> filterOnboardingSteps() {
        List<ISOnboardingStep> result = new ArrayList<>();
        if (ILT.isNotEmpty(mOnboardingChecklist)) {
            for (ISOnboardingStep step : mOnboardingChecklist) {
                if (ONBOARDING_STEPS.keySet().contains(step.getStep())) {
                    result.add(step);
                }
            }
        }

        // Every step in the list passed the key check, so both lookups return a position; the
        // positions are small, so subtracting them cannot overflow.
        Collections.sort(result, (step, otherStep) -> ONBOARDING_STEPS.get(step.getStep()) - ONBOARDING_STEPS.get(otherStep.getStep()));
        return result;
    }

    @JsonIgnore
    public boolean hasCompleteOnboardingSteps() {
        for (ISOnboardingStep step : filterOnboardingSteps()) {
            if (step.isDone()) {
                return true;
            }
        }

        return false;
    }

    @JsonIgnore
    public boolean hasPendingOnboardingSteps() {
        for (ISOnboardingStep step : filterOnboardingSteps()) {
            if (step.isPending()) {
                return true;
            }
        }

        return false;
    }

    @JsonIgnore
    public long getPaperworkId() {
        if (ILT.isNotEmpty(mPaperworks)) {
            for (ISPaperwork paperwork : mPaperworks) {
                if (paperwork.isInitial() && paperwork.getCompletedAt() == null) {
                    return paperwork.getId();
                }
            }

            // If no initial paperwork is still open, falls back to the id of the first entry.
            return mPaperworks.get(0).getId();
        }

        // A null or empty paperwork list gives 0.
        return 0;
    }

    /**
     * Turns the tier's JSON text into a SchedulingTier without throwing on bad input.
     */
    private static class SchedulingTierDeserializer extends JsonDeserializer<SchedulingTier> {
        private static final String TAG = SchedulingTierDeserializer.class.getSimpleName();

        @Override
        public SchedulingTier deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws
                IOException {
            SchedulingTier schedulingTier;

            String text = jsonParser.getText();
            // Empty text maps straight to unknown with no lookup.
            if (ILT.isEmpty(text)) {
                schedulingTier = SchedulingTier.unknown;
            } else {
                try {
                    // valueOf matches enum names exactly and is case-sensitive, so text such as
                    // Open fails here, is logged as a warning and becomes unknown.
                    schedulingTier = SchedulingTier.valueOf(text);
                } catch (Exception e) {
                    Timber.tag(TAG).w(e, "SchedulingTier not found for value: %s", text);
                    schedulingTier = SchedulingTier.unknown;
                }
            }

            return schedulingTier;
        }
    }

    /**
     * Constant names must match the tier text in JSON exactly, because the deserializer looks them
     * up with valueOf.
     */
    public enum SchedulingTier {
        not_applicable,
        open,
        first,
        pickup_only,
        unknown;

        public String getFormattedName() {
            // Replaces underscores with spaces for display, so not_applicable shows as not
            // applicable.
            return name().replace("_", " ");
        }
    }

    /**
     * Read with Jackson's default enum handling, unlike SchedulingTier, which has its own
     * deserializer.
     */
    public enum OnboardingChecklistType {
        in_person_verification,
        ixrerex_verification;

        public String getFormattedName() {
            // Uses the same display formatting, so ixrerex_verification shows as ixrerex
            // verification.
            return name().replace("_", " ");
        }
    }
}
