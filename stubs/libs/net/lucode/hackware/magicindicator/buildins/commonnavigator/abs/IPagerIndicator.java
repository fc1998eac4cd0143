// Replacement for MagicIndicator: the layer a CommonNavigator draws over its titles (e.g. the line under the selected one).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** Per title: the bounds of its text, in the title strip's coordinates. */
    void onPositionDataProvide(List<Rect> contentBounds);
}
