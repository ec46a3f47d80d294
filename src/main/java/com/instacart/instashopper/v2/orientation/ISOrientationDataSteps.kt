/*
 * Maps an orientation identifier to an ordered array of step descriptors, one per screen in that
 * flow, shown in array order. Each step bundles a layout resource, title and body text, an image
 * or named animation asset, and button labels. getOrientationDataFor is the only public entry
 * point. It matches the identifier without regard to case and hands off to one private builder per
 * flow. Most builders return fixed arrays of resource IDs, while the welcome, hours_accessibility,
 * fs_role_intro and ready_for_shift flows read server-supplied text from the extras map. Every
 * call builds new arrays and step objects, so calls share no state. The JvmName annotation lets
 * Java callers reach these functions as static methods of ISOrientationDataSteps.
 */
@file:JvmName("ISOrientationDataSteps")

package com.instacart.instashopper.v2.orientation

import com.instacart.instashopper.v2.R
import java.util.AbstractMap.SimpleEntry
import java.util.Locale
import timber.log.Timber

@JvmOverloads
fun getOrientationDataFor(identifier: String, extras: HashMap<String, Any>? = null): Array<ISOrientationData> {
    // Branches are tested top to bottom with whole-string equality that ignores case. "Bag_Check"
    // therefore selects the bag_check flow and never bag_check_print or bag_check_stage, since no
    // branch matches on a prefix. An identifier with surrounding spaces matches nothing and
    // reaches the error branch.
    return when {
        // The welcome flow needs extras holding welcomeFirstOrderTitle and driverFirstName. A null
        // map or a missing key makes getWelcomeSteps throw instead of returning steps.
        identifier.equals("welcome", true) -> getWelcomeSteps(extras)
        identifier.equals("select_replacement", true) -> getSelectReplacementSteps()
        identifier.equals("confirm_replacement", true) -> getConfirmReplacementSteps()
        identifier.equals("confirm_refund", true) -> getConfirmRefundSteps()
        identifier.equals("item_quality", true) -> getItemQualitySteps()
        identifier.equals("item_weight", true) -> getItemWeightSteps()
        identifier.equals("item_replacement", true) -> getItemReplacementSteps()
        identifier.equals("review_changes", true) -> getReviewChangesSteps()
        // picking and picking_multibatch are separate exact keys. Asking for picking_multibatch
        // yields only the multibatch step, not the general picking step as well.
        identifier.equals("picking", true) -> getPickingSteps()
        identifier.equals("picking_multibatch", true) -> getPickingMultibatchSteps()
        identifier.equals("delivering", true) -> getDeliveringSteps()
        identifier.equals("delivery_door", true) -> getDeliveryDoorSteps()
        identifier.equals("checkout", true) -> getCheckoutSteps()
        identifier.equals("checkout_sort", true) -> getCheckoutSortSteps()
        // bag_check, bag_check_print and bag_check_stage each build their own array. Asking for
        // one never includes the steps of the others.
        identifier.equals("bag_check", true) -> getBagCheckSteps()
        identifier.equals("bag_check_print", true) -> getBagCheckPrintSteps()
        identifier.equals("bag_check_stage", true) -> getBagCheckStageSteps()
        identifier.equals("bag_pickup", true) -> getBagPickupSteps()
        identifier.equals("bag_pickup_scan", true) -> getBagPickupScanSteps()
        identifier.equals("metrics_intro", true) -> getMetricsIntroSteps()
        // hours_accessibility shows its first step's title and body straight from extras, so the
        // caller must supply earlyAccessHoursStep1Title and earlyAccessHoursStep1SubTitle.
        identifier.equals("hours_accessibility", true) -> getHoursAccessibilitySteps(extras)
        // fs_role_intro needs hourlyPayDescription in extras, because its hourly pay step has no
        // resource text of its own.
        identifier.equals("fs_role_intro", true) -> getFSRoleIntroSteps(extras)
        // ready_for_shift needs a title, the driver's first name and an images list. Any
        // identifier that no branch lists, including a misspelling, falls to the else branch and
        // throws RuntimeException rather than returning an empty array.
        identifier.equals("ready_for_shift", true) -> getReadyForShiftSteps(extras)
        else -> throw RuntimeException("unrecognized orientation identifier")
    }
}

// region First Orientation
private fun getFSRoleIntroSteps(data: HashMap<String, Any>?): Array<ISOrientationData> {
    // The as-cast binds before the Elvis operator, so a null map, a missing key and a null value
    // all reach the throw. A value that is present but is not a String fails the cast with
    // ClassCastException instead, which the caller would see as a different exception type.
    val hourlyPayDescription = data?.get("hourlyPayDescription") as String? ?:
        throw IllegalArgumentException("We need the dynamic content!")

    // Seven steps in fixed order, and only the first hides the previous button. The fifth step
    // passes the server text through content rather than a subtitle resource ID. The hourly pay
    // wording therefore comes from extras while every other string in this flow is a resource. All
    // seven share one screenID and are told apart by sequenceID.
    return arrayOf(
        ISOrientationData(
            screenID = "shopper_orientation.fs_role_intro",
            sequenceID = "fs_role_intro.tips.hooray",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = false,
            title = R.string.is_orientation_FSRoleIntro1_title,
            subtitle = R.string.is_orientation_FSRoleIntro1_subTitle,
            animation = "lottie_hooray.json",
            primaryButtonText = R.string.is_text_letsGo),
        ISOrientationData(
            screenID = "shopper_orientation.fs_role_intro",
            sequenceID = "fs_role_intro.tips.earn_commission",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = true,
            title = R.string.is_orientation_FSRoleIntro2_title,
            subtitle = R.string.is_orientation_FSRoleIntro2_subTitle,
            animation = "lottie_earn_commission.json",
            primaryButtonText = R.string.is_text_ok),
        ISOrientationData(
            screenID = "shopper_orientation.fs_role_intro",
            sequenceID = "fs_role_intro.tips.do_role",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = true,
            title = R.string.is_orientation_FSRoleIntro3_title,
            subtitle = R.string.is_orientation_FSRoleIntro3_subTitle,
            animation = "lottie_delivery_only.json",
            primaryButtonText = R.string.is_text_whatsTheOther),
        ISOrientationData(
            screenID = "shopper_orientation.fs_role_intro",
            sequenceID = "fs_role_intro.tips.fs_role",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = true,
            title = R.string.is_orientation_FSRoleIntro4_title,
            subtitle = R.string.is_orientation_FSRoleIntro4_subTitle,
            animation = "lottie_fullservice.json",
            primaryButtonText = R.string.is_text_gotIt),
        ISOrientationData(
            screenID = "shopper_orientation.fs_role_intro",
            sequenceID = "fs_role_intro.tips.hourly_pay",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = true,
            title = R.string.is_orientation_FSRoleIntro5_title,
            content = hourlyPayDescription,
            animation = "lottie_hourlypay.json",
            primaryButtonText = R.string.is_text_soundsGood),
        ISOrientationData(
            screenID = "shopper_orientation.fs_role_intro",
            sequenceID = "fs_role_intro.tips.pay_day",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = true,
            title = R.string.is_orientation_FSRoleIntro6_title,
            subtitle = R.string.is_orientation_FSRoleIntro6_subTitle,
            animation = "lottie_pay_calendar.json",
            primaryButtonText = R.string.is_text_ok),
        ISOrientationData(
            screenID = "shopper_orientation.fs_role_intro",
            sequenceID = "fs_role_intro.tips.pickup_hours",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = true,
            title = R.string.is_orientation_FSRoleIntro7_title,
            subtitle = R.string.is_orientation_FSRoleIntro7_subTitle,
            animation = "lottie_pickuphours.json",
            primaryButtonText = R.string.is_text_letsPickUpHours)
    )
}

