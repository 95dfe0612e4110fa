// Stand-in for the Toasty library: short toasts on a green, red or dark rounded background, written from the app's callers.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {
    public static Toast success(Context context, CharSequence message) {
        return make(context, message, 0xFF388E3C);
    }

    public static Toast error(Context context, CharSequence message) {
        return make(context, message, 0xFFD50000);
    }

    public static Toast normal(Context context, CharSequence message) {
        return make(context, message, 0xFF353A3E);
    }

    /**
     * Builds a toast with text only. Toasty's success and error toasts also show an icon by
     * default.
     */
    private static Toast make(Context context, CharSequence message, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(24 * density);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setBackground(background);
        text.setPadding((int) (24 * density), (int) (12 * density), (int) (24 * density), (int) (12 * density));
        Toast toast = new Toast(context);
        toast.setView(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }
}
