/*
 * Runnable that ExitAdapter posts 500 ms after binding an animated row; running it starts the
 * adapter's zoom-out animation on that row's layout.
 */
package ad.ui;

public class ExitItemAnimator implements Runnable {

    public final ExitAdapter adapter;
    public final ExitAdapter.ExitViewHolder holder;

    public ExitItemAnimator(ExitAdapter adapter, ExitAdapter.ExitViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.layout.startAnimation(adapter.zoomOutAnimation);
    }
}