/**
 * Builds the ready_for_shift flow, whose first title is personalised and whose second step shows a
 * grid of image URLs. It returns four steps when at least one String URL survives filtering and
 * three otherwise. The same three missing-content cases described below throw instead of
 * returning.
 */
private fun getReadyForShiftSteps(data: HashMap<String, Any>?): Array<ISOrientationData> {
    // Each value is cast without a type check. A title or name that is present but not a String
    // raises ClassCastException before the null check runs. Likewise the images value must be an
    // ArrayList, and a list of another class fails its cast even when it holds Strings.
    val title = data?.get("readyForShiftTitle") as String?
    val driverFirstName = data?.get("driverFirstName") as String?
    // entries that are not Strings are dropped
    val imageUrls = (data?.get("images") as ArrayList<*>?)?.filterIsInstance(String::class.java)

    // Only missing values stop the flow here. An images list that is present but holds no Strings
    // passes this check, and only the grid step is dropped further down.
    if (title == null || driverFirstName == null || imageUrls == null) {
        throw IllegalArgumentException("We need the dynamic content!")
    }

    // Locale.ROOT keeps any number formatting in the title independent of the device locale.
    // driverFirstName fills the title's first format specifier: a title of "Ready, %s?" with the
    // name "Alex" gives "Ready, Alex?". A title with no specifier ignores the name, and one with
    // two specifiers throws MissingFormatArgumentException.
    val formattedTitle = String.format(Locale.ROOT, title, driverFirstName)
    // Holds dimension resource IDs, width first and height second. This is the same order the
    // list-info steps use when they pass listInfoIconDimens.
    val grid2Dimens = intArrayOf(R.dimen.is_orientation_readyForShift_gridIcon_width, R.dimen.is_orientation_readyForShift_gridIcon_height)

    // The grid step exists only when filtering leaves at least one String. For example, images of
    // [42, null] filter to an empty list and skip the step, while ["a", 42] keep it with the
    // single URL "a".
    val grid2 = if (imageUrls.isNotEmpty()) {
        // toTypedArray copies the filtered list into a new Array<String>, so grid2Urls holds only
        // the String entries, in their original order.
        ISOrientationData(
            screenID = "shopper_orientation.ready_for_shift",
            sequenceID = "ready_for_shift.tips.store_list",
            layoutId = R.layout.partial_orientation_bottomsheet_grid,
            isPrevButtonVisible = true,
            title = R.string.is_orientation_readyForShift2_title,
            subtitle = R.string.is_orientation_readyForShift2_subTitle,
            grid2Urls = imageUrls.toTypedArray(),
            listInfoIconDimens = grid2Dimens,
            primaryButtonText = R.string.is_great)
    } else {
        // A new Exception is passed only so that the warning carries a stack trace pointing here.
        // Nothing is thrown, and the flow continues without the grid step.
        Timber.w(Exception(), "ReadyForShift Images Missing")
        // This null is the placeholder that filterNotNull removes when the final array is
        // assembled.
        null
    }

    // Because grid2 is nullable, this literal is an Array<ISOrientationData?>. filterNotNull drops
    // a null grid step, and toTypedArray turns the resulting list back into the non-null array
    // type the function returns. With the grid present, the order is intro, grid, helpful hints,
    // pack items. Without it, the hints step moves up to index 1 and still shows the previous
    // button.
    return arrayOf(
        ISOrientationData(
            screenID = "shopper_orientation.ready_for_shift",
            sequenceID = "ready_for_shift.tips.intro",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = false,
            titleText = formattedTitle,
            subtitle = R.string.is_orientation_readyForShift1_subTitle,
            imageId = R.drawable.ready_for_shift_1,
            primaryButtonText = R.string.is_text_ok),
        grid2,
        ISOrientationData(
            screenID = "shopper_orientation.ready_for_shift",
            sequenceID = "ready_for_shift.tips.helpful_hints",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = true,
            title = R.string.is_orientation_readyForShift3_title,
            subtitle = R.string.is_orientation_readyForShift3_subTitle,
            imageId = R.drawable.ready_for_shift_3,
            primaryButtonText = R.string.is_text_gotIt),
        ISOrientationData(
            screenID = "shopper_orientation.ready_for_shift",
            sequenceID = "ready_for_shift.tips.pack_items",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = true,
            title = R.string.is_orientation_readyForShift4_title,
            subtitle = R.string.is_orientation_readyForShift4_subTitle,
            imageId = R.drawable.ready_for_shift_4,
            primaryButtonText = R.string.is_text_willDo)
    ).filterNotNull().toTypedArray()
}

/**
 * Builds the hours_accessibility flow. The first step's title and body come from extras exactly as
 * given, with no format arguments applied. The remaining two steps are fixed resources with
 * drawable images.
 */
