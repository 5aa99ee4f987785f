/*
 * Hands row creation and binding to AdapterCallbacks, passing the stored layout id to onCreate and
 * the item at each position to onBind.
 */
package app.util;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

// A list adapter whose rows are made and bound by its callbacks.
public class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<T> items;
    public int layout;
    public AdapterCallbacks callbacks;

    public RecyclerAdapter(List<T> items, int layout) {
        this.items = items;
        this.layout = layout;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // callbacks must be set before the list first asks for rows, and onCreate must return a
        // RecyclerView.ViewHolder or the cast throws.
        return (RecyclerView.ViewHolder) callbacks.onCreate(parent, viewType, layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        callbacks.onBind(holder, position, items.get(position), payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Forwards an empty payload list, so on full binds onBind gets an empty list rather than
        // null.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface AdapterCallbacks {
        Object onCreate(ViewGroup parent, int viewType, int layout);

        void onBind(Object holder, int position, Object item, List<Object> userData);
    }
}
