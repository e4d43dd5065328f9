/*
 * Shows GetmyDialList entries as preview images with a selection mark and reports taps to the
 * caller. The caller passes the list in the constructor, and selection lives in each entry's
 * isSelect, which bind only reads. Click and long-click on a row's wrapper go to the ItemListener
 * with that row's position. The "SCREEN_TYPE" metadata is read when rows are created and again
 * when they are bound. When it is "circle", the adapter uses a different layout and a larger
 * corner radius, and it toggles the bottom view on the last row.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belranex.prilabex.model.dial.GetmyDialList;
import com.pridalor.cloud.R;
import com.pridalor.cloud.album.App;

import java.util.ArrayList;
import java.util.List;

public class DialListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The empty list is replaced by the constructor argument. getItemCount calls size() with no
     * null check, so the list passed in must not be null.
     */
    private List<GetmyDialList> items = new ArrayList<>();
    /**
     * Stays null until setListener is called, and clicks are dropped while it is null.
     */
    private ItemListener listener;

    public DialListAdapter(Context context, List<GetmyDialList> items) {
        this.context = context;
        this.items = items;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = R.layout.item_picture_manager;
        // With the constant on the left, a null metadata value counts as not circle instead of
        // throwing.
        if("circle".equals(App.getAppMetaData(context,"SCREEN_TYPE"))){
            layoutId = R.layout.item_picture_manager_circle;
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new DialViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DialViewHolder dialViewHolder = (DialViewHolder) holder;
        // The position is captured at bind time, so the callback reports the index this holder was
        // last bound to.
        dialViewHolder.itemWrapper.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(position);
                }
                // Returning true consumes the long press, so the click listener below does not
                // also fire for the same touch.
                return true;
            }
        });
        dialViewHolder.itemWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        // Only the value 1 shows the mark. Any other value, such as 0, sets it GONE, which also
        // clears a mark left on a recycled holder.
        if (items.get(position).getIsSelect() == 1) {
            dialViewHolder.selectMark.setVisibility(View.VISIBLE);
        } else {
            dialViewHolder.selectMark.setVisibility(View.GONE);
        }
        // Any exception while building or starting the Glide request is caught and ignored, so the
        // bottom-view step below still runs.
        try {
            RequestOptions options = new RequestOptions();
            // Glide's RoundedCorners radius is in pixels, here 10.
            options=options.bitmapTransform( new RoundedCorners(10));
            if("circle".equals(App.getAppMetaData(context,"SCREEN_TYPE"))){
                // Starts from a new RequestOptions, so the radius-10 options built above are
                // dropped rather than combined.
                options=new RequestOptions().bitmapTransform( new RoundedCorners(200));
            }
            Glide.with(context).load(items.get(position).getPreview())
                    .apply(options)
                    .into(dialViewHolder.preview);
        }catch (Exception e){
        }
        // Runs only on circle screens. With 5 items, only position 4 shows the bottom view, and
        // positions 0 to 3 set it GONE.
        if("circle".equals(App.getAppMetaData(context,"SCREEN_TYPE"))) {
            if (position == items.size() - 1) {
                dialViewHolder.bottomView.setVisibility(View.VISIBLE);
            } else {
                dialViewHolder.bottomView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemListener {
        void onItemLongClick(int position);
        void onItemClick(int position);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public class DialViewHolder extends RecyclerView.ViewHolder {
        public ImageView preview;
        public ImageView selectMark;
        public RelativeLayout itemWrapper;
        public View bottomView;

        public DialViewHolder(@NonNull View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.p_image);
            selectMark = itemView.findViewById(R.id.select_wapper);
            itemWrapper = itemView.findViewById(R.id.re_wapper);
            bottomView = itemView.findViewById(R.id.botn);
        }

    }
    /**
     * Replaces the list reference only. The RecyclerView is not notified, so the caller must
     * request a refresh for the change to show.
     */
    public void setItems(List<GetmyDialList> items) {
        this.items = items;
    }
}
