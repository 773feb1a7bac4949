/*
 * Styles TextView text. highlightText wraps each occurrence of a keyword in HTML built from
 * decoded fragments and highlightTag, then renders it with Html.fromHtml; applyGradient paints
 * text with a vertical linear gradient.
 */
package com.syvetor.drama.util;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Html;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

public class TextStyleUtils {

    /**
     * Public and non-final, so callers can replace it to change the markup inserted around
     * matches.
     */
    public static String highlightTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 将目标文本中匹配的部分包裹为 HTML 标记后显示
    public static void highlightText(String strKeyword, String strTarget, TextView view) {
        // String.replace is literal and covers every occurrence; an empty keyword would insert the
        // markup between every character.
        view.setText(Html.fromHtml(strTarget.replace(strKeyword,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + highlightTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + strKeyword + StringDecoder.decode(new byte[]{}, new byte[]{}))));
    }

    /**
     * 渐变
     */
    public static void applyGradient(TextView textView, String startColor, String endColor) {
        // The gradient spans from y 0 to the text size in pixels, and CLAMP extends the end colors
        // beyond it; parseColor throws IllegalArgumentException on an unknown color string.
        Shader shader = new LinearGradient(0,
                0,
                0,
                textView.getPaint().getTextSize(),
                Color.parseColor(startColor),
                Color.parseColor(endColor),
                Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
        // Setting a shader on the Paint does not repaint the view by itself, so a redraw is
        // requested.
        textView.invalidate();
    }

}
