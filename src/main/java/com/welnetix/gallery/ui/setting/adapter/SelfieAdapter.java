/*
 * Shows a list of image files as rows with a rounded thumbnail, a time and a pin text, both parsed
 * from the file name, and reports row taps to a listener. The adapter reads the list it was given
 * without copying it, so the row count and positions follow that list, and the owner must notify
 * the adapter after changing it. Each bind attaches a new click handler that carries that row's
 * file.
 */
package com.welnetix.gallery.ui.setting.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welnetix.gallery.R;
import com.welnetix.gallery.utils.DateUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.List;

public class SelfieAdapter extends RecyclerView.Adapter<SelfieAdapter.Viewholder> {
    private List<File> lstData;
    private ItemClickListener itemClickListener;

    public SelfieAdapter(List<File> lstData, ItemClickListener itemClickListener) {
        this.lstData = lstData;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_img_selfie, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        // The row is filled entirely by binData, which returns without touching the views when the
        // list holds null at this position.
        holder.binData(lstData.get(position));
    }

    @Override
    public int getItemCount() {
        return lstData.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        @BindView(R.id.im_selfie)
        RoundedImageView imSelfie;
        @BindView(R.id.tv_pin)
        TextView tvPin;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void binData(File file) {
            if (file == null) {
                return;
            }
            Glide.with(imSelfie).load(file.getPath()).into(imSelfie);
            // File names are expected as <prefix>_<timestamp>_<pin>
            String name = file.getName().replace(".jpg", "").replace(".png", "");
            if (!TextUtils.isEmpty(name)) {
                String[] infor = name.split("_");
                // A name without an underscore gives one part, so both the time and the pin text
                // keep whatever they held before.
                if (infor.length > 1) {
                    if (!TextUtils.isEmpty(infor[1])) {
                        // A part 1 that is not a number throws NumberFormatException from
                        // parseLong, and the catch then blanks the time instead of crashing the
                        // list.
                        try {
                            tvTime.setText(DateUtils.longToDateString(Long.parseLong(infor[1]), "yyyy-MM-dd HH:mm:ss"));
                        } catch (Exception e) {
                            tvTime.setText("");
                        }
                    }
                }
                if (infor.length > 2) {
                    if (!TextUtils.isEmpty(infor[2])) {
                        // The pin is inserted into the pin_incorrect string resource as its format
                        // argument.
                        tvPin.setText(tvPin.getContext().getString(R.string.pin_incorrect, infor[2]));
                    }
                }
            }
            // The listener is checked for null at tap time, so a null listener gives rows that do
            // nothing when tapped.
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener(file);
                }
            });
        }
    }

    /**
     * Callback for a tapped row; it receives that row's File, including its full path.
     */
    public interface ItemClickListener {
        void onItemClickListener(File file);
    }
}
