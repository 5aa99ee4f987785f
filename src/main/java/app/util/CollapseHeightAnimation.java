/*
 * Animates a view's height down from its starting value to nothing and then hides it.
 */
package app.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CollapseHeightAnimation extends Animation {
    public final View view;
    public final int initialHeight;

    public CollapseHeightAnimation(View v, int initialHeight) {

        this.view = v;
        this.initialHeight = initialHeight;
    }

    public void applyTransformation(float interpolatedTime, Transformation t) {

        // On the final frame the view is set to GONE instead of height 0. Earlier frames shrink it
        // linearly, so 200 at time 0.25 gives 150.
        if (interpolatedTime == 1.0F) {
            view.setVisibility(View.GONE);
        } else {
            view.getLayoutParams().height = this.initialHeight - (int) (this.initialHeight *
                    interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