private fun getHoursAccessibilitySteps(data: HashMap<String, Any>?): Array<ISOrientationData> {
    // A present value that is not a String fails this cast with ClassCastException before the null
    // check is reached. A null map or a missing key simply yields null.
    val title = data?.get("earlyAccessHoursStep1Title") as String?
    val subTitle = data?.get("earlyAccessHoursStep1SubTitle") as String?

    if (title == null || subTitle == null) {
        // Both strings are required. If either is missing, the whole flow is abandoned rather than
        // showing a first step with a blank title or body.
        throw IllegalArgumentException("We need the dynamic content!")
    }

    // titleText and content carry ready-made strings, while title and subtitle carry resource IDs.
    // The first step uses the string pair because its text arrives at runtime. The second and
    // third steps show the previous button.
    return arrayOf(
        ISOrientationData(
            screenID = "shopper_orientation.hours_accessibility",
            sequenceID = "hours_accessibility.tips.intro",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = false,
            titleText = title,
            content = subTitle,
            imageId = R.drawable.early_access_hours_1,
            primaryButtonText = R.string.is_text_tellMeMore),
        ISOrientationData(
            screenID = "shopper_orientation.hours_accessibility",
            sequenceID = "hours_accessibility.tips.early_access",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = true,
            title = R.string.is_orientation_earlyAccessHoursStep2_title,
            subtitle = R.string.is_orientation_earlyAccessHoursStep2_subTitle,
            imageId = R.drawable.early_access_hours_2,
            primaryButtonText = R.string.is_text_ok),
        ISOrientationData(
            screenID = "shopper_orientation.hours_accessibility",
            sequenceID = "hours_accessibility.tips.regular_access",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = true,
            title = R.string.is_orientation_earlyAccessHoursStep3_title,
            subtitle = R.string.is_orientation_earlyAccessHoursStep3_subTitle,
            imageId = R.drawable.early_access_hours_3,
            primaryButtonText = R.string.is_text_soundsGood))
}

/**
 * Builds the metrics_intro flow from resources alone, so any extras passed in are ignored.
 */
private fun getMetricsIntroSteps(): Array<ISOrientationData> {
    // Four steps, and only the first hides the previous button. The second step names an animation
    // asset, while the other three use drawable images. All four set a primary button label, each
    // a different resource.
    return arrayOf(
        ISOrientationData(
            screenID = "shopper_orientation.metrics_intro",
            sequenceID = "metrics_intro.tips.intro",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = false,
            title = R.string.is_orientation_metricsIntroStep1_title,
            subtitle = R.string.is_orientation_metricsIntroStep1_subTitle,
            imageId = R.drawable.metrics_intro_1,
            primaryButtonText = R.string.is_text_ok),
        ISOrientationData(
            screenID = "shopper_orientation.metrics_intro",
            sequenceID = "metrics_intro.tips.speed",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = true,
            title = R.string.is_orientation_metricsIntroStep2_title,
            subtitle = R.string.is_orientation_metricsIntroStep2_subTitle,
            animation = "lottie_metrics_speed.json",
            primaryButtonText = R.string.is_text_makesSense),
        ISOrientationData(
            screenID = "shopper_orientation.metrics_intro",
            sequenceID = "metrics_intro.tips.feedback",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = true,
            title = R.string.is_orientation_metricsIntroStep3_title,
            subtitle = R.string.is_orientation_metricsIntroStep3_subTitle,
            imageId = R.drawable.metrics_intro_3,
            primaryButtonText = R.string.is_text_gotIt),
        ISOrientationData(
            screenID = "shopper_orientation.metrics_intro",
            sequenceID = "metrics_intro.tips.reliability",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = true,
            title = R.string.is_orientation_metricsIntroStep4_title,
            subtitle = R.string.is_orientation_metricsIntroStep4_subTitle,
            imageId = R.drawable.metrics_intro_4,
            primaryButtonText = R.string.is_text_willDo)
    )
}

/**
 * Builds the bag_pickup_scan flow: a single step, so there is nothing to go back to and the
 * previous button is hidden.
 */
private fun getBagPickupScanSteps(): Array<ISOrientationData> {
    // Sets no subtitle. The title resource is the same one the bag_pickup step uses, while the
    // animation asset differs, so the two flows are told apart on screen only by the animation and
    // the missing subtitle.
    return arrayOf(
        ISOrientationData(
            screenID = "shopper_orientation.bag_pickup_scan",
            sequenceID = "bag_pickup_scan.tip.find_bag_code",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = false,
            title = R.string.is_orientation_bagPickupStep1_title,
            animation = "lottie_bag_pickup_scan.json",
            primaryButtonText = R.string.is_text_ok))
}
// endregion

// region Picking / Consolidation
private fun getPickingMultibatchSteps(): Array<ISOrientationData> {
    // One fixed step for picking_multibatch, with the previous button hidden. It uses a drawable
    // image rather than a named animation.
    return arrayOf(
        ISOrientationData(
            screenID = "shopper_orientation.picking_multibatch",
            sequenceID = "picking_multibatch.tips.multiple_deliveries",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = false,
            title = R.string.is_orientation_pickingMultibatchStep1_title,
            subtitle = R.string.is_orientation_pickingMultibatchStep1_subtitle,
            imageId = R.drawable.orientation_picking_multibatch,
            primaryButtonText = R.string.is_text_ok))
}

/**
 * Builds the bag_pickup flow from resources only.
 */
private fun getBagPickupSteps(): Array<ISOrientationData> {
    // A single step whose title resource it shares with bag_pickup_scan. It adds a subtitle and
    // its own animation asset, and it is the only one of the two that sets a subtitle.
    return arrayOf(
        ISOrientationData(
            screenID = "shopper_orientation.bag_pickup",
            sequenceID = "bag_pickup.tips.locate_staging_area",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = false,
            title = R.string.is_orientation_bagPickupStep1_title,
            subtitle = R.string.is_orientation_bagPickupStep1_subtitle,
            animation = "lottie_bag_pickup_locate.json",
            primaryButtonText = R.string.is_text_ok))
}

/**
 * Builds the one-step bag_check_stage flow from resources only.
 */
private fun getBagCheckStageSteps(): Array<ISOrientationData> {
    // A lone step, so the previous button is hidden. Its button uses the is_text_readyToStage
    // label rather than a general acknowledgement.
    return arrayOf(
        ISOrientationData(
            screenID = "shopper_orientation.bag_check_stage",
            sequenceID = "bag_check_stage.tips.organization_pro_tip",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = false,
            title = R.string.is_orientation_bagCheckStage_title,
            subtitle = R.string.is_orientation_bagCheckStage_subtitle,
            animation = "lottie_bag_check_stage_intro.json",
            primaryButtonText = R.string.is_text_readyToStage))
}

/**
 * Builds the one-step bag_check_print flow from resources only.
 */
