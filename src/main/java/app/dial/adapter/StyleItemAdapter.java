/*
 * Shows TemplateClassInfo entries as rows of the item_style layout in a RecyclerView. Each row
 * loads getInterval() into the image with 10-pixel rounded corners and shows getName() as text. It
 * also shows the select image when getCount() equals 1. Tapping a row reports the name and
 * position to the StyleItemSelectListener. There is no setItems, so the list given to the
 * constructor stays the only source of rows.
 */
package app.dial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pridalor.cloud.R;

import app.template.data.TemplateClassInfo;

import java.util.ArrayList;
import java.util.List;

public class StyleItemAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The empty list is replaced by the constructor argument. getItemCount has no null guard, so
     * that argument must not be null.
     */
    private List<TemplateClassInfo> items = new ArrayList<>();
    private StyleItemSelectListener listener;

    public StyleItemAdapter(Context context, List<TemplateClassInfo> items) {
        this.context = context;
        this.items = items;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style, parent, false);
        return new StyleItemViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StyleItemViewHolder styleViewHolder = (StyleItemViewHolder) holder;
        RequestOptions options = new RequestOptions();
        options=options.bitmapTransform( new RoundedCorners(10));
        // getInterval() is passed straight to Glide as the image source.
        Glide.with(context).load(items.get(position).getInterval())
                .apply(options)
                .into(styleViewHolder.styleImage);
        styleViewHolder.nameText.setText(items.get(position).getName());
        styleViewHolder.itemWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The name is looked up when the tap happens, at the position captured during
                    // bind.
                    listener.onStyleSelected(items.get(position).getName(),position);
                }
            }
        });
        // getCount() is used as the selection flag. Only 1 shows the image, and any other value
        // hides it.
        if (items.get(position).getCount()==1) {
            styleViewHolder.selectImage.setVisibility(View.VISIBLE);
        } else {
            styleViewHolder.selectImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Calls size() directly, so a null list throws here.
        return items.size();
    }

    public interface StyleItemSelectListener {
        void onStyleSelected(String name,int position);
    }

    public void setListener(StyleItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Finds the same view ids as StyleAdapter's holder, because both adapters inflate item_style.
     */
    public class StyleItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public LinearLayout itemWrapper;
        public ImageView styleImage;
        public ImageView selectImage;

        public StyleItemViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.styleName);
            itemWrapper = itemView.findViewById(R.id.itemWapper);
            styleImage = itemView.findViewById(R.id.imageStyle);
            selectImage = itemView.findViewById(R.id.imageSelectStyle);
        }

    }
}
