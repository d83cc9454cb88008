package com.daltadex.lnkbio;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int linkColor = 2130903743;

        private attr() {
        }
    }

    public static final class color {
        public static final int bg = 2131034145;
        public static final int black = 2131034146;
        public static final int error = 2131034214;
        public static final int google_blue = 2131034219;
        public static final int milka = 2131034818;
        public static final int purple_200 = 2131034884;
        public static final int purple_500 = 2131034885;
        public static final int purple_700 = 2131034886;
        public static final int teal_200 = 2131034899;
        public static final int teal_700 = 2131034900;
        public static final int white = 2131034903;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099729;
        public static final int activity_vertical_margin = 2131099730;
        public static final int border_radius = 2131099732;
        public static final int button_height = 2131099733;
        public static final int fields_width = 2131099799;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int google_logo = 2131165337;
        public static final int ic_launcher_background = 2131165350;
        public static final int ic_launcher_foreground = 2131165351;
        public static final int ic_logo = 2131165352;

        private drawable() {
        }
    }

    public static final class id {
        public static final int container = 2131230846;
        public static final int desc_agency = 2131230867;
        public static final int desc_login = 2131230868;
        public static final int desc_login_2 = 2131230869;
        public static final int desc_signup = 2131230870;
        public static final int errors = 2131230906;
        public static final int google_login = 2131230930;
        public static final int google_signup = 2131230931;
        public static final int intro_agency = 2131230955;
        public static final int intro_button = 2131230956;
        public static final int intro_container = 2131230957;
        public static final int intro_login = 2131230958;
        public static final int intro_login_container = 2131230959;
        public static final int intro_signup = 2131230960;
        public static final int linearLayout = 2131230976;
        public static final int login = 2131230979;
        public static final int logo = 2131230980;
        public static final int or_1 = 2131231076;
        public static final int or_2 = 2131231077;
        public static final int password = 2131231087;
        public static final int password_container = 2131231088;
        public static final int signup = 2131231140;
        public static final int switch_to_agency = 2131231173;
        public static final int switch_to_login = 2131231174;
        public static final int switch_to_login2 = 2131231175;
        public static final int switch_to_signup = 2131231176;
        public static final int text = 2131231191;
        public static final int username = 2131231228;
        public static final int username_container = 2131231229;
        public static final int webview = 2131231239;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_login = 2131427356;
        public static final int progress = 2131427432;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_round = 2131558401;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int action_sign_in = 2131755035;
        public static final int action_sign_in_short = 2131755036;
        public static final int action_sign_up = 2131755037;
        public static final int agency_account = 2131755038;
        public static final int already_account = 2131755039;
        public static final int app_name = 2131755041;
        public static final int create_a_new_lnk_bio_account = 2131755078;
        public static final int error_invalidated = 2131755081;
        public static final int google_client_id = 2131755085;
        public static final int google_client_id_prod = 2131755086;
        public static final int google_login = 2131755087;
        public static final int google_signup = 2131755088;
        public static final int invalid_password = 2131755091;
        public static final int invalid_username = 2131755092;
        public static final int log_into_your_agency_multi_account = 2131755094;
        public static final int log_into_your_lnk_bio_account = 2131755095;
        public static final int login_failed = 2131755096;
        public static final int login_here = 2131755097;
        public static final int logo_alt = 2131755098;
        public static final int need_help = 2131755199;
        public static final int no_account = 2131755200;
        public static final int or = 2131755201;
        public static final int please_wait = 2131755207;
        public static final int prompt_email = 2131755208;
        public static final int prompt_password = 2131755209;
        public static final int shpf_secret = 2131755214;
        public static final int shpf_state = 2131755215;
        public static final int shpf_token = 2131755216;
        public static final int shpf_user_type = 2131755217;
        public static final int signup_here = 2131755220;
        public static final int single_account = 2131755221;
        public static final int welcome = 2131755223;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_LnkBio = 2131821095;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951618;

        private xml() {
        }
    }
}
