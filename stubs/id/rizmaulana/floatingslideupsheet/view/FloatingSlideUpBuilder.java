// Stand-in for floating-slideup-sheet's FloatingSlideUpBuilder (JitPack only): a rounded floating
// menu at the foot of the screen that, expanded, gives way to the full panel.
package id.rizmaulana.floatingslideupsheet.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Expanding and collapsing here only swap visibility at once, with no slide animation or dragging,
 * unlike the library's sheet.
 */
public class FloatingSlideUpBuilder {
    private final Context context;
    private final ViewGroup layout;
    private int radiusInDp;
    private View floatingMenu;
    private View panel;

    public FloatingSlideUpBuilder(Context context, ViewGroup layout) {
        this.context = context;
        this.layout = layout;
    }

    public FloatingSlideUpBuilder setFloatingMenuRadiusInDp(int radiusInDp) {
        this.radiusInDp = radiusInDp;
        return this;
    }

    public FloatingSlideUpBuilder setFloatingMenu(View floatingMenu) {
        this.floatingMenu = floatingMenu;
        return this;
    }

    public FloatingSlideUpBuilder setPanel(View panel) {
        this.panel = panel;
        return this;
    }

    public FloatingSlideUpBuilder build() {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.WHITE);
        shape.setCornerRadius(radiusInDp * context.getResources().getDisplayMetrics().density);
        floatingMenu.setBackground(shape);
        layout.bringToFront();
        return this;
    }

    public void expandBottomSheet() {
        floatingMenu.setVisibility(View.GONE);
        panel.setVisibility(View.VISIBLE);
    }

    public void collapseBottomSheet() {
        panel.setVisibility(View.GONE);
        floatingMenu.setVisibility(View.VISIBLE);
    }
}
