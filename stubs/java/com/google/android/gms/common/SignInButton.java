// Stand-in for Google Play services' com.google.android.gms.common.SignInButton (not served here).
// A plain button: a view group holding the TextView that Login_Multiple relabels.
package com.google.android.gms.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SignInButton extends FrameLayout {

    public SignInButton(Context context) {
        this(context, null);
    }

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library's button, whose look follows its size and colour scheme, this one
        // always shows these two fixed colours and an English "Sign in" label.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#A52714")));
        background.addState(new int[]{}, new ColorDrawable(Color.parseColor("#DB4437")));
        setBackground(background);
        setClickable(true);

        TextView label = new TextView(context);
        label.setText("Sign in");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, padding);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
