/*
 * Runs a keypad calculator screen: key clicks edit an expression string in inputText, and =
 * evaluates it and shows the result in contentBox. Evaluation starts in evaluateExpression, which
 * folds each bracket pair into its value, then moves to calculate, which cuts one binary operation
 * out at a time with findOperation and reduces it with evaluateOperation and evaluatePercent.
 * Every edit copies both text views into the last element of historyItems and passes the list to
 * the adapter. The showingResult flag decides whether the next key opens a fresh row. initBaseView
 * must run before any click, because it creates that first row and the adapter.
 */
package com.raldator.calculator.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import calculator.module.ui.support.HistoryAdapter;
import calculator.module.ui.support.CalcHistoryItem;
import calculator.module.ui.support.ScreenImageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Implements View.OnClickListener so one onClick, which dispatches on the view id, serves all 21
 * keypad keys.
 */
public class CalculatorActivity extends BFYBaseActivity implements View.OnClickListener {
    /**
     * Each view field is null until initBaseView looks it up.
     */
    public ImageView screenImage;
    public RecyclerView recyclerView;
    public TextView contentBox;
    public TextView inputText;
    public ImageView oneButton;
    public ImageView twoButton;
    public ImageView threeButton;
    public ImageView fourButton;
    public ImageView fiveButton;
    public ImageView sixButton;
    public ImageView sevenButton;
    public ImageView eightButton;
    public ImageView nineButton;
    public ImageView zeroButton;
    public ImageView deleteButton;
    public ImageView clearButton;
    public ImageView percentButton;
    public ImageView divideButton;
    public ImageView multiplyButton;
    public ImageView subtractButton;
    public ImageView addButton;
    public ImageView pointButton;
    public ImageView equalButton;
    public ImageView leftBracketButton;
    public ImageView rightBracketButton;

    /**
     * Set when = shows a result and cleared by the next appendInput, delete or clear.
     */
    public boolean showingResult = false;

    /**
     * Intent extra key that startActivity writes and initBaseView reads back.
     */
    private static final String securityKey = "security";

    /**
     * Puts securityStr under securityKey so that initBaseView can check it against the package
     * name.
     */
    public static void startActivity(Context context, String securityStr) {
        Intent intent = new Intent(context, CalculatorActivity.class);
        intent.putExtra(securityKey, securityStr);
        context.startActivity(intent);
    }


