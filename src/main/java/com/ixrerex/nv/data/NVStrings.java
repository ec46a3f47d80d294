/*
 * Supplies the default English text for a fixed set of lookup keys. The public constants name the
 * keys. The constructor sets the inherited prefix field and then registers one default text per
 * key through the inherited stringProvider. The nested Factory creates a freshly populated
 * instance on each createInstance call. Most defaults are plain labels or sentences; some carry
 * inline bold tags, and a few are format patterns with positional arguments or a literal
 * placeholder token.
 */
package com.ixrerex.nv.data;

import com.ixrerex.core.data.Strings;

/**
 * Apart from NFC_TITLE and NFC_BUTTON_NO_NFC_SYMBOL, every key value is its constant's name in
 * lower case, so a key can be found from the constant name alone. Those two keys hold different
 * text and have to be searched for by value.
 */
public class NVStrings extends Strings {

    /**
     * All keys are compile-time String constants, so code that uses them carries the value itself.
     * Changing a key's value changes both its registration below and every lookup, and users must
     * be rebuilt to pick up the change.
     */
    public static final String SEARCH = "search";
    public static final String FRONT = "front";
    public static final String BACK = "back";

    public static final String INSIDE = "inside";
    public static final String OUTSIDE = "outside";
    public static final String OVERLAY_LIVENESS_ADVICE = "overlay_liveness_advice";

    public static final String SCANVIEW_SNACKBAR_CHECK = "scanview_snackbar_check";

    /**
     * The eight error keys map to full-sentence defaults with no format specifiers and no tags, so
     * their text needs no arguments before display.
     */
    public static final String ERROR_NETWORK_PROBLEMS = "error_network_problems";
    public static final String ERROR_AUTH_FAILED = "error_auth_failed";
    public static final String ERROR_DEVICE_IS_OFFLINE = "error_device_is_offline";
    public static final String ERROR_STARTUP_ERROR = "error_startup_error";
    public static final String ERROR_CANCELLED_BY_USER = "error_cancelled_by_user";
    public static final String ERROR_NO_CAMERA_CONNECTION = "error_no_camera_connection";
    public static final String ERROR_CERTIFICATE_NOT_VALID_ANYMORE = "error_certificate_not_valid_anymore";
    public static final String ERROR_TRANSACTION_ALREADY_FINISHED = "error_transaction_already_finished";

    public static final String BUTTON_RETRY = "button_retry";
    public static final String BUTTON_CANCEL = "button_cancel";

    public static final String DOCUMENTTYPE_PASSPORT = "documenttype_passport";
    public static final String DOCUMENTTYPE_VISA = "documenttype_visa";
    public static final String DOCUMENTTYPE_IDCARD = "documenttype_idcard";
    public static final String DOCUMENTTYPE_DRIVERLICENSE = "documenttype_driverlicense";

    public static final String DOCUMENT_VARIANT_PAPER = "document_variant_paper";
    public static final String DOCUMENT_VARIANT_PLASTIC = "document_variant_plastic";

    public static final String COUNTRYLIST_EMPTY = "countrylist_empty";
    public static final String COUNTRYLIST_TITLE = "countrylist_title";

    public static final String UPLOAD_PROGRESS = "upload_progress";
    public static final String UPLOAD_PROGRESS_DESCRIPTION = "upload_progress_description";
    public static final String UPLOAD_SUCCESSFUL = "upload_successful";
    public static final String UPLOAD_ERROR = "upload_error";

    public static final String USE_FRONT_SIDE_OF_CARD = "use_front_side_of_card";
    public static final String USE_BACK_SIDE_OF_CARD = "use_back_side_of_card";

    public static final String SCANVIEW_TITLE = "scanview_title";
    public static final String SCANVIEW_RETAKE = "scanview_retake";
    public static final String SCANVIEW_READABLE = "scanview_readable";
    public static final String SCANVIEW_TITLE_CHECK = "scanview_title_check";
    public static final String SCANVIEW_TITLE_FACE = "scanview_title_face";

    public static final String SCANVIEW_LEGAL_HINT_NLD = "scanview_legal_hint_nld";
    public static final String SCANVIEW_LEGAL_HINT_KOR = "scanview_legal_hint_kor";

