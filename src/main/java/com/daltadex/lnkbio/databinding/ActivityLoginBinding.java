package com.daltadex.lnkbio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltadex.lnkbio.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for the activity_login layout, created only through inflate or bind. Every field
 * holds a view that bind found non-null, except or1 and or2, which stay null when the layout has
 * no view with that ID.
 */
public final class ActivityLoginBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final LinearLayout descAgency;
    public final LinearLayout descLogin;
    public final LinearLayout descLogin2;
    public final LinearLayout descSignup;
    public final TextView errors;
    public final Button googleLogin;
    public final Button googleSignup;
    public final TextView introAgency;
    public final TextView introButton;
    public final RelativeLayout introContainer;
    public final TextView introLogin;
    public final LinearLayout introLoginContainer;
    public final TextView introSignup;
    public final Button login;
    public final ImageView logo;
    public final TextView or1;
    public final TextView or2;
    public final TextInputEditText password;
    public final TextInputLayout passwordContainer;
    public final Button signup;
    public final TextView switchToAgency;
    public final TextView switchToLogin;
    public final TextView switchToLogin2;
    public final TextView switchToSignup;
    public final TextInputEditText username;
    public final TextInputLayout usernameContainer;
    public final WebView webview;
    private final ConstraintLayout rootView;

    /**
     * The root arrives twice because bind passes the same ConstraintLayout as both rootView and
     * container, so those two fields always refer to one view. The argument order must match the
     * field list exactly: many arguments share a type, so a swap would still compile and bind
     * views to the wrong fields.
     */
    private ActivityLoginBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull TextView textView, @NonNull Button button, @NonNull Button button2, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView4, @NonNull LinearLayout linearLayout5, @NonNull TextView textView5, @NonNull Button button3, @NonNull ImageView imageView, @Nullable TextView textView6, @Nullable TextView textView7, @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout, @NonNull Button button4, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextInputEditText textInputEditText2, @NonNull TextInputLayout textInputLayout2, @NonNull WebView webView) {
        this.rootView = constraintLayout;
        this.container = constraintLayout2;
        this.descAgency = linearLayout;
        this.descLogin = linearLayout2;
        this.descLogin2 = linearLayout3;
        this.descSignup = linearLayout4;
        this.errors = textView;
        this.googleLogin = button;
        this.googleSignup = button2;
        this.introAgency = textView2;
        this.introButton = textView3;
        this.introContainer = relativeLayout;
        this.introLogin = textView4;
        this.introLoginContainer = linearLayout5;
        this.introSignup = textView5;
        this.login = button3;
        this.logo = imageView;
        this.or1 = textView6;
        this.or2 = textView7;
        this.password = textInputEditText;
        this.passwordContainer = textInputLayout;
        this.signup = button4;
        this.switchToAgency = textView8;
        this.switchToLogin = textView9;
        this.switchToLogin2 = textView10;
        this.switchToSignup = textView11;
        this.username = textInputEditText2;
        this.usernameContainer = textInputLayout2;
        this.webview = webView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false lets the parent supply layout params while attachment
        // is left to the flag below. This also makes the returned view the layout root rather than
        // the parent.
        View inflate = layoutInflater.inflate(R.layout.activity_login, viewGroup, false);
        // When the flag is true the parent must be non-null, or addView throws. The view is added
        // before bind runs, so if a required view is missing it is still attached when the
        // exception propagates.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Binds an already inflated activity_login root. Throws ClassCastException if the root or any
     * found view has a different type than its field, and NullPointerException naming the first
     * required ID that is not found.
     */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        // The layout root must itself be a ConstraintLayout. It becomes both getRoot() and
        // container.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i always holds the ID currently being looked up, so when a lookup returns null the
        // exception below names exactly that view. The lookups run in this fixed order, so when
        // several views are missing only the first one is reported.
        int i = R.id.desc_agency;
        // findChildViewById searches below the root, not the root itself, so each of these IDs
        // must belong to a view inside the layout.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.desc_agency);
        if (linearLayout != null) {
            i = R.id.desc_login;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.desc_login);
            if (linearLayout2 != null) {
                i = R.id.desc_login_2;
                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.desc_login_2);
                if (linearLayout3 != null) {
                    i = R.id.desc_signup;
                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.desc_signup);
                    if (linearLayout4 != null) {
                        i = R.id.errors;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.errors);
                        if (textView != null) {
                            i = R.id.google_login;
                            Button button = (Button) ViewBindings.findChildViewById(view, R.id.google_login);
                            if (button != null) {
                                i = R.id.google_signup;
                                Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.google_signup);
                                if (button2 != null) {
                                    i = R.id.intro_agency;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.intro_agency);
                                    if (textView2 != null) {
                                        i = R.id.intro_button;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.intro_button);
                                        if (textView3 != null) {
                                            i = R.id.intro_container;
                                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.intro_container);
                                            if (relativeLayout != null) {
                                                i = R.id.intro_login;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.intro_login);
                                                if (textView4 != null) {
                                                    i = R.id.intro_login_container;
                                                    LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.intro_login_container);
                                                    if (linearLayout5 != null) {
                                                        i = R.id.intro_signup;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.intro_signup);
                                                        if (textView5 != null) {
                                                            i = R.id.login;
                                                            Button button3 = (Button) ViewBindings.findChildViewById(view, R.id.login);
                                                            if (button3 != null) {
                                                                i = R.id.logo;
                                                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.logo);
                                                                if (imageView != null) {
                                                                    // or_1 and or_2 are optional views and may be null
                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.or_1);
                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.or_2);
                                                                    // The optional lookups above leave i untouched,
                                                                    // since their null result never leads to the
                                                                    // exception.
                                                                    i = R.id.password;
                                                                    TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.password);
                                                                    if (textInputEditText != null) {
                                                                        i = R.id.password_container;
                                                                        TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.password_container);
                                                                        if (textInputLayout != null) {
                                                                            i = R.id.signup;
                                                                            Button button4 = (Button) ViewBindings.findChildViewById(view, R.id.signup);
                                                                            if (button4 != null) {
                                                                                i = R.id.switch_to_agency;
                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.switch_to_agency);
                                                                                if (textView8 != null) {
                                                                                    i = R.id.switch_to_login;
                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.switch_to_login);
                                                                                    if (textView9 != null) {
                                                                                        i = R.id.switch_to_login2;
                                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.switch_to_login2);
                                                                                        if (textView10 != null) {
                                                                                            i = R.id.switch_to_signup;
                                                                                            TextView textView11 = (TextView) ViewBindings.findChildViewById(view, R.id.switch_to_signup);
                                                                                            if (textView11 != null) {
                                                                                                i = R.id.username;
                                                                                                TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.username);
                                                                                                if (textInputEditText2 != null) {
                                                                                                    i = R.id.username_container;
                                                                                                    TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.username_container);
                                                                                                    if (textInputLayout2 != null) {
                                                                                                        i = R.id.webview;
                                                                                                        WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.webview);
                                                                                                        if (webView != null) {
                                                                                                            // All required views are present at this point;
                                                                                                            // textView6 and textView7 may still be null.
                                                                                                            return new ActivityLoginBinding(constraintLayout, constraintLayout, linearLayout, linearLayout2, linearLayout3, linearLayout4, textView, button, button2, textView2, textView3, relativeLayout, textView4, linearLayout5, textView5, button3, imageView, textView6, textView7, textInputEditText, textInputLayout, button4, textView8, textView9, textView10, textView11, textInputEditText2, textInputLayout2, webView);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed required lookup, with i set to that view's ID. The message
        // therefore carries the full resource name rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returns the view given to bind, which is the same object held in container.
     */
    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
