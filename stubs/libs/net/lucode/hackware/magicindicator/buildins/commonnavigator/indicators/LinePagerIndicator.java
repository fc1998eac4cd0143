// Replacement for MagicIndicator: a line under the selected title's text that slides with the pager. setMode is a no-op: the line is
// always as wide as the text (MODE_WRAP_CONTENT, the one mode the app asks for).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private final float lineHeight;
    private List<Rect> contentBounds;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
    }

    /** The app gives one colour. */
    public void setColors(Integer... colors) {
        paint.setColor(colors[0]);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> contentBounds) {
        this.contentBounds = contentBounds;
    }

    private Rect bounds(int i) {
        return contentBounds.get(i);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (contentBounds == null || contentBounds.isEmpty()) return;
        int current = Math.min(position, contentBounds.size() - 1);
        int next = Math.min(position + 1, contentBounds.size() - 1);
        line.left = bounds(current).left + (bounds(next).left - bounds(current).left) * positionOffset;
        line.right = bounds(current).right + (bounds(next).right - bounds(current).right) * positionOffset;
        line.bottom = getHeight();
        line.top = getHeight() - lineHeight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(line, lineHeight / 2, lineHeight / 2, paint);
    }
}