    /**
     * The liveness hint defaults are short imperatives without tags or specifiers; the landscape
     * header is the one bold text in this group.
     */
    public static final String SCANVIEW_LIVENESS_FOLLOW_HINT = "scanview_liveness_follow_hint";
    public static final String SCANVIEW_LIVENESS_MOVE_CLOSER = "scanview_liveness_move_closer";
    public static final String SCANVIEW_LIVENESS_MOVE_BACK = "scanview_liveness_move_back";
    public static final String SCANVIEW_LIVENESS_LANDSCAPE_HEADER = "scanview_liveness_landscape_header";
    public static final String SCANVIEW_LIVENESS_LANDSCAPE_DESCRIPTION = "scanview_liveness_landscape_description";
    public static final String SCANVIEW_LIVENESS_DESCRIPTION = "scanview_liveness_description";

    public static final String HELPVIEW_PROGRESS_TEXT = "helpview_progress_text";
    public static final String HELPVIEW_HEADER_FACE = "helpview_header_face";
    public static final String HELPVIEW_HEADER_LIVENESS = "helpview_header_liveness";
    public static final String HELPVIEW_DESCRIPTION_FACE = "helpview_description_face";

    public static final String HELPVIEW_DESCRIPTION_LIVENESS = "helpview_description_liveness";
    public static final String HELPVIEW_DESCRIPTION_USDL_FALLBACK = "helpview_description_usdl_fallback";
    public static final String HELPVIEW_DESCRIPTION_FACE_ON_BACK = "helpview_description_face_on_back";
    public static final String HELPVIEW_LIVENESS_CONTINUE = "helpview_liveness_continue";
    public static final String HELPVIEW_USDL_FALLBACK_CONTINUE = "helpview_usdl_fallback_continue";
    public static final String HELPVIEW_FALLBACK = "helpview_fallback";
    public static final String HELPVIEW_FALLBACK_BARCODE = "helpview_fallback_barcode";
    /**
     * The two small titles are templates with two positional string arguments, while the small and
     * full descriptions after them are plain text with no specifiers.
     */
    public static final String HELPVIEW_SMALL_TITLE_SCAN = "helpview_small_title_scan";
    public static final String HELPVIEW_SMALL_TITLE_CAPTURE = "helpview_small_title_capture";
    public static final String HELPVIEW_SMALL_DESCRIPTION = "helpview_small_description";
    public static final String HELPVIEW_SMALL_DESCRIPTION_TEMPLATE = "helpview_small_description_template";
    public static final String HELPVIEW_SMALL_DESCRIPTION_BARCODE = "helpview_small_description_barcode";
    public static final String HELPVIEW_SMALL_DESCRIPTION_CARD = "helpview_small_description_card";

    public static final String HELPVIEW_FULL_DESCRIPTION  = "helpview_full_description";
    public static final String HELPVIEW_FULL_DESCRIPTION_TEMPLATE  = "helpview_full_description_template";
    public static final String HELPVIEW_FULL_DESCRIPTION_BARCODE  = "helpview_full_description_barcode";
    public static final String HELPVIEW_FULL_DESCRIPTION_CARD  = "helpview_full_description_card";

    /**
     * This key's value is nfc_view_title, not the lower-cased constant name.
     */
    public static final String NFC_TITLE = "nfc_view_title";
    public static final String NFC_HEADER_START = "nfc_header_start";
    public static final String NFC_HEADER_FINISH = "nfc_header_finish";
    public static final String NFC_HEADER_DOWNLOAD = "nfc_header_download";
    public static final String NFC_DESCRIPTION_START = "nfc_description_start";
    public static final String NFC_DESCRIPTION_DOWNLOAD = "nfc_description_download";
    /**
     * The value nfc_requestview_button_text does not follow the constant name; its default reads
     * as a button label for an ID without the NFC symbol.
     */
    public static final String NFC_BUTTON_NO_NFC_SYMBOL = "nfc_requestview_button_text";
    public static final String NFC_BAC_DIALOG_TITLE = "nfc_bac_dialog_title";
    public static final String NFC_BAC_DIALOG_TEXT = "nfc_bac_dialog_text";
    public static final String NFC_BAC_DIALOG_ID_NUMBER = "nfc_bac_dialog_id_number";
    public static final String NFC_BAC_DIALOG_DATE_OF_BIRTH = "nfc_bac_dialog_date_of_birth";
    public static final String NFC_BAC_DIALOG_DATE_OF_EXPIRY = "nfc_bac_dialog_date_of_expiry";
    public static final String NFC_GENERAL_ERROR_DIALOG_TITLE = "nfc_general_error_dialog_title";
    public static final String NFC_GENERAL_ERROR_DIALOG_TEXT = "nfc_general_error_dialog_text";
    public static final String NFC_ENABLE_DIALOG_TITLE = "nfc_enable_dialog_title";
    public static final String NFC_ENABLE_DIALOG_TEXT = "nfc_enable_dialog_text";

