/*
 * Animates a view's width down from its starting value to nothing and then hides it.
 */
package app.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CollapseWidthAnimation extends Animation {
    public final View view;
    public final int initialWidth;

    public CollapseWidthAnimation(View v, int initialWidth) {

        this.view = v;
        this.initialWidth = initialWidth;
    }

    public void applyTransformation(float interpolatedTime, Transformation t) {

        // On the final frame the view is set to GONE instead of width 0. Earlier frames shrink it
        // linearly, so 200 at time 0.25 gives 150.
        if (interpolatedTime == 1.0F) {
            view.setVisibility(View.GONE);
        } else {
            view.getLayoutParams().width = this.initialWidth - (int) (this.initialWidth *
                    interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
