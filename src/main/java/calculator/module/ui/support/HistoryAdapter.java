/*
 * Binds a list of history rows to a RecyclerView, one inflated item view per row with an
 * expression and a result text. The caller swaps in a new list and the finished flag through
 * updateItems, which redraws every row. Each bind then colours its row by whether it counts as
 * finished.
 */
package calculator.module.ui.support;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {
    public Context context;
    public List<CalcHistoryItem> items;
    /**
     * Whether the last row holds a finished result; every earlier row does.
     */
    public boolean lastFinished;

    public HistoryAdapter(Context context, List<CalcHistoryItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Keeps the given list by reference and redraws all rows, since the flag can change the colour
     * of the last row.
     */
    public void updateItems(List<CalcHistoryItem> items, boolean lastFinished) {
        this.items = items;
        this.lastFinished = lastFinished;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_calc_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CalcHistoryItem item = items.get(position);
        // Every row but the last is finished, and the last one only when the flag says so. With
        // three rows and the flag false, rows 0 and 1 are finished and row 2 is not.
        boolean finished = lastFinished || position < items.size() - 1;
        holder.expression.setText(item.expression);
        holder.result.setText(item.result);
        // Finished rows grey out the expression and darken the result; an unfinished row does the
        // reverse.
        holder.expression.setTextColor(finished ? Color.GRAY : Color.BLACK);
        holder.result.setTextColor(finished ? Color.BLACK : Color.GRAY);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView expression;
        public TextView result;

        public Holder(View view) {
            super(view);
            expression = view.findViewById(R.id.tv_expression);
            result = view.findViewById(R.id.tv_result);
        }
    }
}
