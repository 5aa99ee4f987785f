/*
 * Runnable that AdAdapter posts after binding an animated row; when it runs, it starts the shared
 * zoom-out animation on that row's layout.
 */
package ad.ui;

public class AdItemAnimator implements Runnable {

    public final AdAdapter adapter;
    public final AdAdapter.AdViewHolder holder;

    public AdItemAnimator(AdAdapter adapter, AdAdapter.AdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.layout.startAnimation(adapter.zoomOutAnimation);
    }
}
