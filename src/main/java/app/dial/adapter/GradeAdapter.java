/*
 * Lists ChargesKuListBean entries in a RecyclerView, each row showing its description and a
 * selected or unselected mark. The selected state comes from the bean's isSelect, and the adapter
 * only renders it. Tapping a row's buy button passes the row position to a
 * GradeListAdapter.GradeSelectListener. The caller then updates the beans and passes a list to
 * setItems, which calls notifyDataSetChanged so every visible row rebinds. Only the last row shows
 * its bottom view.
 */
package app.dial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belranex.prilabex.model.dial.ChargesKuListBean;
import com.pridalor.cloud.R;

import java.util.ArrayList;
import java.util.List;

public class GradeAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ChargesKuListBean> items = new ArrayList<>();
    /**
     * Typed with GradeListAdapter's interface, so one listener implementation can serve both grade
     * adapters.
     */
    private GradeListAdapter.GradeSelectListener listener;


    public GradeAdapter(Context context, List<ChargesKuListBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grade, parent, false);
        return new GradeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChargesKuListBean t = items.get(position);
        GradeViewHolder gradeViewHolder = (GradeViewHolder) holder;
        gradeViewHolder.nameText.setText(t.getDesc());
        // Only 0 means unselected, and any other value gets the btn_select background.
        if (t.getIsSelect() == 0) {
            gradeViewHolder.selectMark.setBackgroundResource(R.mipmap.btn_un_select);
        } else {
            gradeViewHolder.selectMark.setBackgroundResource(R.mipmap.btn_select);
        }
        // Only the buy button reacts to taps, not the whole row. The captured position is the one
        // from this bind.
        gradeViewHolder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGradeSelected(position);
                }
            }
        });
        // With 3 items, only position 2 shows the bottom view. The others set it GONE because
        // recycled rows may still have it visible.
        if (position == items.size() - 1) {
            gradeViewHolder.bottomView.setVisibility(View.VISIBLE);
        } else {
            gradeViewHolder.bottomView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never runs and never reaches items.get.
        return items == null ? 0 : items.size();
    }

    /**
     * Has the same method shape as GradeListAdapter.GradeSelectListener. setListener takes that
     * other type, not this one.
     */
    public interface GradeListener {
        void onGradeSelected(int level);
    }

    public void setListener(GradeListAdapter.GradeSelectListener listener) {
        this.listener = listener;
    }

    public class GradeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public View selectMark;
        public LinearLayout buyButton;
        public View bottomView;

        public GradeViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.type);
            selectMark = itemView.findViewById(R.id.s1);
            buyButton = itemView.findViewById(R.id.buy1);
            bottomView = itemView.findViewById(R.id.bottomWapper);
        }

    }

    /**
     * Setting a new list and notifying here keeps the row count and contents in step with the new
     * list.
     */
    public void setItems(List<ChargesKuListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
