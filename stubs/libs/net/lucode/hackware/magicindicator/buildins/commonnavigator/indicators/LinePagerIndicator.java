// Replacement for MagicIndicator: a line drawn under the selected title that slides with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private final float lineHeight;
    private final float lineWidth;
    private int mode = MODE_MATCH_EDGE;
    private List<Integer> colors;
    private List<Rect> titleBounds;
    private List<Rect> contentBounds;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds, List<Rect> contentBounds) {
        this.titleBounds = titleBounds;
        this.contentBounds = contentBounds;
    }

    private float left(int i) {
        if (mode == MODE_WRAP_CONTENT) return contentBounds.get(i).left;
        if (mode == MODE_EXACTLY) return titleBounds.get(i).exactCenterX() - lineWidth / 2;
        return titleBounds.get(i).left;
    }

    private float right(int i) {
        if (mode == MODE_WRAP_CONTENT) return contentBounds.get(i).right;
        if (mode == MODE_EXACTLY) return titleBounds.get(i).exactCenterX() + lineWidth / 2;
        return titleBounds.get(i).right;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleBounds == null || titleBounds.isEmpty()) return;
        int current = Math.min(position, titleBounds.size() - 1);
        int next = Math.min(position + 1, titleBounds.size() - 1);
        line.left = left(current) + (left(next) - left(current)) * positionOffset;
        line.right = right(current) + (right(next) - right(current)) * positionOffset;
        line.bottom = getHeight();
        line.top = getHeight() - lineHeight;
        if (colors != null && !colors.isEmpty()) {
            int from = colors.get(current % colors.size());
            int to = colors.get(next % colors.size());
            paint.setColor((Integer) EVALUATOR.evaluate(positionOffset, from, to));
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // the line position follows onPageScrolled
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // the line position follows onPageScrolled
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(line, lineHeight / 2, lineHeight / 2, paint);
    }
}