private fun getBagCheckPrintSteps(): Array<ISOrientationData> {
    // A lone step with the previous button hidden. Its button label is is_text_readyToPrint, and
    // its animation asset is separate from the one used for staging.
    return arrayOf(
        ISOrientationData(
            screenID = "shopper_orientation.bag_check_print",
            sequenceID = "bag_check_print.tips.printing_labels",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = false,
            title = R.string.is_orientation_bagCheckPrint_title,
            subtitle = R.string.is_orientation_bagCheckPrint_subtitle,
            animation = "lottie_bag_check_print_intro.json",
            primaryButtonText = R.string.is_text_readyToPrint))
}

/**
 * Builds the two-step bag_check flow from resources only.
 */
private fun getBagCheckSteps(): Array<ISOrientationData> {
    // The second step shows the previous button, so the user can return to the staging-area
    // introduction. The first step hides it because there is no earlier step.
    return arrayOf(
        ISOrientationData(
            screenID = "shopper_orientation.bag_check",
            sequenceID = "bag_check.tips.staging_area_intro",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = false,
            title = R.string.is_orientation_bagCheckStep1_title,
            subtitle = R.string.is_orientation_bagCheckStep1_subtitle,
            animation = "lottie_bag_check_intro.json",
            primaryButtonText = R.string.is_text_ok),
        ISOrientationData(
            screenID = "shopper_orientation.bag_check",
            sequenceID = "bag_check.tips.bag_labels",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = true,
            title = R.string.is_orientation_bagCheckStep2_title,
            subtitle = R.string.is_orientation_bagCheckStep2_subtitle,
            animation = "lottie_bag_check_label.json",
            primaryButtonText = R.string.is_text_gotIt))
}
// endregion

// region Checkout
private fun getCheckoutSortSteps(): Array<ISOrientationData> {
    // A lone step with the previous button hidden and its own animation asset. It is separate from
    // the sorting step inside the three-step checkout flow.
    return arrayOf(
        ISOrientationData(
            screenID = "shopper_orientation.checkout_sort",
            sequenceID = "checkout_sort.tips.bag_similar_items",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = false,
            title = R.string.is_orientation_checkoutSortStep1_title,
            subtitle = R.string.is_orientation_checkoutSortStep1_subTitle,
            animation = "lottie_checkout_sort_stage.json",
            primaryButtonText = R.string.is_text_makesSense))
}

/**
 * Builds the three-step checkout flow from resources only.
 */
private fun getCheckoutSteps(): Array<ISOrientationData> {
    // None of the three steps sets isPrevButtonVisible to true, so none offers the previous
    // button. The first button uses the is_next label and the other two use is_text_ok. Each step
    // names its own animation asset.
    return arrayOf(
        ISOrientationData(
            screenID = "shopper_orientation.checkout",
            sequenceID = "checkout.tips.alert_cashier_instacart_order",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = false,
            title = R.string.is_orientation_checkoutStep1_title,
            subtitle = R.string.is_orientation_checkoutStep1_subTitle,
            animation = "lottie_checkout_intro.json",
            primaryButtonText = R.string.is_next),
        ISOrientationData(
            screenID = "shopper_orientation.checkout",
            sequenceID = "checkout.tips.sorting_items",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = false,
            title = R.string.is_orientation_checkoutStep2_title,
            subtitle = R.string.is_orientation_checkoutStep2_subTitle,
            animation = "lottie_checkout_sort.json",
            primaryButtonText = R.string.is_text_ok),
        ISOrientationData(
            screenID = "shopper_orientation.checkout",
            sequenceID = "checkout.tips.instacart_payment",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = false,
            title = R.string.is_orientation_checkoutStep3_title,
            subtitle = R.string.is_orientation_checkoutStep3_subTitle,
            animation = "lottie_checkout_payment.json",
            primaryButtonText = R.string.is_text_ok))
}
// endregion

// region Delivering
private fun getDeliveringSteps(): Array<ISOrientationData> {
    // The identifier is "delivering", but the screenID and sequenceID use "delivery". Anything
    // matching steps by screenID must use that spelling, not the identifier.
    return arrayOf(
        ISOrientationData(
            screenID = "shopper_orientation.delivery",
            sequenceID = "delivery.tips.start_delivery_process",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = false,
            title = R.string.is_orientation_deliveryStep1_title,
            subtitle = R.string.is_orientation_deliveryStep1_subTitle,
            imageId = R.drawable.orientation_delivery_timetodeliver,
            primaryButtonText = R.string.text_sounds_good))
}

/**
 * Builds the single delivery_door step from resources, with a drawable image.
 */
private fun getDeliveryDoorSteps(): Array<ISOrientationData> {
    // A lone step with the previous button hidden and the is_text_willDo button label.
    return arrayOf(
        ISOrientationData(
            screenID = "shopper_orientation.delivery_door",
            sequenceID = "delivery_door.tips.deliver_order_to_customer",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = false,
            title = R.string.is_orientation_deliveryDoorStep1_title,
            subtitle = R.string.is_orientation_deliveryDoorStep1_subTitle,
            imageId = R.drawable.orientation_deliverydoor_bringtodoor,
            primaryButtonText = R.string.is_text_willDo))
}

/**
 * Builds the one-step picking flow.
 */
private fun getPickingSteps(): Array<ISOrientationData> {
    // This step sets no sequenceID, leaving that field to the constructor's default, as the
    // confirm_replacement and confirm_refund steps also do. Every other step in these flows passes
    // one explicitly.
    return arrayOf(
        ISOrientationData(
            screenID = "shopper_orientation.picking",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = false,
            title = R.string.is_orientation_clickItem_title,
            subtitle = R.string.is_orientation_clickItem_subTitle,
            animation = "lottie_picking_intro.json",
            primaryButtonText = R.string.is_text_ok))
}
// endregion

// region Replacements
private fun getConfirmReplacementSteps(): Array<ISOrientationData> {
    // Sets no title. The body is a subtitle followed by subtitle2, and then a list in which
    // listIntIcons and listItems both hold three entries in the same order. Its icon size comes
    // from the itemReplacements dimension pair, which the item_replacement pass steps also use.
    return arrayOf(
        ISOrientationData(
            screenID = "shopper_orientation.confirm_replacement",
            layoutId = R.layout.partial_orientation_bottomsheet_list_info,
            isPrevButtonVisible = false,
            subtitle = R.string.is_orientation_orderChangesFirstReplacement_subTitle,
            subtitle2 = R.string.is_orientation_orderChangesConfirm_subTitle2,
            listIntIcons = intArrayOf(R.drawable.ic_found, R.drawable.ic_replaced, R.drawable.ic_refund),
            listItems = intArrayOf(
                R.string.is_orientation_orderChangesFirstReplacement_listItemText1,
                R.string.is_orientation_orderChangesFirstReplacement_listItemText2,
                R.string.is_orientation_orderChangesFirstReplacement_listItemText3),
            listInfoIconDimens = intArrayOf(R.dimen.is_orientation_itemReplacements_listInfoIcon_width, R.dimen.is_orientation_itemReplacements_listInfoIcon_height),
            primaryButtonText = R.string.text_done))
}

