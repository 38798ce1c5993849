package m.query.main.optimize;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import m.query.main.MQElement;
import m.query.main.MQManager;

/**
 * MQuery stand-in (no registry serves it): a RecyclerView adapter over a data list, each row
 * inflated from onLayout() and filled by onBind, a tap reporting its item.
 */
public abstract class MQRecyclerViewAdapter<T> extends RecyclerView.Adapter<MQRecyclerViewAdapter.MQViewHolder> {
    protected final MQManager $;
    protected List<T> dataSource = new ArrayList<>();
    OnItemClickListener<T> onItemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    public MQRecyclerViewAdapter(MQManager $) {
        this.$ = $;
    }

    public void setDataSource(List<T> dataSource) {
        this.dataSource = dataSource;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected abstract int onLayout();

    protected abstract void onBind(MQElement item, int position, T model);

    @Override
    public MQViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MQViewHolder(LayoutInflater.from(parent.getContext()).inflate(onLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(MQViewHolder holder, int position) {
        MQElement item = $.element(holder.itemView);
        T model = dataSource.get(position);
        onBind(item, position, model);
        item.click(element -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public static class MQViewHolder extends RecyclerView.ViewHolder {
        public MQViewHolder(View itemView) {
            super(itemView);
        }
    }
}
