/*
 * Wraps the progress layout: inflate builds its tree, optionally attaches it to a parent and
 * passes the root to bind, which casts the root to LinearLayout and requires one child TextView
 * with the ID text.
 */
package com.daltadex.lnkbio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltadex.lnkbio.R;

/**
 * linearLayout and rootView hold the same root LinearLayout, since bind passes it for both.
 */
public final class ProgressBinding implements ViewBinding {
    public final LinearLayout linearLayout;
    public final TextView text;
    private final LinearLayout rootView;

    private ProgressBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout, @NonNull TextView text) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.text = text;
    }

    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; with attachToParent true, a null parent makes addView throw
        // NullPointerException.
        View root = layoutInflater.inflate(R.layout.progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressBinding bind(@NonNull View view) {
        // Throws ClassCastException if the root is not a LinearLayout.
        LinearLayout linearLayout = (LinearLayout) view;
        TextView text = (TextView) ViewBindings.findChildViewById(view, R.id.text);
        if (text != null) {
            return new ProgressBinding(linearLayout, linearLayout, text);
        }
        // With one required view, the message always names text.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.text)));
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