/**
 * Builds the three-step review_changes flow, mixing layouts.
 */
private fun getReviewChangesSteps(): Array<ISOrientationData> {
    // The steps are an animation step, a list-info step whose three icons match its three rows by
    // count, and a final animation step with a title but no subtitle. The second and third show
    // the previous button. The last button uses is_done, while the single-step replacement flows
    // use text_done.
    return arrayOf(
        ISOrientationData(
            screenID = "shopper_orientation.review_changes",
            sequenceID = "review_changes.tips.call_customer",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = false,
            title = R.string.is_orientation_reviewChangesStep1_title,
            subtitle = R.string.is_orientation_reviewChangesStep1_subtitle,
            animation = "animation_review_changes.json",
            primaryButtonText = R.string.is_next),
        ISOrientationData(
            screenID = "shopper_orientation.review_changes",
            sequenceID = "review_changes.tips.review_customers_expectation",
            layoutId = R.layout.partial_orientation_bottomsheet_list_info,
            isPrevButtonVisible = true,
            subtitle = R.string.is_orientation_reviewChangesStep2_subtitle,
            listIntIcons = intArrayOf(R.drawable.ic_wave, R.drawable.ic_replaced_green, R.drawable.ic_refund_green),
            listItems = intArrayOf(
                R.string.is_orientation_reviewChangesStep2_listRow1,
                R.string.is_orientation_reviewChangesStep2_listRow2,
                R.string.is_orientation_reviewChangesStep2_listRow3),
            listInfoIconDimens = intArrayOf(R.dimen.is_orientation_reviewChanges_listInfoIcon_width, R.dimen.is_orientation_reviewChanges_listInfoIcon_height),
            primaryButtonText = R.string.text_sounds_good),
        ISOrientationData(
            screenID = "shopper_orientation.review_changes",
            sequenceID = "review_changes.tips.sample_phone_call",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = true,
            title = R.string.is_orientation_reviewChangesStep3_title,
            animation = "lottie_review_changes_chat.json",
            primaryButtonText = R.string.is_done))
}

/**
 * Builds the one-step confirm_refund flow: the refund counterpart of confirm_replacement.
 */
private fun getConfirmRefundSteps(): Array<ISOrientationData> {
    // Keeps the same layout and subtitle2 as confirm_replacement. It lists only two icons and the
    // first two of that flow's list strings, with its own subtitle and its own pair of icon
    // dimension resources.
    return arrayOf(
        ISOrientationData(
            screenID = "shopper_orientation.confirm_refund",
            layoutId = R.layout.partial_orientation_bottomsheet_list_info,
            isPrevButtonVisible = false,
            subtitle = R.string.is_orientation_orderChangesFirstRefund_subTitle,
            subtitle2 = R.string.is_orientation_orderChangesConfirm_subTitle2,
            listIntIcons = intArrayOf(R.drawable.ic_found, R.drawable.ic_replaced),
            listItems = intArrayOf(
                R.string.is_orientation_orderChangesFirstReplacement_listItemText1,
                R.string.is_orientation_orderChangesFirstReplacement_listItemText2),
            listInfoIconDimens = intArrayOf(R.dimen.is_orientation_reviewChangesConfirm_listInfoIcon_width, R.dimen.is_orientation_reviewChangesConfirm_listInfoIcon_height),
            primaryButtonText = R.string.text_done))
}

/**
 * Builds the one-step select_replacement flow from resources only.
 */
private fun getSelectReplacementSteps(): Array<ISOrientationData> {
    // A lone step with the previous button hidden, using its own animation asset and the
    // is_text_gotIt label.
    return arrayOf(
        ISOrientationData(
            screenID = "shopper_orientation.select_replacement",
            sequenceID = "select_replacement.tips.customer_automatically_notified",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = false,
            title = R.string.is_orientation_orderChanges_title,
            subtitle = R.string.is_orientation_orderChanges_subTitle,
            animation = "lottie_select_replacement_intro.json",
            primaryButtonText = R.string.is_text_gotIt))
}

/**
 * Builds the item_replacement flow from resources only.
 */
