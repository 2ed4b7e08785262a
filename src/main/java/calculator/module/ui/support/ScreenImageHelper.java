/*
 * Sets a view's height to the platform's status bar height, looked up by resource name, or to zero
 * when the system has no such dimension. The view must already have layout params.
 */
package calculator.module.ui.support;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class ScreenImageHelper {

    public static void setup(Context context, View view) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = id > 0 ? res.getDimensionPixelSize(id) : 0;
        view.setLayoutParams(params);
    }
}
