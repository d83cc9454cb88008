/*
 * Wraps the views of the activity_login layout in one object with a public field per child view,
 * so callers reach them without doing their own lookups. inflate builds the view tree from the
 * layout without attaching it, optionally adds it to a parent by hand, then hands the root to
 * bind. bind casts the root to ConstraintLayout, looks up each child by ID in a fixed order and
 * passes them all to the private constructor, or throws as soon as a required child is absent. The
 * resulting object holds view references only, and getRoot returns the same root that bind
 * received.
 */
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
 * Implements ViewBinding so generic code can call getRoot without knowing this layout. Every field
 * is final and set once by the constructor; all are non-null except or1 and or2, which bind lets
 * through without a null check.
 */
public final class ActivityLoginBinding implements ViewBinding {
    /**
     * container is the same object as rootView, because bind passes the cast root view for both
     * constructor parameters; the field and getRoot hand out one ConstraintLayout.
     */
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
    /**
     * or1 and or2 may be null, since bind keeps whatever the lookup returned for them; callers
     * must test these two before use, unlike every other field here.
     */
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
    /**
     * Private and exposed only through getRoot, which returns it typed as ConstraintLayout rather
     * than View.
     */
    private final ConstraintLayout rootView;

    private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull LinearLayout descAgency, @NonNull LinearLayout descLogin, @NonNull LinearLayout descLogin2, @NonNull LinearLayout descSignup, @NonNull TextView errors, @NonNull Button googleLogin, @NonNull Button googleSignup, @NonNull TextView introAgency, @NonNull TextView introButton, @NonNull RelativeLayout introContainer, @NonNull TextView introLogin, @NonNull LinearLayout introLoginContainer, @NonNull TextView introSignup, @NonNull Button login, @NonNull ImageView logo, @Nullable TextView or1, @Nullable TextView or2, @NonNull TextInputEditText password, @NonNull TextInputLayout passwordContainer, @NonNull Button signup, @NonNull TextView switchToAgency, @NonNull TextView switchToLogin, @NonNull TextView switchToLogin2, @NonNull TextView switchToSignup, @NonNull TextInputEditText username, @NonNull TextInputLayout usernameContainer, @NonNull WebView webview) {
        this.rootView = rootView;
        this.container = container;
        this.descAgency = descAgency;
        this.descLogin = descLogin;
        this.descLogin2 = descLogin2;
        this.descSignup = descSignup;
        this.errors = errors;
        this.googleLogin = googleLogin;
        this.googleSignup = googleSignup;
        this.introAgency = introAgency;
        this.introButton = introButton;
        this.introContainer = introContainer;
        this.introLogin = introLogin;
        this.introLoginContainer = introLoginContainer;
        this.introSignup = introSignup;
        this.login = login;
        this.logo = logo;
        this.or1 = or1;
        this.or2 = or2;
        this.password = password;
        this.passwordContainer = passwordContainer;
        this.signup = signup;
        this.switchToAgency = switchToAgency;
        this.switchToLogin = switchToLogin;
        this.switchToLogin2 = switchToLogin2;
        this.switchToSignup = switchToSignup;
        this.username = username;
        this.usernameContainer = usernameContainer;
        this.webview = webview;
    }

    /**
     * Inflates without a parent, so the layout's root is left unattached and its layout params are
     * not resolved against any container; the caller attaches getRoot itself, for example as an
     * activity's content view.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Parent null with attachToParent false is the only combination here that works without a
        // container.
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null; when it is false, parent is optional
     * and only shapes the root's layout params.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater so that it returns the layout's own root rather
        // than the parent; attaching, when asked for, is done separately just below.
        View root = layoutInflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here, before bind
            // runs.
            parent.addView(root);
        }
        // bind runs after any attach, so if a required view is missing the root has already been
        // added to parent when the exception is thrown and stays there.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a ConstraintLayout, whether inflated by this class or
     * elsewhere; it never inflates anything itself and never changes the views it finds.
     */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        // The cast throws ClassCastException if the given root is not a ConstraintLayout, before
        // any child lookup runs.
        ConstraintLayout container = (ConstraintLayout) view;
        // id always holds the ID currently being looked up, so when a lookup returns null the
        // exception below names exactly that view. The lookups run in this fixed order, so when
        // several views are missing only the first one is reported.
        int id = R.id.desc_agency;
        // findChildViewById searches the children of view for the ID. A view found with the right
        // ID but the wrong type fails its cast with ClassCastException rather than the
        // missing-view exception. Example: if desc_login is absent, descAgency is found, id is set
        // to desc_login, the next null check fails, every enclosing if falls through, and the
        // throw at the end names desc_login.
        LinearLayout descAgency = (LinearLayout) ViewBindings.findChildViewById(view, R.id.desc_agency);
        if (descAgency != null) {
            id = R.id.desc_login;
            LinearLayout descLogin = (LinearLayout) ViewBindings.findChildViewById(view, R.id.desc_login);
            if (descLogin != null) {
                id = R.id.desc_login_2;
                LinearLayout descLogin2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.desc_login_2);
                if (descLogin2 != null) {
                    id = R.id.desc_signup;
                    LinearLayout descSignup = (LinearLayout) ViewBindings.findChildViewById(view, R.id.desc_signup);
                    if (descSignup != null) {
                        id = R.id.errors;
                        TextView errors = (TextView) ViewBindings.findChildViewById(view, R.id.errors);
                        if (errors != null) {
                            id = R.id.google_login;
                            Button googleLogin = (Button) ViewBindings.findChildViewById(view, R.id.google_login);
                            if (googleLogin != null) {
                                id = R.id.google_signup;
                                Button googleSignup = (Button) ViewBindings.findChildViewById(view, R.id.google_signup);
                                if (googleSignup != null) {
                                    id = R.id.intro_agency;
                                    TextView introAgency = (TextView) ViewBindings.findChildViewById(view, R.id.intro_agency);
                                    if (introAgency != null) {
                                        id = R.id.intro_button;
                                        TextView introButton = (TextView) ViewBindings.findChildViewById(view, R.id.intro_button);
                                        if (introButton != null) {
                                            id = R.id.intro_container;
                                            RelativeLayout introContainer = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.intro_container);
                                            if (introContainer != null) {
                                                id = R.id.intro_login;
                                                TextView introLogin = (TextView) ViewBindings.findChildViewById(view, R.id.intro_login);
                                                if (introLogin != null) {
                                                    id = R.id.intro_login_container;
                                                    LinearLayout introLoginContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.intro_login_container);
                                                    if (introLoginContainer != null) {
                                                        id = R.id.intro_signup;
                                                        TextView introSignup = (TextView) ViewBindings.findChildViewById(view, R.id.intro_signup);
                                                        if (introSignup != null) {
                                                            id = R.id.login;
                                                            Button login = (Button) ViewBindings.findChildViewById(view, R.id.login);
                                                            if (login != null) {
                                                                id = R.id.logo;
                                                                ImageView logo = (ImageView) ViewBindings.findChildViewById(view, R.id.logo);
                                                                // logo is the last required view before the optional
                                                                // or_1 and or_2 pair; its null check guards both
                                                                // optional lookups as well, so neither runs unless
                                                                // every earlier required view was found.
                                                                if (logo != null) {
                                                                    // or_1 and or_2 are optional views and may be null
                                                                    TextView or1 = (TextView) ViewBindings.findChildViewById(view, R.id.or_1);
                                                                    TextView or2 = (TextView) ViewBindings.findChildViewById(view, R.id.or_2);
                                                                    // The optional lookups above leave id untouched,
                                                                    // since their null result never leads to the
                                                                    // exception.
                                                                    id = R.id.password;
                                                                    // password is looked up before password_container,
                                                                    // so a layout missing both reports password.
                                                                    TextInputEditText password = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.password);
                                                                    if (password != null) {
                                                                        id = R.id.password_container;
                                                                        TextInputLayout passwordContainer = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.password_container);
                                                                        if (passwordContainer != null) {
                                                                            id = R.id.signup;
                                                                            Button signup = (Button) ViewBindings.findChildViewById(view, R.id.signup);
                                                                            if (signup != null) {
                                                                                id = R.id.switch_to_agency;
                                                                                TextView switchToAgency = (TextView) ViewBindings.findChildViewById(view, R.id.switch_to_agency);
                                                                                if (switchToAgency != null) {
                                                                                    id = R.id.switch_to_login;
                                                                                    TextView switchToLogin = (TextView) ViewBindings.findChildViewById(view, R.id.switch_to_login);
                                                                                    if (switchToLogin != null) {
                                                                                        id = R.id.switch_to_login2;
                                                                                        TextView switchToLogin2 = (TextView) ViewBindings.findChildViewById(view, R.id.switch_to_login2);
                                                                                        if (switchToLogin2 != null) {
                                                                                            id = R.id.switch_to_signup;
                                                                                            TextView switchToSignup = (TextView) ViewBindings.findChildViewById(view, R.id.switch_to_signup);
                                                                                            if (switchToSignup != null) {
                                                                                                id = R.id.username;
                                                                                                TextInputEditText username = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.username);
                                                                                                if (username != null) {
                                                                                                    id = R.id.username_container;
                                                                                                    TextInputLayout usernameContainer = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.username_container);
                                                                                                    if (usernameContainer != null) {
                                                                                                        id = R.id.webview;
                                                                                                        // webview is the last required lookup; only when it
                                                                                                        // is non-null does control reach the constructor, so
                                                                                                        // the null checks above are exactly the required
                                                                                                        // views listed among the fields.
                                                                                                        WebView webview = (WebView) ViewBindings.findChildViewById(view, R.id.webview);
                                                                                                        if (webview != null) {
                                                                                                            // All required views are present at this point;
                                                                                                            // or1 and or2 may still be null.
                                                                                                            return new ActivityLoginBinding(container, container, descAgency, descLogin, descLogin2, descSignup, errors, googleLogin, googleSignup, introAgency, introButton, introContainer, introLogin, introLoginContainer, introSignup, login, logo, or1, or2, password, passwordContainer, signup, switchToAgency, switchToLogin, switchToLogin2, switchToSignup, username, usernameContainer, webview);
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
        // Reached only through a failed required lookup, with id set to that view's ID. The message
        // therefore carries the full resource name rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the ConstraintLayout passed to bind, which is the same object as the container
     * field.
     */
    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
