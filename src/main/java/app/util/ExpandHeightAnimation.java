/*
 * Animates a view's height from zero up to a target and ends at its natural size.
 */
package app.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ExpandHeightAnimation extends Animation {
    public final View view;
    public final int targetHeight;

    public ExpandHeightAnimation(View v, int targetHeight) {
        this.view = v;
        this.targetHeight = targetHeight;
    }

    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Growth is linear, so a target of 300 at time 0.5 gives 150, and the last frame switches
        // to WRAP_CONTENT so later content changes can resize the view.
        view.getLayoutParams().height = interpolatedTime == 1.0F ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (this.targetHeight * interpolatedTime);
        view.requestLayout();
    }

    public boolean willChangeBounds() {
        return true;
    }
}
