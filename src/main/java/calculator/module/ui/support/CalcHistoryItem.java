/*
 * Holds one calculator history row: its expression text and its result text, both starting empty.
 */
package calculator.module.ui.support;

public class CalcHistoryItem {
    public String expression = "";
    public String result = "";
}
