/*
 * Lists PictureModel entries in a RecyclerView with the item_picture_manager layout for every
 * screen type. Binding sets only the click and long-click listeners and the selection mark, with
 * no image loading or bottom view. Taps on a row's wrapper go to the PictureManagerListener with
 * the row position, and the caller is expected to change isSelect on the models. After that change
 * the caller refreshes the view.
 */
package app.dial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belranex.prilabex.model.PictureModel;
import com.pridalor.cloud.R;

import java.util.ArrayList;
import java.util.List;

public class PictureManagerAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The empty list is replaced by the constructor argument. getItemCount has no null check.
     */
    private List<PictureModel> items = new ArrayList<>();
    /**
     * Taps are ignored until setListener supplies a listener.
     */
    private PictureManagerListener listener;

    public PictureManagerAdapter(Context context, List<PictureModel> items) {
        this.context = context;
        this.items = items;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Always inflates the same layout, with no "SCREEN_TYPE" check.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture_manager, parent, false);
        return new PictureManagerViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PictureManagerViewHolder pictureManagerViewHolder = (PictureManagerViewHolder) holder;
        // The position is fixed at bind time, so the callbacks report this holder's last bound
        // index.
        pictureManagerViewHolder.itemWrapper.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(position);
                }
                // Returning true consumes the long press, so onItemClick is not also called for
                // it.
                return true;
            }
        });
        pictureManagerViewHolder.itemWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        // Only the value 1 shows the mark. GONE for every other value clears marks left on
        // recycled holders.
        if (items.get(position).getIsSelect()==1) {
            pictureManagerViewHolder.selectMark.setVisibility(View.VISIBLE);
        } else {
            pictureManagerViewHolder.selectMark.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface PictureManagerListener {
        void onItemLongClick(int position);
        void onItemClick(int position);
    }

    public void setListener(PictureManagerListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the three views once per inflated row, so binding does not repeat findViewById.
     */
    public class PictureManagerViewHolder extends RecyclerView.ViewHolder {
        public ImageView preview;
        public ImageView selectMark;
        public RelativeLayout itemWrapper;

        public PictureManagerViewHolder(@NonNull View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.p_image);
            selectMark = itemView.findViewById(R.id.select_wapper);
            itemWrapper = itemView.findViewById(R.id.re_wapper);
        }

    }
    /**
     * Only the reference changes. Call notifyDataSetChanged or a similar method afterwards.
     */
    public void setItems(List<PictureModel> items) {
        this.items = items;
    }
}