private fun getItemReplacementSteps(): Array<ISOrientationData> {
    // Eight steps: three tips, then two quizzes, each quiz step followed by a fail step and then a
    // pass step. Each quiz pairs option string IDs with drawable images through SimpleEntry. Its
    // selected list repeats exactly one option pair, and SimpleEntry equality compares both key
    // and value, so that entry equals the matching option. The quiz steps set no primary button
    // text. Within each fail/pass pair the list strings match, while the image, icon, header,
    // flag, button and subtitle differ, and only the pass steps set icon dimensions.
    return arrayOf(
        ISOrientationData(
            screenID = "shopper_orientation.item_replacement",
            sequenceID = "item_replacement.tips.keep_calm_replace_on",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = false,
            title = R.string.is_orientation_itemNotFoundStep1_title,
            subtitle = R.string.is_orientation_itemNotFoundStep1_subTitle,
            animation = "lottie_item_replacement_intro.json",
            primaryButtonText = R.string.is_next),
        ISOrientationData(
            screenID = "shopper_orientation.item_replacement",
            sequenceID = "item_replacement.tips.see_a_good_replacement",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = true,
            title = R.string.is_orientation_itemNotFoundStep2_title,
            subtitle = R.string.is_orientation_itemNotFoundStep2_subTitle,
            animation = "lottie_item_replacement_choice.json",
            primaryButtonText = R.string.is_text_ok),
        ISOrientationData(
            screenID = "shopper_orientation.item_replacement",
            sequenceID = "item_replacement.tips.trust_grocery_instinct",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = true,
            title = R.string.is_orientation_itemNotFoundStep3_title,
            subtitle = R.string.is_orientation_itemNotFoundStep3_subTitle,
            animation = "lottie_item_replacement_trust.json",
            primaryButtonText = R.string.text_sounds_good),
        ISOrientationData(
            screenID = "shopper_orientation.item_replacement",
            sequenceID = "item_replacement.quiz.bread_replacement",
            layoutId = R.layout.partial_orientation_bottomsheet_quiz,
            isPrevButtonVisible = false,
            quizLabelIcon = R.drawable.ic_quiz_question,
            quizLabelSelectedTextList = listOf(SimpleEntry(R.string.is_orientation_itemNotFoundStep4_quizOption3, R.drawable.is_img_loaf_dave)),
            quizLabelOptionsList = listOf(
                SimpleEntry(R.string.is_orientation_itemNotFoundStep4_quizOption1, R.drawable.is_img_loaf_brea),
                SimpleEntry(R.string.is_orientation_itemNotFoundStep4_quizOption2, R.drawable.is_img_loaf_udi),
                SimpleEntry(R.string.is_orientation_itemNotFoundStep4_quizOption3, R.drawable.is_img_loaf_dave)),
            subtitle = R.string.is_orientation_itemNotFoundStep4_subTitle),
        ISOrientationData(
            screenID = "shopper_orientation.item_replacement",
            sequenceID = "item_replacement.quiz.bread_replacement.fail",
            layoutId = R.layout.partial_orientation_bottomsheet_list_info,
            isPrevButtonVisible = false,
            quizLabelIcon = R.drawable.ic_quiz_question,
            quizImageId = R.drawable.orientation_quiz_loaf_incorrect,
            listIntIcons = intArrayOf(R.drawable.ic_circle_black),
            listItems = intArrayOf(
                R.string.is_orientation_itemNotFoundStep5_listItem1,
                R.string.is_orientation_itemNotFoundStep5_listItem2,
                R.string.is_orientation_itemNotFoundStep5_listItem3),
            listHeader = R.string.is_orientation_itemNotFoundStep5_subTitleIncorrect,
            isFullyCompleted = false,
            primaryButtonText = R.string.text_try_again,
            subtitle = R.string.is_text_notQuiteRight),
        ISOrientationData(
            screenID = "shopper_orientation.item_replacement",
            sequenceID = "item_replacement.quiz.bread_replacement.pass",
            layoutId = R.layout.partial_orientation_bottomsheet_list_info,
            isPrevButtonVisible = false,
            quizLabelIcon = R.drawable.ic_quiz_question,
            quizImageId = R.drawable.orientation_quiz_loaf_correct,
            listIntIcons = intArrayOf(R.drawable.ic_check_green_72),
            listItems = intArrayOf(
                R.string.is_orientation_itemNotFoundStep5_listItem1,
                R.string.is_orientation_itemNotFoundStep5_listItem2,
                R.string.is_orientation_itemNotFoundStep5_listItem3),
            listHeader = R.string.is_orientation_itemNotFoundStep6_listHeader,
            isFullyCompleted = true,
            listInfoIconDimens = intArrayOf(R.dimen.is_orientation_itemReplacements_listInfoIcon_width, R.dimen.is_orientation_itemReplacements_listInfoIcon_height),
            primaryButtonText = R.string.is_next,
            subtitle = R.string.is_text_yesthatsgreatreplacement),
        ISOrientationData(
            screenID = "shopper_orientation.item_replacement",
            sequenceID = "item_replacement.quiz.milk_replacement",
            layoutId = R.layout.partial_orientation_bottomsheet_quiz,
            isPrevButtonVisible = false,
            quizLabelIcon = R.drawable.ic_quiz_question,
            quizLabelSelectedTextList = listOf(SimpleEntry(R.string.is_orientation_itemNotFoundStep7_quizOption2, R.drawable.is_img_milk_clover)),
            quizLabelOptionsList = listOf(
                SimpleEntry(R.string.is_orientation_itemNotFoundStep7_quizOption1, R.drawable.is_img_milk_organic_whole),
                SimpleEntry(R.string.is_orientation_itemNotFoundStep7_quizOption2, R.drawable.is_img_milk_clover),
                SimpleEntry(R.string.is_orientation_itemNotFoundStep7_quizOption3, R.drawable.is_img_milk_lucerne)),
            subtitle = R.string.is_orientation_itemNotFoundStep7_subTitle),
        ISOrientationData(
            screenID = "shopper_orientation.item_replacement",
            sequenceID = "item_replacement.quiz.milk_replacement.fail",
            layoutId = R.layout.partial_orientation_bottomsheet_list_info,
            isPrevButtonVisible = false,
            quizLabelIcon = R.drawable.ic_quiz_question,
            quizImageId = R.drawable.orientation_quiz_milk_incorrect,
            listIntIcons = intArrayOf(R.drawable.ic_circle_black),
            listItems = intArrayOf(
                R.string.is_orientation_itemNotFoundStep7_listItem1,
                R.string.is_orientation_itemNotFoundStep7_listItem2,
                R.string.is_orientation_itemNotFoundStep7_listItem3),
            listHeader = R.string.is_orientation_itemNotFoundStep7_subTitleIncorrect,
            isFullyCompleted = false,
            primaryButtonText = R.string.text_try_again,
            subtitle = R.string.is_text_notQuiteRight),
        ISOrientationData(
            screenID = "shopper_orientation.item_replacement",
            sequenceID = "item_replacement.quiz.milk_replacement.pass",
            layoutId = R.layout.partial_orientation_bottomsheet_list_info,
            isPrevButtonVisible = false,
            quizLabelIcon = R.drawable.ic_quiz_question,
            quizImageId = R.drawable.orientation_quiz_milk_correct,
            listIntIcons = intArrayOf(R.drawable.ic_check_green_72),
            listItems = intArrayOf(
                R.string.is_orientation_itemNotFoundStep7_listItem1,
                R.string.is_orientation_itemNotFoundStep7_listItem2,
                R.string.is_orientation_itemNotFoundStep7_listItem3),
            listHeader = R.string.is_orientation_itemNotFoundStep6_listHeader,
            isFullyCompleted = true,
            listInfoIconDimens = intArrayOf(R.dimen.is_orientation_itemReplacements_listInfoIcon_width, R.dimen.is_orientation_itemReplacements_listInfoIcon_height),
            primaryButtonText = R.string.is_next,
            subtitle = R.string.is_text_yesthatsgreatreplacement))
}
// endregion

