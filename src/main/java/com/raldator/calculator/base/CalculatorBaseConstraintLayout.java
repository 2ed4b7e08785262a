/*
 * Base view that fills itself from a subclass's layout resource and binds its ButterKnife fields
 * when constructed.
 */
package com.raldator.calculator.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

public abstract class CalculatorBaseConstraintLayout extends ConstraintLayout {
    public CalculatorBaseConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // getLayout is called before subclass field initializers run, so it must not read subclass
        // fields; binding comes after inflation because the bound views must already exist.
        LayoutInflater.from(context).inflate(getLayout(), this);
        ButterKnife.bind(this);
    }

    @LayoutRes
    public abstract int getLayout();
}
