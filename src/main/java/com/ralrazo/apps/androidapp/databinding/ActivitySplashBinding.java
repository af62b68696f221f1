/*
 * Wraps the views of the splash layout in typed fields so callers skip manual lookups. Either
 * inflate method builds the view tree from R.layout.activity_splash, adds it to a parent if asked,
 * and then hands the root to bind. bind finds the error message child and builds the binding. If
 * that child is absent, bind throws a NullPointerException naming the missing resource. The root
 * view doubles as the splash field.
 */
package com.ralrazo.apps.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrazo.apps.androidapp.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView errorMessage;

    @NonNull
    public final ConstraintLayout splash;

    private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull TextView errorMessage,
                                  @NonNull ConstraintLayout splash) {
        this.rootView = rootView;
        this.errorMessage = errorMessage;
        this.splash = splash;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, so bind gets the ConstraintLayout it expects and attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the missing
        // view's ID, which the code after the block turns into the error message.
        missingId:
        {
            id = R.id.errorMessage;
            TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            // The root itself is the splash layout, so a root of any other view type fails here
            // with ClassCastException.
            ConstraintLayout splash = (ConstraintLayout) rootView;

            return new ActivitySplashBinding((ConstraintLayout) rootView, errorMessage, splash);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
