package recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import adapter.BaseViewHolder;

/**
 * A list adapter over items of several classes: each item class is registered once with its view
 * holder class, layout and optional row click listener, and {@link #items} holds the rows.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ViewTypeRegistry viewTypeRegistry = new ViewTypeRegistry();
    public final List<Object> items = viewTypeRegistry.items;

    public void register(Class<?> itemClass, Class<? extends BaseViewHolder> holderClass, @LayoutRes int layoutId,
                         @Nullable OnItemClickListener listener) {
        viewTypeRegistry.register(itemClass, holderClass, layoutId, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypeRegistry.viewTypeOf(items.get(position));
    }

    @Override
    public BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewTypeRegistry.createViewHolder(parent, viewType);
    }

    /** Binds the item and, when its class was registered with a listener, makes the row clickable. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Object item = items.get(position);
        ((BaseViewHolder<?>) holder).bindData(item, position);
        final OnItemClickListener listener = viewTypeRegistry.listenerOf(getItemViewType(position));
        if (listener != null) {
            final RecyclerView.ViewHolder target = holder;
            holder.itemView.setOnClickListener(v -> listener.onItemClick(item, target.getAdapterPosition()));
        }
    }

    /**
     * Maps item classes to view types: the view type is the registration index, and each keeps its
     * holder class, layout and listener. Also holds the adapter's item list.
     */
    public static class ViewTypeRegistry {
        public final List<Object> items = new ArrayList<>();
        private final List<Class<?>> itemClasses = new ArrayList<>();
        private final List<Class<? extends BaseViewHolder>> holderClasses = new ArrayList<>();
        private final List<Integer> layouts = new ArrayList<>();
        private final List<OnItemClickListener> listeners = new ArrayList<>();

        /** Registers an item class; registering it again replaces the earlier entry. */
        public void register(Class<?> itemClass, Class<? extends BaseViewHolder> holderClass, @LayoutRes int layoutId,
                             @Nullable OnItemClickListener listener) {
            int index = itemClasses.indexOf(itemClass);
            if (index >= 0) {
                holderClasses.set(index, holderClass);
                layouts.set(index, layoutId);
                listeners.set(index, listener);
            } else {
                itemClasses.add(itemClass);
                holderClasses.add(holderClass);
                layouts.add(layoutId);
                listeners.add(listener);
            }
        }

        /** The view type of an item; an unregistered class throws IllegalStateException. */
        public int viewTypeOf(Object item) {
            int index = itemClasses.indexOf(item.getClass());
            if (index < 0) {
                throw new IllegalStateException("No view type registered for " + item.getClass().getName());
            }
            return index;
        }

        @Nullable
        public OnItemClickListener listenerOf(int viewType) {
            return listeners.get(viewType);
        }

        /** Inflates the registered layout and builds the holder through its (View) constructor. */
        public BaseViewHolder<?> createViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
            try {
                Constructor<? extends BaseViewHolder> constructor = holderClasses.get(viewType).getConstructor(View.class);
                return constructor.newInstance(view);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + holderClasses.get(viewType).getName(), e);
            }
        }
    }
}