    /**
     * Shrinks a key to 95% while it is pressed and restores it on release, each step taking 50 ms.
     */
    public final void addPressScaleEffect(View view){
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        // 按下时缩小
                        view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 松开时恢复
                        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50).start();
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still delivers the click to onClick.
                return false;
            }
        });
    }

    /**
     * 插入
     */
    public final void appendInput(String input) {
        // After a result, the finished row stays in history and a fresh row is opened for the new
        // input.
        if (showingResult) {
            // The new row becomes the last element, so the writes below go into it and the
            // finished row keeps its result.
            historyItems.add(new CalcHistoryItem());
            showingResult = false;
            inputText.setText("0");
            contentBox.setText("0");
            // Restores the editing look that = swapped: large black input and a small gray result
            // line.
            inputText.setTextSize(36);
            contentBox.setTextSize(20);
            contentBox.setTextColor(Color.GRAY);
            inputText.setTextColor(getResources().getColor(R.color.black));
        }
        // Empty input is first set to "0" so that the next check handles it the same way.
        if (inputText.getText().toString().length() < 1) {
            inputText.setText("0");
        }
        // A lone "0" is replaced rather than extended, so pressing 5 on "0" gives "5", not "05";
        // any other text is appended to, so "12" plus "3" gives "123".
        if (inputText.getText().toString().equals("0")) {
            inputText.setText("");
        }
        inputText.setText(inputText.getText().toString() + input);
        // The row's result takes whatever contentBox shows, which is "0" right after a reset.
        historyItems.get(historyItems.size() - 1).expression = inputText.getText().toString();
        historyItems.get(historyItems.size() - 1).result = contentBox.getText().toString();
        recyclerView.scrollToPosition(historyItems.size() - 1);
        // Only the successful = path in onClick passes true to updateItems; every edit passes
        // false.
        adapter.updateItems(historyItems, false);
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_calculator;
    }

    @Override
    public void onPrepareCreate() {

    }

    public HistoryAdapter adapter;

    public ArrayList<CalcHistoryItem> historyItems = new ArrayList<>();

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // Keeps the display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        String securityStr = getIntent().getStringExtra(securityKey);
        // tvSecurity is hidden when SecurityVerify accepts this package name together with the
        // passed string, and shown otherwise.
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(), securityStr) ? View.GONE : View.VISIBLE);
        screenImage = findViewById(R.id.iv_screen);
        findViewById(R.id.iv_calculator_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ScreenImageHelper.setup(this, screenImage);
        recyclerView = findViewById(R.id.rc);
        contentBox = findViewById(R.id.content_box);
        inputText = findViewById(R.id.show_input_tv);
        oneButton = findViewById(R.id.one_btn);
        twoButton = findViewById(R.id.two_btn);
        threeButton = findViewById(R.id.three_btn);
        fourButton = findViewById(R.id.four_btn);
        fiveButton = findViewById(R.id.five_btn);
        sixButton = findViewById(R.id.six_btn);
        sevenButton = findViewById(R.id.seven_btn);
        eightButton = findViewById(R.id.eight_btn);
        nineButton = findViewById(R.id.nine_btn);
        zeroButton = findViewById(R.id.zero_btn);
        deleteButton = findViewById(R.id.del_btn);
        clearButton = findViewById(R.id.c_btn);
        percentButton = findViewById(R.id.percent);
        divideButton = findViewById(R.id.divide_btn);
        multiplyButton = findViewById(R.id.multiply_btn);
        subtractButton = findViewById(R.id.sub_btn);
        addButton = findViewById(R.id.add_btn);
        pointButton = findViewById(R.id.point_btn);
        equalButton = findViewById(R.id.equal_btn);
        leftBracketButton = findViewById(R.id.btn_leftBracket);
        rightBracketButton = findViewById(R.id.btn_rightBracket);

        // Each key gets both this touch listener for the animation and a click listener below;
        // both fire because the touch listener does not consume events.
        addPressScaleEffect(oneButton);
        addPressScaleEffect(twoButton);
        addPressScaleEffect(threeButton);
        addPressScaleEffect(fourButton);
        addPressScaleEffect(fiveButton);
        addPressScaleEffect(sixButton);
        addPressScaleEffect(sevenButton);
        addPressScaleEffect(eightButton);
        addPressScaleEffect(nineButton);
        addPressScaleEffect(zeroButton);
        addPressScaleEffect(deleteButton);
        addPressScaleEffect(clearButton);
        addPressScaleEffect(percentButton);
        addPressScaleEffect(divideButton);
        addPressScaleEffect(multiplyButton);
        addPressScaleEffect(subtractButton);
        addPressScaleEffect(addButton);
        addPressScaleEffect(pointButton);
        addPressScaleEffect(equalButton);
        addPressScaleEffect(leftBracketButton);
        addPressScaleEffect(rightBracketButton);

        // 为每个按钮设置点击事件监听器
        oneButton.setOnClickListener(this);
        twoButton.setOnClickListener(this);
        threeButton.setOnClickListener(this);
        fourButton.setOnClickListener(this);
        fiveButton.setOnClickListener(this);
        sixButton.setOnClickListener(this);
        sevenButton.setOnClickListener(this);
        eightButton.setOnClickListener(this);
        nineButton.setOnClickListener(this);
        zeroButton.setOnClickListener(this);
        percentButton.setOnClickListener(this);
        divideButton.setOnClickListener(this);
        multiplyButton.setOnClickListener(this);
        subtractButton.setOnClickListener(this);
        pointButton.setOnClickListener(this);
        equalButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        rightBracketButton.setOnClickListener(this);
        leftBracketButton.setOnClickListener(this);

        // Creates the first row; every historyItems.get(size - 1) in this class relies on the list
        // never being empty, and nothing here removes from it.
        historyItems.add(new CalcHistoryItem());
        LinearLayoutManager mgr = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // The adapter receives this same list object, and each updateItems call passes it again
        // after a change.
        adapter = new HistoryAdapter(this, historyItems);
        recyclerView.setLayoutManager(mgr);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Delete and clear after a result edit a fresh row, so the finished one keeps its result.
        if (showingResult && (id == R.id.del_btn || id == R.id.c_btn)) {
            historyItems.add(new CalcHistoryItem());
            showingResult = false;
            // Unlike appendInput, this keeps inputText, so delete trims the previous expression
            // into the new row: after "2＋3" shows "=5.0", delete leaves "2＋" with result "0".
            contentBox.setText("0");
            inputText.setTextSize(36);
            contentBox.setTextSize(20);
            contentBox.setTextColor(Color.GRAY);
            inputText.setTextColor(getResources().getColor(R.color.black));
        }

        // Digit, bracket and point keys go straight to appendInput, which also handles the reset
        // after a result.
        if (id == R.id.one_btn) {
            appendInput("1");
        } else if (id == R.id.two_btn) {
            appendInput("2");
        } else if (id == R.id.three_btn) {
            appendInput("3");
        } else if (id == R.id.four_btn) {
            appendInput("4");
        } else if (id == R.id.five_btn) {
            appendInput("5");
        } else if (id == R.id.six_btn) {
            appendInput("6");
        } else if (id == R.id.seven_btn) {
            appendInput("7");
        } else if (id == R.id.eight_btn) {
            appendInput("8");
        } else if (id == R.id.nine_btn) {
            appendInput("9");
        } else if (id == R.id.zero_btn) {
            appendInput("0");
        } else if (id == R.id.percent) {
            // lastWord is the final character of the input, passed to trimLastOperator together
            // with the full text.
            if (inputText.getText().toString().length() > 1) {
                String lastWord = inputText.getText().toString().substring(inputText.getText().toString().length() - 1, inputText.getText().toString().length());
                String inputStr = inputText.getText().toString();
                inputText.setText(trimLastOperator(lastWord, inputStr));
            }
            // Trimming first means "5＋" followed by % gives "5%".
            appendInput("%");
        } else if (id == R.id.divide_btn) {
            // A trailing operator is replaced rather than stacked, so "5＋" then ÷ becomes "5÷".
            // After a result, appendInput discards the trimmed text, so the new row holds only
            // "÷".
            if (inputText.getText().toString().length() > 1) {
                String lastWord = inputText.getText().toString().substring(inputText.getText().toString().length() - 1, inputText.getText().toString().length());
                String inputStr = inputText.getText().toString();
                inputText.setText(trimLastOperator(lastWord, inputStr));
            }
            appendInput("÷");
        } else if (id == R.id.multiply_btn) {
            if (inputText.getText().toString().length() > 1) {
                String lastWord = inputText.getText().toString().substring(inputText.getText().toString().length() - 1, inputText.getText().toString().length());
                String inputStr = inputText.getText().toString();
                inputText.setText(trimLastOperator(lastWord, inputStr));
            }
            appendInput("×");
        } else if (id == R.id.sub_btn) {
            if (inputText.getText().toString().length() > 1) {
                String lastWord = inputText.getText().toString().substring(inputText.getText().toString().length() - 1, inputText.getText().toString().length());
                String inputStr = inputText.getText().toString();
                inputText.setText(trimLastOperator(lastWord, inputStr));
            }
            appendInput("－");
        } else if (id == R.id.add_btn) {
            if (inputText.getText().toString().length() > 1) {
                String lastWord = inputText.getText().toString().substring(inputText.getText().toString().length() - 1, inputText.getText().toString().length());
                String inputStr = inputText.getText().toString();
                inputText.setText(trimLastOperator(lastWord, inputStr));
            }
            appendInput("＋");
        } else if (id == R.id.btn_rightBracket) {
            appendInput(")");
        } else if (id == R.id.btn_leftBracket) {
            appendInput("(");
        } else if (id == R.id.del_btn) {
            String content = inputText.getText().toString();
            // With two or more characters, dropping the last one leaves at least one; a single
            // character goes to the else branch and becomes "0".
            if (content.length() > 1) {
                String newContent = content.substring(0, content.length() - 1);
                inputText.setText(newContent);
                if (newContent.length() < 1) {
                    inputText.setText("0");
                }
            } else {
                inputText.setText("0");
                contentBox.setTextColor(getResources().getColor(R.color.black));
            }
            historyItems.get(historyItems.size() - 1).expression = inputText.getText().toString();
            historyItems.get(historyItems.size() - 1).result = contentBox.getText().toString();
            adapter.updateItems(historyItems, false);
        } else if (id == R.id.c_btn) {
            // Clear resets only the expression; the contentBox text is kept, and it was already
            // set to "0" above if a result was showing.
            inputText.setText("0");
            contentBox.setTextColor(getResources().getColor(R.color.black));
            historyItems.get(historyItems.size() - 1).expression = inputText.getText().toString();
            historyItems.get(historyItems.size() - 1).result = contentBox.getText().toString();
            adapter.updateItems(historyItems, false);
        } else if (id == R.id.point_btn) {
            appendInput(".");
        } else if (id == R.id.equal_btn) {

            // A second = on a shown result does nothing; the next key press starts a new row
            // instead.
            if (showingResult) {
                return;
            }
            // Empty input is evaluated as "0", which shows "=0.0".
            if (inputText.getText().toString().length() < 1) {
                inputText.setText("0");
                contentBox.setText("0");
                contentBox.setTextColor(Color.BLACK);
                inputText.setTextColor(Color.GRAY);
                inputText.setTextSize(20);
                contentBox.setTextSize(36);
            }
            // Expressions longer than 50 characters are refused without evaluation and without
            // touching history.
            if (inputText.getText().toString().length() > 50) {
                Toast.makeText(this, "计算式过长，无法计算！", Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                // Double.toString formats the value, so 2＋3 shows "=5.0" and 1÷0 shows
                // "=Infinity", because calculate parses the "Infinity" text left after the
                // division.
                double result = evaluateExpression(inputText.getText().toString());
                contentBox.setText("=" + Double.toString(result));
                contentBox.setTextColor(Color.BLACK);
                inputText.setTextColor(Color.GRAY);
                inputText.setTextSize(20);
                contentBox.setTextSize(36);
                // The flag and the row change only after evaluation succeeds; on failure only the
                // toast appears.
                showingResult = true;
                historyItems.get(historyItems.size() - 1).expression = inputText.getText().toString();
                historyItems.get(historyItems.size() - 1).result = contentBox.getText().toString();
                adapter.updateItems(historyItems, true);
            } catch (Exception e) {
                // Catches every failure from the evaluator: EmptyStackException from an unmatched
                // ')', NumberFormatException from a malformed number, or calculate's own Exception
                // for adjacent operators.
                e.printStackTrace();
                Toast.makeText(this, "您输入的表达式有误！", Toast.LENGTH_SHORT).show();
            }
            // Scrolls to the last row whether or not evaluation succeeded.
            recyclerView.scrollToPosition(historyItems.size() - 1);
        }
    }

    // 去掉末尾的运算符
    public final String trimLastOperator(String operator, String expression) {
        // Strips trailing characters recursively while the last one is the keys' ＋, －, × or ÷,
        // keeping the first character; operator must be the last character of expression.
        if (expression.length() > 1 && (operator.equals("＋") || operator.equals("－") || operator.equals("×") || operator.equals("÷"))) {
            // Example: "5＋×" with "×" becomes "5＋", then "5", whose last character "5" ends the
            // recursion.
            String newExpression = expression.substring(0, expression.length() - 1);
            String newOperator = newExpression.substring(newExpression.length() - 1, newExpression.length());
            return trimLastOperator(newOperator, newExpression);
        }
        return expression;
    }

    public final double evaluateExpression(String expression) throws Exception {
        // The stack holds single characters, and Stack iterates from bottom to top, so the final
        // loop rebuilds the text in its original order.
        Stack<Character> stack = new Stack<>();
        char[] tokens = expression.toCharArray();
        for (char token : tokens) {
            // Popping back to the nearest '(' yields the inner text reversed, and reverse restores
            // it. For "2×(3＋4)", "3＋4" becomes 7.0, the characters of "7.0" are pushed, and the
            // remaining "2×7.0" evaluates to 14.0.
            if (token == ')') {
                StringBuffer sb = new StringBuffer();
                // A ')' with no '(' below it empties the stack, and then peek throws
                // EmptyStackException.
                while (stack.peek() != '(') {
                    sb.append(stack.pop());
                }
                stack.pop(); // remove the '('
                String subResult = Double.toString(calculate(sb.reverse().toString()));
                // Results use the ASCII '-' (and possibly 'E' from Double.toString), which are not
                // keypad operators, so a pushed "-2.0" stays one operand; "2×(1－3)" gives -4.0.
                for (char c : subResult.toCharArray()) stack.push(c);
            } else {
                stack.push(token);
            }
        }
        // An unmatched '(' survives into this text, and parsing it later throws
        // NumberFormatException.
        StringBuffer sb = new StringBuffer();
        for (char c : stack) {
            sb.append(c);
        }
        return calculate(sb.toString());
    }


    public final double calculate(String expression) throws Exception {
        // A leading － is the sign of the first number, not an operator.
        if (expression.startsWith("－")) {
            expression = "-" + expression.substring(1);
        }
        //检测
        if (expression.contains("＋×") || expression.contains("－×") || expression.contains("×＋") || expression.contains("×－") || expression.contains("＋÷") || expression.contains("－÷") || expression.contains("÷＋") || expression.contains("÷－")) {
            throw new Exception("计算错误！");
        }
        int indexOfMultiply = expression.indexOf("×");
        int indexOfDivide = expression.indexOf("÷");
        int indexOfAdd = expression.indexOf("＋");
        int indexOfSubtract = expression.indexOf("－");
        // This is the recursion's base case: with no operator left, the text is one number,
        // possibly with percent signs for evaluatePercent.
        if (indexOfMultiply == -1 && indexOfDivide == -1 && indexOfAdd == -1 && indexOfSubtract == -1) {
            if (expression.contains("%") && expression.length() > 1 && !expression.substring(0, 1).equals("%")) {

                return evaluatePercent(expression);
            } else {
                return Double.parseDouble(expression);
            }
        }
        // The leftmost × or ÷ is reduced first, and the leftmost ＋ or － only when neither is
        // present, so each level runs left to right. For "1＋2×3", "2×3" becomes 6.0, giving
        // "1＋6.0", then 7.0.
        if (indexOfMultiply != -1 && (indexOfDivide == -1 || indexOfMultiply < indexOfDivide)) {
            String operation = findOperation(expression, indexOfMultiply);
            // replaceFirst, which treats operation as a regular expression, substitutes the result
            // text, leaving one operator fewer for the recursive call.
            return calculate(expression.replaceFirst(operation, Double.toString(evaluateOperation(operation))));
        }
        if (indexOfDivide != -1 && (indexOfMultiply == -1 || indexOfDivide < indexOfMultiply)) {
            String operation = findOperation(expression, indexOfDivide);
            return calculate(expression.replaceFirst(operation, Double.toString(evaluateOperation(operation))));
        }
        if (indexOfAdd != -1 && (indexOfSubtract == -1 || indexOfAdd < indexOfSubtract)) {
            String operation = findOperation(expression, indexOfAdd);
            return calculate(expression.replaceFirst(operation, Double.toString(evaluateOperation(operation))));
        }
        if (indexOfSubtract != -1 && (indexOfAdd == -1 || indexOfSubtract < indexOfAdd)) {
            String operation = findOperation(expression, indexOfSubtract);
            return calculate(expression.replaceFirst(operation, Double.toString(evaluateOperation(operation))));
        }
        throw new Exception("计算错误！");

    }

    /**
     * Expects exactly one operator, as cut out by findOperation, and looks for it in the order
     * ＋, －, ×, ÷. With none found the result is 0.0. Division by zero gives an infinite or NaN
     * double rather than an exception.
     */
    public final double evaluateOperation(String expression) {
        double result = 0.0;
        String a = "", b = "", c = "";
        if (!(expression.indexOf("＋") == -1)) {
            a = expression.substring(0, expression.indexOf("＋"));
            b = expression.substring(expression.indexOf("＋") + 1);
            c = "＋";
        } else if (!(expression.indexOf("－") == -1)) {
            a = expression.substring(0, expression.indexOf("－"));
            b = expression.substring(expression.indexOf("－") + 1);
            c = "－";
        } else if (!(expression.indexOf("×") == -1)) {
            a = expression.substring(0, expression.indexOf("×"));
            b = expression.substring(expression.indexOf("×") + 1);
            c = "×";
        } else if (!(expression.indexOf("÷") == -1)) {
            a = expression.substring(0, expression.indexOf("÷"));
            b = expression.substring(expression.indexOf("÷") + 1);
            c = "÷";
        }


        // Operands pass through evaluatePercent, so "50%×4" gives 0.5 × 4 = 2.0.
        switch (c) {
            case "＋":
                result = evaluatePercent(a) + evaluatePercent(b);
                break;
            case "－":
                result = evaluatePercent(a) - evaluatePercent(b);
                break;
            case "×":
                result = evaluatePercent(a) * evaluatePercent(b);
                break;
            case "÷":
                result = evaluatePercent(a) / evaluatePercent(b);
                break;
        }
        return result;
    }

    public final String findOperation(String expression, int index) {
        // Walks outward from the operator at index. start stops at position 0 or just right of the
        // previous operator; end stops at the string's length or on the next operator, exclusive.
        // For "1＋2×3" at index 3, the result is "2×3".
        int start = index, end = index;
        boolean startFound = false, endFound = false;
        while (!startFound || !endFound) {
            if (!startFound) {
                start--;
            }
            if (!endFound) {
                end++;
            }
            // Position 0 is kept even when it holds the ASCII '-', so a leading sign stays with
            // the left operand. If the operator itself is at index 0, as in "＋5", start becomes -1
            // and charAt throws StringIndexOutOfBoundsException.
            if (start == 0 || expression.charAt(start) == '＋' || expression.charAt(start) == '－' || expression.charAt(start) == '×' || expression.charAt(start) == '÷') {
                if (start != 0) {
                    start++;
                }
                startFound = true;
            }
            // end == length is tested before charAt, so reaching the end never reads past it.
            if (end == expression.length() || expression.charAt(end) == '＋' || expression.charAt(end) == '－' || expression.charAt(end) == '×' || expression.charAt(end) == '÷') {
                endFound = true;
            }
        }
        return expression.substring(start, end);
    }

    public final double evaluatePercent(String expr) {
        // The percent path applies only when a % appears somewhere other than the first position;
        // otherwise the text must parse as a plain number.
        if (expr.contains("%") && expr.length() > 1 && !expr.substring(0, 1).equals("%")) {
            // split drops trailing empty strings, and each % adds a factor of 0.01: "50%" gives 50
            // × 0.01 = 0.5, "50%20" gives 50 × 20 × 0.01 = 10.0, and "50%%" gives about 0.005.
            String[] parts = expr.split("%");
            try {
                List<Double> factors = new ArrayList<Double>();
                for (int j = 0; j < parts.length; j++) {
                    factors.add(Double.valueOf(parts[j]));
                }

                for (int i = 0; i < expr.length(); i++) {
                    if (expr.substring(i, i + 1).equals("%")) {
                        factors.add(0.01);
                    }
                }
                double product = factors.get(0);
                for (int k = 0; k < factors.size() - 1; k++) {
                    product *= factors.get(k + 1);
                }

                return product;
            } catch (Exception e) {
                e.printStackTrace();
                // An unparsable part, such as the empty one in "5%%3", ends up here; parsing the
                // whole text again throws NumberFormatException, which reaches onClick's error
                // toast.
                return Double.parseDouble(expr);
            }

        } else {
            return Double.parseDouble(expr);
        }
    }
}