// region Weight
private fun getItemWeightSteps(): Array<ISOrientationData> {
    // Six steps: three tips, a quiz with four options, then a fail result and a pass result. Every
    // quiz option pairs its string ID with null, so no option has an image, and the selected list
    // repeats the third option. The quiz step sets no primary button text. The fail step sets a
    // listHeader while the pass step sets none. Both use the same quiz image but different list
    // strings. isFullyCompleted is false on the fail step and true on the pass step.
    return arrayOf(
        ISOrientationData(
            screenID = "shopper_orientation.item_weight",
            sequenceID = "item_weight.tips.item_needs_weighing",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = false,
            title = R.string.is_orientation_itemWeightStep1_title,
            subtitle = R.string.is_orientation_itemWeightStep1_subTitle,
            animation = "animation_weighing_scale_motion.json",
            primaryButtonText = R.string.is_next),
        ISOrientationData(
            screenID = "shopper_orientation.item_weight",
            sequenceID = "item_weight.tips.check_weighing_scale",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = true,
            title = R.string.is_orientation_itemWeightStep3_title,
            subtitle = R.string.is_orientation_itemWeightStep3_subTitle,
            animation = "lottie_item_weight_perfect.json",
            primaryButtonText = R.string.text_sounds_good),
        ISOrientationData(
            screenID = "shopper_orientation.item_weight",
            sequenceID = "item_weight.tips.weight_check",
            layoutId = R.layout.partial_orientation_bottomsheet_animation,
            isPrevButtonVisible = true,
            title = R.string.is_orientation_itemWeightStep2_title,
            subtitle = R.string.is_orientation_itemWeightStep2_subTitle,
            animation = "lottie_weighing_scale_howto.json",
            primaryButtonText = R.string.is_text_ok),
        ISOrientationData(
            screenID = "shopper_orientation.item_weight",
            sequenceID = "item_weight.quiz.coffee_weight",
            layoutId = R.layout.partial_orientation_bottomsheet_quiz,
            isPrevButtonVisible = false,
            quizLabelIcon = R.drawable.ic_quiz_question,
            quizLabelSelectedTextList = listOf(SimpleEntry(R.string.is_orientation_itemWeightStep4_quizOption3, null)),
            quizLabelOptionsList = listOf(
                SimpleEntry(R.string.is_orientation_itemWeightStep4_quizOption1, null),
                SimpleEntry(R.string.is_orientation_itemWeightStep4_quizOption2, null),
                SimpleEntry(R.string.is_orientation_itemWeightStep4_quizOption3, null),
                SimpleEntry(R.string.is_orientation_itemWeightStep4_quizOption4, null)),
            subtitle = R.string.is_orientation_itemWeightStep4_subTitle),
        ISOrientationData(
            screenID = "shopper_orientation.item_weight",
            sequenceID = "item_weight.quiz.coffee_weight.fail",
            layoutId = R.layout.partial_orientation_bottomsheet_list_info,
            isPrevButtonVisible = false,
            quizLabelIcon = R.drawable.ic_quiz_question,
            quizImageId = R.drawable.orientation_quiz_coffebeans,
            listIntIcons = intArrayOf(R.drawable.ic_circle_black),
            listItems = intArrayOf(
                R.string.is_orientation_itemWeightStep5_listItem2,
                R.string.is_orientation_itemWeightStep5_listItem3,
                R.string.is_orientation_itemWeightStep5_listItem4),
            listHeader = R.string.is_text_customerExpectsThat,
            isFullyCompleted = false,
            primaryButtonText = R.string.text_try_again,
            subtitle = R.string.is_text_notQuiteRight),
        ISOrientationData(
            screenID = "shopper_orientation.item_weight",
            sequenceID = "item_weight.quiz.coffee_weight.pass",
            layoutId = R.layout.partial_orientation_bottomsheet_list_info,
            isPrevButtonVisible = false,
            quizLabelIcon = R.drawable.ic_quiz_question,
            quizImageId = R.drawable.orientation_quiz_coffebeans,
            listIntIcons = intArrayOf(R.drawable.ic_check_green_72),
            listItems = intArrayOf(
                R.string.is_orientation_itemWeightStep6_listItem1,
                R.string.is_orientation_itemWeightStep6_listItem2,
                R.string.is_orientation_itemWeightStep6_listItem3),
            isFullyCompleted = true,
            primaryButtonText = R.string.text_done,
            subtitle = R.string.is_text_yesThatsGreat))
}
// endregion

