/*
 * Robolectric tests that open CalculatorActivity from MainActivity and drive it by clicking its
 * buttons. They then check the input line, the result box, the history list and the toasts. JUnit
 * makes a new test instance for each test, so the field initializer gives every test its own
 * activity.
 */
package com.raldator.calculator.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.vr9.cv62.tvl.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

    private final CalculatorActivity calc = open();

    private static CalculatorActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The key passed here is refused, which the last test checks through the visible notice.
        CalculatorActivity.startActivity(main, "YOUR_APP_KEY");
        // Building from the intent that MainActivity started carries its extras into the new
        // activity.
        return Robolectric.buildActivity(CalculatorActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private void press(int... ids) {
        for (int id : ids) {
            calc.findViewById(id).performClick();
        }
    }

    private String input() {
        return calc.inputText.getText().toString();
    }

    @Test
    public void typingAndEqualsShowsTheValueAndKeepsHistory() {
        press(R.id.two_btn, R.id.multiply_btn, R.id.btn_leftBracket, R.id.one_btn, R.id.add_btn, R.id.two_btn, R.id.btn_rightBracket, R.id.equal_btn);
        assertEquals("2×(1＋2)", input());
        assertEquals("=6.0", calc.contentBox.getText().toString());
        assertEquals(1, calc.recyclerView.getAdapter().getItemCount());
        assertEquals("=6.0", calc.historyItems.get(0).result);
        // Typing after a result starts a new history row, so the count goes from 1 to 2.
        press(R.id.three_btn);
        assertEquals("3", input());
        assertEquals(2, calc.adapter.getItemCount());
        press(R.id.c_btn, R.id.sub_btn, R.id.five_btn, R.id.add_btn, R.id.two_btn, R.id.equal_btn);
        assertEquals("=-3.0", calc.contentBox.getText().toString());
    }

    @Test
    public void anotherOperatorReplacesTheLastOne() {
        // Pressing × right after ＋ replaces it, so the expression is worked out as 2×3 and kept in
        // the history that way.
        press(R.id.two_btn, R.id.add_btn, R.id.multiply_btn, R.id.three_btn, R.id.equal_btn);
        assertEquals("=6.0", calc.contentBox.getText().toString());
        press(R.id.c_btn);
        assertEquals("2×3", calc.historyItems.get(0).expression);
        press(R.id.multiply_btn, R.id.add_btn, R.id.divide_btn);
        assertEquals("×÷", input());
    }

    @Test
    public void percentDeleteAndClear() {
        // 50 with percent gives 0.5; deleting the percent sign and evaluating again gives 50.
        press(R.id.five_btn, R.id.zero_btn, R.id.percent, R.id.equal_btn);
        assertEquals("=0.5", calc.contentBox.getText().toString());
        press(R.id.del_btn, R.id.equal_btn);
        assertEquals("=50.0", calc.contentBox.getText().toString());
        press(R.id.one_btn, R.id.two_btn, R.id.del_btn);
        assertEquals("1", input());
        // Deleting the only digit leaves 0 rather than an empty input.
        press(R.id.del_btn);
        assertEquals("0", input());
        press(R.id.four_btn, R.id.c_btn);
        assertEquals("0", input());
    }

    @Test
    public void badOrTooLongExpressionsAreRefused() {
        press(R.id.btn_rightBracket, R.id.equal_btn);
        assertEquals("您输入的表达式有误！", ShadowToast.getTextOfLatestToast());
        press(R.id.c_btn);
        // 51 digits are refused as too long, so the limit lies below that length.
        for (int i = 0; i < 51; i++) {
            press(R.id.one_btn);
        }
        press(R.id.equal_btn);
        assertEquals("计算式过长，无法计算！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedKeyShowsNoticeAndBackFinishes() {
        assertEquals(View.VISIBLE, calc.findViewById(R.id.tvSecurity).getVisibility());
        press(R.id.iv_calculator_back);
        assertTrue(calc.isFinishing());
    }
}
