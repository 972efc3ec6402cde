package torrent.vid.download.socialvids;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ItemClickSupport {
    final RecyclerView recyclerView;
    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            if (itemClickListener != null) {
                RecyclerView.x holder = recyclerView.a(v);
                itemClickListener.onItemClick(holder.e());
            }
        }
    };
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public final boolean onLongClick(View v) {
            if (itemLongClickListener != null) {
                RecyclerView.x holder = recyclerView.a(v);
                holder.e();
                return itemLongClickListener.onItemLongClick();
            }
            return false;
        }
    };
    private RecyclerView.k attachListener = new RecyclerView.k() {
        @Override
        public final void a(View view) {
            if (itemClickListener != null) {
                view.setOnClickListener(clickListener);
            }
            if (itemLongClickListener != null) {
                view.setOnLongClickListener(longClickListener);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        RecyclerView rv = recyclerView;
        RecyclerView.k listener = attachListener;
        if (rv.z == null) {
            rv.z = new ArrayList<>();
        }
        rv.z.add(listener);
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