// region Quality
private fun getItemQualitySteps(): Array<ISOrientationData> {
    // Seven steps: a list-info tips step with three icons matching three rows, then two quizzes,
    // each followed by its fail and pass steps. Unlike the other quizzes, both quiz steps here
    // show the previous button and set an is_text_amICorrect label, and each selected list holds
    // two pairs. The canned-beans quiz reuses three option strings from the banana quiz and adds
    // its own fourth. Within each result pair the image, header and list strings are the same,
    // while the icon, flag, button and subtitle differ.
    return arrayOf(
        ISOrientationData(
            screenID = "shopper_orientation.item_quality",
            sequenceID = "item_quality.tips.quality_tips",
            layoutId = R.layout.partial_orientation_bottomsheet_list_info,
            isPrevButtonVisible = false,
            subtitle = R.string.is_orientation_itemQualityStep1_subTitle,
            listIntIcons = intArrayOf(
                R.drawable.ic_quality_calendar,
                R.drawable.ic_quality_amoeba,
                R.drawable.ic_quality_apple),
            listItems = intArrayOf(
                R.string.is_orientation_itemQualityStep1_listRow1,
                R.string.is_orientation_itemQualityStep1_listRow2,
                R.string.is_orientation_itemQualityStep1_listRow3),
            listInfoIconDimens = intArrayOf(R.dimen.is_orientation_itemQuality_listInfoIcon_width, R.dimen.is_orientation_itemQuality_listInfoIcon_height),
            primaryButtonText = R.string.text_sounds_good),
        ISOrientationData(
            screenID = "shopper_orientation.item_quality",
            sequenceID = "item_quality.quiz.produce_banana_quality",
            layoutId = R.layout.partial_orientation_bottomsheet_quiz,
            isPrevButtonVisible = true,
            quizLabelIcon = R.drawable.ic_quiz_question,
            quizLabelSelectedTextList = listOf(
                SimpleEntry(R.string.is_orientation_itemQualityStep2_quizOption2, null),
                SimpleEntry(R.string.is_orientation_itemQualityStep2_quizOption3, null)),
            quizLabelOptionsList = listOf(
                SimpleEntry(R.string.is_orientation_itemQualityStep2_quizOption1, null),
                SimpleEntry(R.string.is_orientation_itemQualityStep2_quizOption2, null),
                SimpleEntry(R.string.is_orientation_itemQualityStep2_quizOption3, null),
                SimpleEntry(R.string.is_orientation_itemQualityStep2_quizOption4, null)),
            subtitle = R.string.is_orientation_itemQualityStep2_subTitle,
            primaryButtonText = R.string.is_text_amICorrect),
        ISOrientationData(
            screenID = "shopper_orientation.item_quality",
            sequenceID = "item_quality.quiz.produce_banana_quality.fail",
            layoutId = R.layout.partial_orientation_bottomsheet_list_info,
            isPrevButtonVisible = false,
            quizLabelIcon = R.drawable.ic_quiz_question,
            quizImageId = R.drawable.orientation_quiz_banana,
            listIntIcons = intArrayOf(R.drawable.ic_circle_black),
            listItems = intArrayOf(
                R.string.is_orientation_itemQualityStep3_listItem1,
                R.string.is_orientation_itemQualityStep3_listItem2),
            listHeader = R.string.is_orientation_itemQualityStep3_listHeader,
            isFullyCompleted = false,
            primaryButtonText = R.string.text_try_again,
            subtitle = R.string.is_text_notQuiteRight),
        ISOrientationData(
            screenID = "shopper_orientation.item_quality",
            sequenceID = "item_quality.quiz.produce_banana_quality.pass",
            layoutId = R.layout.partial_orientation_bottomsheet_list_info,
            isPrevButtonVisible = false,
            quizLabelIcon = R.drawable.ic_quiz_question,
            quizImageId = R.drawable.orientation_quiz_banana,
            listIntIcons = intArrayOf(R.drawable.ic_check_green_72),
            listItems = intArrayOf(
                R.string.is_orientation_itemQualityStep3_listItem1,
                R.string.is_orientation_itemQualityStep3_listItem2),
            listHeader = R.string.is_orientation_itemQualityStep3_listHeader,
            isFullyCompleted = true,
            primaryButtonText = R.string.text_done,
            subtitle = R.string.is_text_yesThatsGreat),
        ISOrientationData(
            screenID = "shopper_orientation.item_quality",
            sequenceID = "item_quality.quiz.canned_beans_quality",
            layoutId = R.layout.partial_orientation_bottomsheet_quiz,
            isPrevButtonVisible = true,
            quizLabelIcon = R.drawable.ic_quiz_question,
            quizLabelSelectedTextList = listOf(
                SimpleEntry(R.string.is_orientation_itemQualityStep2_quizOption1, null),
                SimpleEntry(R.string.is_orientation_itemQualityStep2_quizOption2, null)),
            quizLabelOptionsList = listOf(
                SimpleEntry(R.string.is_orientation_itemQualityStep2_quizOption1, null),
                SimpleEntry(R.string.is_orientation_itemQualityStep2_quizOption2, null),
                SimpleEntry(R.string.is_orientation_itemQualityStep2_quizOption3, null),
                SimpleEntry(R.string.is_orientation_itemQualityStep5_quizOption4, null)),
            subtitle = R.string.is_orientation_itemQualityStep5_subTitle,
            primaryButtonText = R.string.is_text_amICorrect),
        ISOrientationData(
            screenID = "shopper_orientation.item_quality",
            sequenceID = "item_quality.quiz.canned_beans_quality.fail",
            layoutId = R.layout.partial_orientation_bottomsheet_list_info,
            isPrevButtonVisible = false,
            quizLabelIcon = R.drawable.ic_quiz_question,
            quizImageId = R.drawable.orientation_quiz_beancan,
            listIntIcons = intArrayOf(R.drawable.ic_circle_black),
            listItems = intArrayOf(
                R.string.is_orientation_itemQualityStep6_listItem1,
                R.string.is_orientation_itemQualityStep6_listItem2),
            listHeader = R.string.is_orientation_itemQualityStep6_listHeader,
            isFullyCompleted = false,
            primaryButtonText = R.string.text_try_again,
            subtitle = R.string.is_text_notQuiteRight),
        ISOrientationData(
            screenID = "shopper_orientation.item_quality",
            sequenceID = "item_quality.quiz.canned_beans_quality.pass",
            layoutId = R.layout.partial_orientation_bottomsheet_list_info,
            isPrevButtonVisible = false,
            quizLabelIcon = R.drawable.ic_quiz_question,
            quizImageId = R.drawable.orientation_quiz_beancan,
            listIntIcons = intArrayOf(R.drawable.ic_check_green_72),
            listItems = intArrayOf(
                R.string.is_orientation_itemQualityStep6_listItem1,
                R.string.is_orientation_itemQualityStep6_listItem2),
            listHeader = R.string.is_orientation_itemQualityStep6_listHeader,
            isFullyCompleted = true,
            primaryButtonText = R.string.text_done,
            subtitle = R.string.is_text_yesThatsGreat))
}
// endregion

// region Welcome / Tips / Quiz Intro
private fun getWelcomeSteps(data: HashMap<String, Any>?): Array<ISOrientationData> {
    // A present value that is not a String fails this cast with ClassCastException. A null map or
    // a missing key leaves null, which the check below turns into IllegalArgumentException.
    val title = data?.get("welcomeFirstOrderTitle") as String?
    val driverFirstName = data?.get("driverFirstName") as String?

    if (title == null || driverFirstName == null) {
        throw IllegalArgumentException("We need the dynamic content!")
    }

    // Fills the title's first format specifier with the driver's name under Locale.ROOT. For
    // example, "Hi %s, welcome!" with "Alex" gives "Hi Alex, welcome!". A title with no specifier
    // keeps its text and ignores the name, and one with more specifiers than arguments throws
    // MissingFormatArgumentException.
    val formattedTitle = String.format(Locale.ROOT, title, driverFirstName)

    // Two steps on full-screen layouts, both hiding the previous button. The second has no title
    // or subtitle. Its content is the links array, which alternates drawable and string resource
    // IDs as icon, text, icon, text, giving two icon and text pairs. Reordering those four values
    // would pair a string ID where a drawable ID stood.
    return arrayOf(
        ISOrientationData(
            screenID = "shopper_orientation.welcome",
            sequenceID = "welcome.tips.lets_get_started",
            layoutId = R.layout.partial_orientation_fullscreen_animation,
            isPrevButtonVisible = false,
            titleText = formattedTitle,
            subtitle = R.string.is_orientation_welcomeFirstOrder_subtitle,
            animation = "animation_welcome_confetti.json",
            primaryButtonText = R.string.is_text_letsGetStarted),
        ISOrientationData(
            screenID = "shopper_orientation.welcome",
            sequenceID = "welcome.tips.tips_and_quiz_intro",
            layoutId = R.layout.partial_orientation_fullscreen_2paneinfo,
            isPrevButtonVisible = false,
            links = intArrayOf(R.drawable.ic_mentor_max,
                R.string.is_text_orientation_welcome_pane1_subtitle,
                R.drawable.ic_quiz_question,
                R.string.is_text_orientation_welcome_pane2_subtitle),
            primaryButtonText = R.string.is_text_timeToShop))
}
// endregion
