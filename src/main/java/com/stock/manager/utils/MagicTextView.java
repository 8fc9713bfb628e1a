package com.stock.manager.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view the app's layouts use for its labels.
 */
public class MagicTextView extends AppCompatTextView {

    /**
     * Layout inflation calls this two-argument constructor for views declared in XML.
     */
    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
