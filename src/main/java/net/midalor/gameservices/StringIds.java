/*
 * Int constants that GameServicesManager passes to getString and getText as Android string
 * resource ids. They are fixed literals rather than references to a generated resource class, so
 * each value must equal the id the build gives the same-named string. Otherwise a lookup returns
 * the wrong text or throws Resources.NotFoundException.
 */
package net.midalor.gameservices;

public final class StringIds {
    /**
     * The values do not follow the declared order, so reordering lines here changes nothing, but
     * editing a value changes which string is loaded.
     */
    public static final int auth_client_availability_notification_title = 2131099663;
    public static final int auth_client_play_services_err_notification_msg = 2131099664;
    public static final int auth_client_requested_by_msg = 2131099665;
    public static final int app_name = 2131099669;
    public static final int common_google_play_services_enable_button = 2131099654;
    public static final int common_google_play_services_enable_text = 2131099653;
    public static final int common_google_play_services_enable_title = 2131099652;
    public static final int common_google_play_services_install_button = 2131099651;
    public static final int common_google_play_services_install_text_phone = 2131099649;
    public static final int common_google_play_services_install_text_tablet = 2131099650;
    public static final int common_google_play_services_install_title = 2131099648;
    public static final int common_google_play_services_unknown_issue = 2131099657;
    public static final int common_google_play_services_unsupported_text = 2131099659;
    public static final int common_google_play_services_unsupported_title = 2131099658;
    public static final int common_google_play_services_update_button = 2131099660;
    public static final int common_google_play_services_update_text = 2131099656;
    public static final int common_google_play_services_update_title = 2131099655;
    public static final int common_signin_button_text = 2131099661;
    public static final int common_signin_button_text_long = 2131099662;
    public static final int location_client_ulr_inactive_age_under_13 = 2131099666;
    public static final int location_client_ulr_inactive_age_unknown = 2131099667;
    public static final int location_client_ulr_inactive_unknown_restriction = 2131099668;
    public static final int rate_dialog_title = 2131099670;
    public static final int rate_dialog_body = 2131099671;
    public static final int rate_dialog_button_no = 2131099672;
    public static final int rate_dialog_button_ok = 2131099673;
    public static final int new_dialog_title = 2131099674;
    public static final int new_dialog_body = 2131099675;
    public static final int new_dialog_button_ok = 2131099676;
    /**
     * Message of the cloud loading dialog created in startGameHelper.
     */
    public static final int loading_from_cloud = 2131099677;
    public static final int sign_in_failed = 2131099678;
    /**
     * signed_in and signed_out become GameHelper's signing-in and signing-out messages in
     * setupGameHelper.
     */
    public static final int signed_in = 2131099679;
    public static final int signed_out = 2131099680;
    /**
     * Text of the toast shown when a cloud load reports a network error with no data.
     */
    public static final int connection = 2131099681;
}
