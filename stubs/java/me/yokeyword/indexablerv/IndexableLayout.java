package me.yokeyword.indexablerv;

import android.content.Context;
import android.icu.text.Transliterator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Stand-in for IndexableRecyclerView's IndexableLayout (YoKeyword; not served): a list of the adapter's entries
// sorted by the pinyin of getFieldIndexBy(), under a title row per first letter ("#" for the rest), with a letter
// bar on the right that scrolls to a letter.
public class IndexableLayout extends FrameLayout {
    private static final Transliterator PINYIN = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");

    private final RecyclerView recyclerView;
    /**
     * The letter bar here only reacts to a tap on one letter, whereas IndexableRecyclerView's own
     * index bar also follows a finger dragged along it and shows the touched letter as an overlay.
     */
    private final LinearLayout indexBar;
    private final List<Object> rows = new ArrayList<>();
    private final List<Integer> originalPositions = new ArrayList<>();
    private IndexableAdapter adapter;

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        addView(indexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.setDataObserver(this::onDataChanged);
        recyclerView.setAdapter(new RowAdapter());
        onDataChanged();
    }

    @SuppressWarnings("unchecked")
    private void onDataChanged() {
        rows.clear();
        originalPositions.clear();
        indexBar.removeAllViews();
        List<IndexableEntity> items = adapter.getItems() == null ? new ArrayList<>() : adapter.getItems();
        List<Integer> order = new ArrayList<>();
        List<String> letters = new ArrayList<>();
        List<String> pinyins = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            IndexableEntity entity = items.get(i);
            String pinyin = PINYIN.transliterate(String.valueOf(entity.getFieldIndexBy())).trim();
            String letter = !pinyin.isEmpty() && pinyin.charAt(0) >= 'A' && pinyin.charAt(0) <= 'Z'
                    ? pinyin.substring(0, 1) : "#";
            entity.setFieldPinyinIndexBy(pinyin);
            order.add(i);
            letters.add(letter);
            pinyins.add(letter.equals("#") ? "\uffff" + pinyin : pinyin);
        }
        Collections.sort(order, (a, b) -> pinyins.get(a).compareTo(pinyins.get(b)));
        String title = null;
        for (int index : order) {
            if (!letters.get(index).equals(title)) {
                title = letters.get(index);
                // Title rows here scroll away with the list, whereas IndexableRecyclerView keeps
                // the current letter's title pinned at the top.
                addLetter(title, rows.size());
                rows.add(title);
                originalPositions.add(-1);
            }
            rows.add(items.get(index));
            originalPositions.add(index);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void addLetter(String letter, int position) {
        TextView view = new TextView(getContext());
        view.setText(letter);
        view.setGravity(Gravity.CENTER);
        view.setPadding(12, 2, 12, 2);
        view.setOnClickListener(v -> {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            } else {
                recyclerView.scrollToPosition(position);
            }
        });
        indexBar.addView(view);
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof String ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            RecyclerView.ViewHolder holder = adapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && adapter.getOnItemContentClickListener() != null) {
                    adapter.getOnItemContentClickListener().onItemClick(v, originalPositions.get(position), position,
                            rows.get(position));
                }
            });
            return holder;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (rows.get(position) instanceof String) {
                adapter.onBindTitleViewHolder(holder, (String) rows.get(position));
            } else {
                adapter.onBindContentViewHolder(holder, (IndexableEntity) rows.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
