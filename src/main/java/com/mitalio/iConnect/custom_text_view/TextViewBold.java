/*
 * A text view that always shows its text in the default bold typeface.
 */
package com.mitalio.iConnect.custom_text_view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewBold extends AppCompatTextView {

    public TextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super, so it replaces any typeface set through the XML attributes.
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}