    public static final String SCAN_OPTIONS_TITLE = "scan_options_title";
    public static final String SCAN_OPTIONS_SUBTITLE_TYPE = "scan_options_subtitle_type";
    public static final String SCAN_OPTIONS_COUNTRY_TITLE = "scan_options_country_title";
    public static final String SCAN_OPTIONS_SELECT_COUNTRY = "scan_options_select_country";
    public static final String SCAN_OPTIONS_DOCUMENT_TYPE_TITLE = "scan_options_document_type_title";
    public static final String SCAN_OPTIONS_PRESELECTED_HINT = "scan_options_preselected_hint";

    /**
     * Registers exactly one default for every key declared above, grouped differently from the
     * declarations. A new key therefore needs both a constant and a put call here, or it has no
     * default in this class.
     */
    public NVStrings() {
        // The prefix is stored in an inherited field before any put; the keys passed to put are
        // the bare constant values, without the prefix.
        mPrefix = "netverify_";

        stringProvider.put(SEARCH, "Search");

        stringProvider.put(ERROR_NETWORK_PROBLEMS, "We have encountered a network communication problem");
        stringProvider.put(ERROR_AUTH_FAILED, "Authentication failed");
        stringProvider.put(ERROR_DEVICE_IS_OFFLINE, "No internet connection available");
        stringProvider.put(ERROR_STARTUP_ERROR, "Scanning not available at this time, please contact the app vendor");
        stringProvider.put(ERROR_CANCELLED_BY_USER, "Cancelled by end-user");
        stringProvider.put(ERROR_NO_CAMERA_CONNECTION, "The camera is currently not available");
        stringProvider.put(ERROR_CERTIFICATE_NOT_VALID_ANYMORE, "Certificate not valid anymore. Please update your application");
        stringProvider.put(ERROR_TRANSACTION_ALREADY_FINISHED, "Transaction already finished");

        stringProvider.put(BUTTON_RETRY, "Retry");
        stringProvider.put(BUTTON_CANCEL, "Cancel");

        stringProvider.put(DOCUMENTTYPE_PASSPORT, "Passport");
        stringProvider.put(DOCUMENTTYPE_VISA, "Visa");
        stringProvider.put(DOCUMENTTYPE_IDCARD, "Identity Card");
        stringProvider.put(DOCUMENTTYPE_DRIVERLICENSE, "Driver License");

        stringProvider.put(COUNTRYLIST_EMPTY, "No data in list");
        stringProvider.put(COUNTRYLIST_TITLE, "Select your country");

        stringProvider.put(FRONT, "Front");
        stringProvider.put(BACK, "Back");

        stringProvider.put(INSIDE, "Inside");
        stringProvider.put(OUTSIDE, "Outside");

        // Labels such as these, RETAKE, READABLE, the NFC button and the help-view fallback
        // buttons are stored in capitals in the default text itself.
        stringProvider.put(USE_FRONT_SIDE_OF_CARD, "USE FRONT");
        stringProvider.put(USE_BACK_SIDE_OF_CARD, "USE BACK");

        stringProvider.put(OVERLAY_LIVENESS_ADVICE, "Move your eyes or blink");

        stringProvider.put(NFC_TITLE, "NFC");
        // These headers wrap their text in bold tags that are part of the string, as do the upload
        // headers, the liveness landscape header, the help-view headers and the small titles. A
        // view given the raw text shows the tags literally unless it renders them as HTML.
        stringProvider.put(NFC_HEADER_START, "<b>Scan ID</b>");
        stringProvider.put(NFC_HEADER_DOWNLOAD, "<b>Extracting data</b>");
        stringProvider.put(NFC_HEADER_FINISH, "<b>Extraction successful</b>");
        // ${icon} is a literal token inside the text, not a java.util.Formatter specifier, so
        // String.format would leave it unchanged. The text contains no % specifiers.
        stringProvider.put(NFC_DESCRIPTION_START, "Please check if your ID has the following symbol ${icon} and place your phone on the ID as illustrated to start the verification");
        stringProvider.put(NFC_DESCRIPTION_DOWNLOAD, "Reading data from ID. Please wait until the process has finished");
        stringProvider.put(NFC_BUTTON_NO_NFC_SYMBOL, "NO SYMBOL ON MY ID");
        stringProvider.put(NFC_BAC_DIALOG_TITLE, "Authentication error");
        stringProvider.put(NFC_BAC_DIALOG_TEXT, "Please double-check ID data and correct manually. Click Retry to resume scanning");
        stringProvider.put(NFC_BAC_DIALOG_ID_NUMBER, "ID number");
        stringProvider.put(NFC_BAC_DIALOG_DATE_OF_BIRTH, "date of birth");
        stringProvider.put(NFC_BAC_DIALOG_DATE_OF_EXPIRY, "date of expiry");
        stringProvider.put(NFC_GENERAL_ERROR_DIALOG_TITLE, "Reading error");
        stringProvider.put(NFC_GENERAL_ERROR_DIALOG_TEXT, "An error occurred during reading ID data. Press retry and place your phone on the ID again");
        stringProvider.put(NFC_ENABLE_DIALOG_TITLE, "Enable NFC");
        stringProvider.put(NFC_ENABLE_DIALOG_TEXT, "To get more out of your passport, please click on OK and enable your phone's NFC capability");

        stringProvider.put(SCAN_OPTIONS_TITLE, "Select your document");
        stringProvider.put(SCAN_OPTIONS_SUBTITLE_TYPE, "Select the document you wish to scan");
        stringProvider.put(SCAN_OPTIONS_COUNTRY_TITLE, "Your country");
        stringProvider.put(SCAN_OPTIONS_SELECT_COUNTRY, "Select a country");
        stringProvider.put(SCAN_OPTIONS_DOCUMENT_TYPE_TITLE, "Type of document");
        stringProvider.put(SCAN_OPTIONS_PRESELECTED_HINT, "Cannot be changed");

        stringProvider.put(UPLOAD_PROGRESS, "<b>Uploading your documents</b>");
        stringProvider.put(UPLOAD_PROGRESS_DESCRIPTION, "This should only take a couple of seconds, depending on your network connectivity");
        stringProvider.put(UPLOAD_SUCCESSFUL, "<b>Upload successful</b>");
        stringProvider.put(UPLOAD_ERROR, "<b>Upload issues</b>");

        stringProvider.put(SCANVIEW_TITLE, "Scan document");
        stringProvider.put(SCANVIEW_TITLE_FACE, "Take a selfie");
        stringProvider.put(SCANVIEW_TITLE_CHECK, "Check readability");
        stringProvider.put(SCANVIEW_SNACKBAR_CHECK, "Make sure that all data on your document is fully visible, glare free and not blurred");
        stringProvider.put(SCANVIEW_RETAKE, "RETAKE");
        stringProvider.put(SCANVIEW_READABLE, "READABLE");
        stringProvider.put(SCANVIEW_LIVENESS_LANDSCAPE_HEADER, "<b>Rotate your device</b>");
        stringProvider.put(SCANVIEW_LIVENESS_LANDSCAPE_DESCRIPTION, "Please rotate your phone to portrait to take a selfie");
        stringProvider.put(SCANVIEW_LIVENESS_FOLLOW_HINT, "Follow the circle");
        stringProvider.put(SCANVIEW_LIVENESS_MOVE_CLOSER, "Move closer");
        stringProvider.put(SCANVIEW_LIVENESS_MOVE_BACK, "Move back");
        stringProvider.put(SCANVIEW_LIVENESS_DESCRIPTION, "Put your face in the frame to proceed.");
        stringProvider.put(SCANVIEW_LEGAL_HINT_KOR, "Please redact your Resident Registration Number before capturing");
        stringProvider.put(SCANVIEW_LEGAL_HINT_NLD, "Please redact your BSN before capturing");

        // These are positional int specifiers: String.format with 2 and 4 yields Step 2 of 4.
        // Passing a non-integer for %1$d throws IllegalFormatConversionException.
        stringProvider.put(HELPVIEW_PROGRESS_TEXT, "Step %1$d of %2$d");
        stringProvider.put(HELPVIEW_HEADER_FACE, "<b>Take a Selfie</b>");
        // This is the same default as HELPVIEW_HEADER_FACE. Because they are separate keys, either
        // one can be given different text without affecting the other.
        stringProvider.put(HELPVIEW_HEADER_LIVENESS, "<b>Take a Selfie</b>");
        stringProvider.put(HELPVIEW_DESCRIPTION_FACE, "");
        // The \n\n puts a blank line between the instructions and the closing sentence about
        // duration.
        stringProvider.put(HELPVIEW_DESCRIPTION_LIVENESS, "A picture of your face will now be taken automatically. Center your face within the overlay. Blink twice to complete the process.\n\nThe process takes 5 seconds");
        stringProvider.put(HELPVIEW_DESCRIPTION_USDL_FALLBACK, "The barcode of your document didn't contain your address, turn your document and scan the front");
        stringProvider.put(HELPVIEW_DESCRIPTION_FACE_ON_BACK, "You recently scanned the front of your document.\n\nPlease flip your document and scan the back.");
        stringProvider.put(HELPVIEW_LIVENESS_CONTINUE, "Start");
        stringProvider.put(HELPVIEW_USDL_FALLBACK_CONTINUE, "Continue");
        stringProvider.put(HELPVIEW_FALLBACK, "CAPTURE IS NOT WORKING");
        stringProvider.put(HELPVIEW_FALLBACK_BARCODE, "NO BARCODE ON MY ID");

        // Both titles take two string arguments in order. For example, formatting the scan title
        // with the Passport and Front defaults gives <b>Scan Passport Front</b>. A missing second
        // argument throws MissingFormatArgumentException.
        stringProvider.put(HELPVIEW_SMALL_TITLE_SCAN, "<b>Scan %1$s %2$s</b>");
        stringProvider.put(HELPVIEW_SMALL_TITLE_CAPTURE, "<b>Capture %1$s %2$s</b>");
        stringProvider.put(HELPVIEW_SMALL_DESCRIPTION, "Place your document within the frame until it is captured automatically");
        stringProvider.put(HELPVIEW_SMALL_DESCRIPTION_TEMPLATE, "Place your document in front of the camera until it is captured automatically");
        stringProvider.put(HELPVIEW_SMALL_DESCRIPTION_BARCODE, "Place the barcode in front of the camera until it is captured automatically");
        // This is the same text as HELPVIEW_SMALL_DESCRIPTION, yet the two keys can still be
        // changed independently.
        stringProvider.put(HELPVIEW_SMALL_DESCRIPTION_CARD, "Place your document within the frame until it is captured automatically");

        // The plain and template full descriptions separate their final sentence with a single
        // line break, while the barcode and card ones below use a blank line.
        stringProvider.put(HELPVIEW_FULL_DESCRIPTION, "Place your document within the frame as it is shown in the animation above. The capturing happens automatically.\nEnsure that all data is readable and avoid reflections.");
        stringProvider.put(HELPVIEW_FULL_DESCRIPTION_TEMPLATE, "Place your document in front of the camera as it is shown in the animation above. The capturing happens automatically.\nEnsure that all data is readable and avoid reflections.");
        stringProvider.put(HELPVIEW_FULL_DESCRIPTION_BARCODE, "Place the barcode in front of the camera as it is shown in the animation above. The capturing happens automatically.\n\nEnsure that all data is readable and avoid reflections.");
        stringProvider.put(HELPVIEW_FULL_DESCRIPTION_CARD, "Place your document within the frame until all 4 edges are aligned as it is shown in the picture above. The capturing happens automatically.\n\nEnsure that all data is readable and avoid reflections.");
        // The document variant defaults are registered last, after the help texts, although their
        // keys are declared among the document types.
        stringProvider.put(DOCUMENT_VARIANT_PAPER, "Folded document");
        stringProvider.put(DOCUMENT_VARIANT_PLASTIC, "Plastic photocard");
    }

    /**
     * Creates a new NVStrings on every call, so each instance runs the constructor and starts with
     * the full set of defaults. The factory itself caches nothing.
     */
    public static class Factory implements SDKStringFactory {
        @Override
        public Strings createInstance() {
            return new NVStrings();
        }
    }
}
