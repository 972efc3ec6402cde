/*
 * Adds item click and long-click callbacks to a RecyclerView by attaching shared View listeners to
 * each child view as it is attached to the window. One instance per RecyclerView is kept in the
 * view's tag under item_click_support. from returns that instance, or creates and registers a new
 * one. Listeners go only on children that attach while the matching callback field is non-null.
 */
package torrent.vid.download.socialvids;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickSupport {
    final RecyclerView recyclerView;
    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            if (itemClickListener != null) {
                // The holder's adapter position is passed on. It can be NO_POSITION (-1) if the
                // item was removed while its view is still laid out.
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        }
    };
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public final boolean onLongClick(View v) {
            if (itemLongClickListener != null) {
                return itemLongClickListener.onItemLongClick();
            }
            // Returning false leaves the long click unconsumed, so the view's normal handling
            // continues.
            return false;
        }
    };
    private RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public final void onChildViewAttachedToWindow(View view) {
            if (itemClickListener != null) {
                view.setOnClickListener(clickListener);
            }
            if (itemLongClickListener != null) {
                view.setOnLongClickListener(longClickListener);
            }
        }

        @Override
        public final void onChildViewDetachedFromWindow(View view) {
        }
    };

    /**
     * The constructor is private, so instances come only through from, which keeps one per
     * RecyclerView via the tag.
     */
    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static ItemClickSupport from(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            return new ItemClickSupport(view);
        }
        return support;
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
